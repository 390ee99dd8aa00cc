/*
 * Receives WeChat Pay results through the open SDK and turns them into a server-side check or a
 * cancellation notice. onCreate and onNewIntent both pass the intent to handleIntent, which calls
 * back onResp. A successful or failed payment starts a WXPayPresenter query on the transaction
 * number held in PayResultDispatcher. The presenter reports progress through the PayView methods,
 * which rewrite the single result TextView.
 */
package com.galvovex.hegang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.wxapi.presenter.WXPayPresenter;
import com.galvovex.hegang.wxapi.view.PayView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.newaricloudMultipay.wxpay.PayResultDispatcher;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, PayView {

    private IWXAPI api;

    TextView resultText;

    WXPayPresenter payTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        resultText = (TextView) findViewById(R.id.tv_pay_result);

        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent returning the latest launch rather than the
        // first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.warn("WXPayEntryActivity", "onPayFinish, errCode = "+baseResp.errCode);
        // Only pay responses are handled; other response types fall through untouched.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                payTask = new WXPayPresenter(this);
                // The same query runs for other error codes below, differing only in passing false
                // instead of true.
                payTask.queryTradeState(PayResultDispatcher.transactionNo, true);

            } else if (baseResp.errCode == -2) {
                Logger.warn("WXPayEntryActivity", "微信支付已经取消");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success",false);
                    jsonObject.put("msg","微信支付已经取消");
                    PayResultDispatcher.dispatch(jsonObject.toString(),false,false,true);
                } catch (Exception e) {
                }
                finish();
            } else {
                payTask = new WXPayPresenter(this);
                payTask.queryTradeState(PayResultDispatcher.transactionNo, false);
            }
        }
    }

    @Override
    public void showLoading() {
        resultText.setText("等待服务端验证...");
    }

    @Override
    public void hideLoading() {
        // Ending the loading state writes a fixed success message into the same view.
        resultText.setText("支付成功！");
    }

    @Override
    public void showTips(String msg) {
        resultText.setText(msg);
    }
}
