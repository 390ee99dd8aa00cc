/*
 * Collects an identity verification code and a name, sends them through UserInfoVerifyPresenter,
 * and opens NewRegisterActivity2 with the returned otherID when the identity passes and is not yet
 * registered. initArguments reads the launch bundle, initViews sets the theme colour and creates
 * the presenter, and initData wires the submit button to the presenter. The isEnable flag is
 * shared between the click handler and the presenter callbacks. The click handler clears it when a
 * request starts, and showError, showNetError and verifyResult set it again.
 */
package com.galvovex.hegang.memberCenter.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.mvp.presenter.UserInfoVerifyPresenter
import com.galvovex.hegang.memberCenter.view.VerifyView
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.ToastUtil
import kotlinx.android.synthetic.main.activity_user_info_verify.*
import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), VerifyView {

    /**
     * Created in initViews. The click handler reaches it through a safe call, so while it is null
     * a click sends nothing.
     */
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null
    var dialogColor: Int = 0

    /**
     * Assumes the application object implements ThemeData, because the cast throws otherwise.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Stays -1 until initArguments runs. After that, getInt yields 0 when the key is absent.
     */
    var isForgetOrRegist: Int = -1
    /**
     * Passed unchanged to the registration screen in verifyResult.
     */
    var isNeedLoginIntoApp: Boolean = false

    /**
     *防止多次点击
     */
    var isEnable = true


    /**
     * Needs a non-null bundle, because the !! throws before either value is read.
     */
    override fun initArguments(bundle: Bundle?) {
        isForgetOrRegist = bundle!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)
    }

    override fun initViews() {
        // The statusBarColor setter needs API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for that colour to show.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 selects the grey resource, 0 parses the themeColor string, and any other
            // value falls back to the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
        // Assumes the layout gives the button a GradientDrawable background, because the cast
        // throws for any other drawable type.
        val drawable = btn_user_info_verify.background as GradientDrawable
        drawable.setColor(dialogColor)


        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun initData() {
        // The checks run in this order: the isEnable flag, then the fast-click guard, then an
        // empty code, then an empty name. Only when all pass is isEnable cleared and the request
        // sent. A second tap while a request is pending is therefore ignored until a callback
        // resets the flag.
        btn_user_info_verify.setOnClickListener {
            if (!isEnable) {
                return@setOnClickListener
            }
            if (ClickUtil.isFastClick()) return@setOnClickListener
            if (StringUtils.isEmpty(edit_verify_pwd.text.toString())) {
                ToastUtil.showShort(applicationContext, "身份验证码不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(edit_verify_name.text.toString())) {
                ToastUtil.showShort(applicationContext, "姓名不能为空")
                return@setOnClickListener
            }
            isEnable = false
            userInfiVerifyPresentImpl?.verify(edit_verify_pwd.text.toString(), edit_verify_name.text.toString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info_verify
    }

    override fun getToolbarTitleText(): String? {
        return "注册用户身份验证"
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {
        // Re-enables the submit button so the user can retry after a failed request.
        isEnable = true

    }

    override fun showNetError() {
        isEnable = true

    }

    /**
     * Expects a JSON string with a boolean "success". When it is true, the code reads "otherID"
     * and the boolean "isRegister"; when it is false, it shows "msg". getBoolean and getString
     * throw JSONException if a key is missing.
     */
    override fun verifyResult(result: String?) {
        isEnable = true
        val jsonObject = JSONObject(result)
        if (jsonObject.getBoolean("success")) {//身份信息验证通过
            var mOtherID = jsonObject.getString("otherID")
            if (jsonObject.getBoolean("isRegister")) {//已经注册过，不能再进行注册
                ToastUtil.showLong(applicationContext, "该验证信息已被验证过，请确认后再提交。")
            } else {//没有注册过，可以注册了
                ToastUtil.showShort(applicationContext, "验证成功，请开始注册")
                // Sends isForgetOrRegist 0, the otherID, isFromVerify true and the login flag.
                // finish() removes this screen, so Back does not return to it.
                val intent = Intent(activity, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID", mOtherID)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
        } else {
            ToastUtil.showLong(applicationContext, jsonObject.getString("msg"))
        }
    }

    fun showException(result: String?) {

    }
}
