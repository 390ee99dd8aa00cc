/*
 * Lets a user type feedback, counts its characters as they type, and posts it to a fixed feedback
 * endpoint. The screen is tinted with the theme colour in initViews, and initData attaches the
 * live character counter. The commit click runs submitFeedback, which trims and checks the text,
 * then starts postFeedback. The submitting flag is set before the request and cleared by its
 * callbacks. While it is set, each of the three back routes (back press, back key, toolbar home)
 * shows a toast instead of leaving the screen.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.common.DeviceIdGenerator;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mTitleTb;

    @Bind(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;

    @Bind(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;

    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;

    @Bind({R.id.img_left_navagation_back})
    ImageView imgLeftNavagationBack;
    /**
     * True from the moment a request is sent until onSuccess or onError runs; the back handlers
     * read it to keep the screen open during a submit.
     */
    private boolean submitting = false;
    /**
     * Holds the trimmed text of the last commit attempt; checkFeedbackInput validates this field,
     * not the live editor text.
     */
    private String feedbackContent;
    public Account account = null;
    /**
     * Global theme settings read from the application object; themeGray and themeColor select the
     * tint in initViews.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private int themeColor;

    /**
     * Returns a device identifier, preferring the telephony device id and falling back to
     * DeviceIdGenerator. When StorageUtil reports scoped storage, the generator is used directly
     * and the telephony service is never queried.
     */
    public static String getIMEI(Context ctx) {
        if (StorageUtil.isScopedStorage()) {
            return new DeviceIdGenerator(ctx).getDeviceId();
        }
        String imei = "";
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony id is read only with READ_PHONE_STATE granted; otherwise imei stays empty
        // and the fallback below supplies an id.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = tm.getDeviceId();
        }
        // Covers both a denied permission and a telephony id that came back empty or null.
        if (StringUtils.isEmpty(imei)) {
            imei = new DeviceIdGenerator(ctx).getDeviceId();
        }

        return imei;
    }

    /**
     * Reads and validates the editor text, then sends it. Nothing is sent and submitting stays
     * false when validation fails; the toast from checkFeedbackInput is the only feedback to the
     * user.
     */
    private void submitFeedback() {
        // Trimming means leading and trailing whitespace is neither sent nor counted against the
        // length limit.
        feedbackContent = edtFeedbackContent.getText().toString().trim();

        String comment_nickname;
        if (account != null) {
            String comment_uid = account.getUid() + "";
            comment_nickname = account.getNickName();
        } else {
            comment_nickname = getString(R.string.base_mobile_user);
        }

        final String machine = getIMEI(activity);
        if (checkFeedbackInput()) {
            hideKeyboard(edtFeedbackContent);

            // Only the service sid from resources and the feedback text are sent as request
            // parameters.
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", getResources().getString(R.string.post_sid));
            params.put("content", feedbackContent);

            // Set before the request starts, so a back press between here and a callback is
            // blocked with a toast.
            submitting = true;
            postFeedback(getFeedbackUrl(), params);
        }
    }

    /**
     * Accepts text of 1 to 1000 characters after trimming and shows a toast naming the problem
     * otherwise.
     */
    private boolean checkFeedbackInput() {
        if (StringUtils.isEmpty(feedbackContent)) {
            ToastUtil.showShort(activity, getString(R.string.input_replay_content));
            return false;
        }

        // The limit is measured on trimmed text, while the live counter counts raw text. For
        // example, 998 letters plus 3 trailing spaces show 1001 in red yet pass this check as 998.
        if (feedbackContent.length() > 1000) {
            ToastUtil.showShort(activity, getString(R.string.input_replay_content_almit));
            return false;
        }


        return true;
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);//不可滑动
        // themeGray 1 selects the grey resource, 0 parses themeData.themeColor as a colour string,
        // and any other value uses the default theme colour. Color.parseColor throws on a string
        // it cannot parse.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = (Color.parseColor(themeData.themeColor));
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        // The commit button background is a rounded shape filled with the theme colour. Its
        // 1-pixel stroke uses the same colour, so no separate border shows. It is wrapped in a
        // state drawable that uses one pressed image for all three states.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(themeColor);
        gd.setCornerRadius(15);
        gd.setStroke(1, themeColor);

        //Button--底层图片-shape
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        //输入框内光标
        CursorTintUtil.setCursorColor(this.edtFeedbackContent, themeColor);
    }

    @Override
    protected void initData() {
        // Only afterTextChanged does work; it updates the counter after every edit, including
        // deletions.
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvFeedbackWordnum.setText("" + s.length());
                // The counter turns red above 1000 characters, the same limit checkFeedbackInput
                // enforces, and returns to grey at 1000 or fewer.
                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // A submit in flight keeps the screen open. Otherwise non-empty text goes to cancelAction
        // and an empty editor simply finishes. The back key and the toolbar home item repeat this
        // same three-way choice, so a change here belongs in all three.
        if (submitting) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
            return;
        }
        // Untrimmed text is compared here, so an editor holding only spaces counts as non-empty
        // and goes to cancelAction.
        if (!edtFeedbackContent.getText().toString().equals("")) {
            cancelAction();
        } else {
            finish();
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Finishes directly, without the submitting or unsaved-text checks that the back routes apply.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.voice_replay);
    }


    @OnClick({R.id.btn_feedback_commit, R.id.img_left_navagation_back})
    public void onClick(View v) {
        // Both ids are wired by the generated binder; the commit id starts a submit and the back
        // icon reuses onBackPressed.
        switch (v.getId()) {

            case R.id.btn_feedback_commit:
                //提交
                submitFeedback();
                break;

            case R.id.img_left_navagation_back:
                onBackPressed();
                break;

            default:
                break;
        }

    }

    /**
     * 监听手机物理按键返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here (repeat count 0). Returning true consumes
        // it, so the system does not also finish the activity. Repeated back events and every
        // other key go to the base class.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            if (submitting) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
                return true;
            }
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first; true is then returned for every item, whether or
        // not it was the home button.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            if (submitting) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }


            }
        }
        return true;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 意见反馈
     */
    private void postFeedback(String url, HashMap<String, String> params) {

        // The request goes through RequestManager with the parameters, and the three callbacks
        // below report its outcome.
        RequestManager.getInstance().getByParamsPlain(url, params, new LoadCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Cleared first, so every success path, including an empty body, re-enables
                // leaving the screen.
                submitting = false;
                Logger.info(activityName, activityName + "-postSubmitFeedback-onSuccess-" + result);

                // An empty or null body produces neither a toast nor a finish, and the user stays
                // on the screen.
                if (result == null || result.equals("")) {

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The body must be a JSON object with a boolean success field. A missing
                        // field or malformed JSON throws JSONException and shows the same failure
                        // toast as success = false.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.ask_feedback_submint_success));
                            finish();
                        } else {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                        }
                    } catch (JSONException e) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                    }
                    submitting = false;
                }
            }

            @Override
            public void onError(String ex) {
                // A transport error shows the failure toast and clears submitting, so the user can
                // retry or leave.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                Logger.info(activityName, activityName + "-postSubmitFeedback-onFail-" + ex);
                submitting = false;
            }

            @Override
            public void onStart() {

            }
        });

    }

    private String getFeedbackUrl() {
        return "https://h5.feedback-host.example/api/feedBack?";
    }


}
