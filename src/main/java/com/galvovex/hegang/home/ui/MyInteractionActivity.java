/*
 * Builds a plain vertical list of text lines in code, one per name in the interaction_reply_names
 * array, each showing that kind's reply count from the extra. Names, counts and target screens are
 * matched by index, and tapping a line that has a screen starts it.
 */
package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.askbarPlus.ui.MyAskBarPlusActivity;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.hegang.topicPlus.ui.MyTopicPlusActivity;

/**
 * My interactions (drawer and user centre entry): the reply counts of the "interaction" extra, one line per kind;
 * a line whose kind has a list screen opens it.
 */
public class MyInteractionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.navigation_left_active);
        AccountBaseInfo.InteractionEntity entity = (AccountBaseInfo.InteractionEntity) getIntent().getSerializableExtra("interaction");
        // The index order is comment, ask bar, topic, activity, coupon and tip-off replies. A
        // missing extra shows six zeros.
        int[] counts = entity == null ? new int[6] : new int[]{entity.getCommentReply(), entity.getAskPlusReply(),
                entity.getTopicPlusReply(), entity.getActivityReply(), entity.getCouponReply(), entity.getTipoffReply()};
        String[] names = getResources().getStringArray(R.array.interaction_reply_names);
        // The activity and coupon lines (indexes 3 and 4) have no screen and so are not clickable.
        // The string array must not have more than six entries, or the loop runs past the ends of
        // counts and screens.
        Class<?>[] screens = {MyMemberCenterActivity.class, MyAskBarPlusActivity.class, MyTopicPlusActivity.class, null, null,
                MySourceReplyListActivity.class};
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.interaction_padding);
        for (int i = 0; i < names.length; i++) {
            TextView view = new TextView(this);
            view.setPadding(padding, padding, padding, padding);
            view.setText(names[i] + ": " + counts[i]);
            if (screens[i] != null) {
                // Every target gets the same extras, whichever screen it is: the line's name as
                // columnName, and the comment member-centre type.
                Intent intent = new Intent(this, screens[i]).putExtra("columnName", names[i])
                        .putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
                view.setOnClickListener(v -> startActivity(intent));
            }
            list.addView(view);
        }
        setContentView(list);
    }
}
