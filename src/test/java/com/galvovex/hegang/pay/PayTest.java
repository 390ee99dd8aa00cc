/*
 * Drives the pay manager against the rule's stub server, hosted by a plain Activity, with a
 * listener lambda that records each result it gets. The first test feeds a tip link to startPay,
 * then orders directly with payWechat and answers that order through WXPayEntryActivity. The
 * second stops the server so that the token and order calls go unanswered. Results are read from
 * the listener, from the requests the stub server recorded and from the screens.
 */
package com.galvovex.hegang.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.wxapi.PayManager;
import com.galvovex.hegang.wxapi.WXPayEntryActivity;
import com.galvovex.newaricloudMultipay.PayCenter;
import com.galvovex.newaricloudMultipay.wxpay.PayResultDispatcher;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** A tip goes as far as the code lets it; a payment answers unpaid and the user sees the server's state. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void tipStopsAtTheLinkChecksAndAWechatOrderStaysUnpaid() {
        CacheManager.getInstance(ReaderApplication.applicationContext).put("login",
                "{\"uid\":1001,\"mobile\":\"13800000001\",\"nickName\":\"河钢读者\",\"success\":true}");
        Activity page = Robolectric.setupActivity(Activity.class);
        // Stays null until the listener runs; assertFalse unboxes it, so a listener that is never
        // called fails with a NullPointerException rather than passing.
        final Boolean[] paid = new Boolean[1];
        PayManager pay = new PayManager(page, page.getWindow().getDecorView(), (ok, msg) -> paid[0] = ok);
        // The link's callBackUrl is empty; once a toast has shown, the stub server must hold no
        // payDy request.
        pay.startPay("goappreciate://?uid=1001&textInfo=tip&total_fee=100&pay_type=0&otherOrderNo=A1&callBackUrl=&payKey=k&sign=s");
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(rule.server.requests("payDy").isEmpty());

        // The same values sent straight to payWechat do reach the server, with total_fee arriving
        // as the string 100.
        pay.payWechat("tip", 100, "0", "A1", "", "k");
        TestSupport.idleUntil(() -> PayResultDispatcher.transactionNo != null);
        assertEquals("100", rule.server.requests("payDy").get(0).get("total_fee"));

        WXPayEntryActivity callback = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // errCode 0 is the SDK's success code; the page must still show unpaid, and the listener
        // must get false.
        resp.errCode = 0;
        callback.onResp(resp);
        TextView result = callback.findViewById(R.id.tv_pay_result);
        TestSupport.idleUntil(() -> result.getText().toString().contains("未支付"));
        // The whole text is checked, full-width colon included.
        assertEquals("0：未支付", result.getText().toString());
        assertFalse(paid[0]);
    }

    /** A tip the server doesn't answer (network down), at the token or at the order, closes the chooser and tells the page: unpaid. */
    @Test
    public void unansweredTipClosesTheChooserAndReportsUnpaid() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        List<Boolean> told = new ArrayList<>();
        PayManager pay = new PayManager(page, page.getWindow().getDecorView(), (ok, msg) -> told.add(ok));
        RequestManager.getInstance().cache.remove("app_token");   // no app token yet
        // With no token and no server, the first payWechat fails at the token step.
        rule.server.stop();
        pay.payWechat("tip", 100, "0", "A1", "", "k");
        TestSupport.idleUntil(() -> told.size() == 1);
        rule.server.start();
        RequestManager.getInstance().fetchAppToken(null);          // the app token held, then the network goes down
        // Once the token is cached, the next two failures come at the order step.
        TestSupport.idleUntil(() -> RequestManager.getInstance().cache.getAsString("app_token") != null);
        rule.server.stop();
        // The static channel list is narrowed to alipay, so the chooser is built from that one
        // channel.
        PayCenter.payChannels = new String[]{"alipay"};
        HashMap<String, PayCenter.PayAction> actions = new HashMap<>();
        actions.put("alipay", () -> pay.payAlipay("tip", 100, "1", "A2", "", "k"));
        PayCenter.showPayDialog(page, page.getWindow().getDecorView(), actions);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) chooser.getContentView()).getChildAt(0).performClick();
        TestSupport.idleUntil(() -> told.size() == 2);
        assertFalse(chooser.isShowing());
        pay.payWechat("tip", 100, "0", "A3", "", "k");
        TestSupport.idleUntil(() -> told.size() == 3);
        // Each failure is reported once, and as false.
        assertEquals(Arrays.asList(false, false, false), told);
        rule.server.start();
    }
}
