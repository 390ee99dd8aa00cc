package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.activity.BaoLiaoActivity;
import com.galvovex.hegang.home.ui.MySourceReplyListActivity;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: a tip-off filled in on the tip-off screen reaches the server; a form without a phone is refused; my tip-offs' replies. */
@RunWith(RobolectricTestRunner.class)
public class TipOffTest {
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    private View fill(String phone) {
        BaoLiaoActivity activity = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        idleUntil(() -> !rule.server.requests("getOSSInfo").isEmpty());
        View form = activity.findViewById(R.id.fl_baoliao_container);
        ((RadioButton) form.findViewById(R.id.radio_btn02_bl)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_baoliao_content)).setText("路口积水");
        ((EditText) form.findViewById(R.id.et_baoliao_name)).setText("读者");
        ((EditText) form.findViewById(R.id.et_baoliao_phone)).setText(phone);
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        form.findViewById(R.id.btn_commit_bl).performClick();
        return form;
    }

    @Test
    public void tipOffReachesTheServer() {
        fill("13800000000");
        idleUntil(() -> !rule.server.requests("tipOffDy").isEmpty());
        JsonObject post = JsonParser.parseString(rule.server.requests("tipOffDy").get(0).bodyText()).getAsJsonObject();
        assertEquals("投诉", post.get("topic").getAsString());
        assertEquals("路口积水", post.get("content").getAsString());
        assertEquals("13800000000", post.get("phone").getAsString());
    }

    @Test
    public void tipOffWithoutPhoneIsRefused() {
        View form = fill("");
        assertEquals(form.getResources().getString(R.string.baoliao_mobile_tijiao), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("tipOffDy").isEmpty());
    }

    @Test
    public void myTipOffsShowTheirReplies() {
        TopicTesting.login();
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class).setup().get();
        idleUntil(() -> TopicTesting.shows(mine.getWindow().getDecorView(), "已转交相关部门处理"));
        idleUntil(() -> !rule.server.requests("removeInteractionStatus").isEmpty());
        assertEquals("1", rule.server.requests("removeInteractionStatus").get(0).get("uid"));
    }
}
