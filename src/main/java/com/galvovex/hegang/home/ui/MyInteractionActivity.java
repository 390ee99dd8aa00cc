package com.galvovex.hegang.home.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;

/**
 * My interactions (drawer and user centre entry): the reply counts of the "interaction" extra, one line per kind.
 */
public class MyInteractionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.navigation_left_active);
        AccountBaseInfo.InteractionEntity entity = (AccountBaseInfo.InteractionEntity) getIntent().getSerializableExtra("interaction");
        int[] counts = entity == null ? new int[6] : new int[]{entity.getCommentReply(), entity.getAskPlusReply(),
                entity.getTopicPlusReply(), entity.getActivityReply(), entity.getCouponReply(), entity.getTipoffReply()};
        String[] names = getResources().getStringArray(R.array.interaction_reply_names);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            text.append(names[i]).append(": ").append(counts[i]).append('\n');
        }
        TextView view = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.interaction_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        setContentView(view);
    }
}
