/*
 * The fragment shows the user-center screen: a ListView whose header holds either a login prompt
 * or the signed-in user's name, avatar and score, followed by menu rows built from string and icon
 * resources. Taps on the header lead to login, phone binding, personal info or a score web page,
 * and row taps open the screen whose string resource equals the row label. Third-party login runs
 * through ShareSDK: onClick checks privacy consent, authorize() requests the profile, onComplete
 * turns it into login parameters, and LoginPresenter answers through loginComplete. Sticky
 * EventBus events, subscribed from initViews until onDestroyView, refresh the header and score,
 * while the per-platform flags, authorizing and loginInProgress carry login state between these
 * callbacks.
 */
package com.galvovex.hegang.home.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import com.bumptech.glide.Glide
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.activity.BaoLiaoActivity
import com.galvovex.hegang.base.AccountBaseFragment
import com.galvovex.hegang.base.PermissionActivity
import com.galvovex.hegang.common.MapUtil
import com.galvovex.hegang.common.ScoreManager
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.config.BaseUrlProvider
import com.galvovex.hegang.column.presenter.SignUtil
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.digital.epaper.ui.EpapaerActivity
import com.galvovex.hegang.home.ui.adapter.UserCenterAdapter2
import com.galvovex.hegang.memberCenter.beans.Account
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo
import com.galvovex.hegang.memberCenter.ui.AboutActivity
import com.galvovex.hegang.memberCenter.ui.MyMemberCenterActivity
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2
import com.galvovex.hegang.memberCenter.ui.PersonalInfoActivity
import com.galvovex.hegang.memberCenter.ui.SettingActivity
import com.galvovex.hegang.memberCenter.view.LoginView
import com.galvovex.hegang.mvp.presenter.LoginPresenter
import com.galvovex.hegang.search.ui.SearchNewsActivity
import com.galvovex.hegang.util.LocationUtil
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.view.CircleImageView
import com.galvovex.hegang.widget.TypefaceTextView
import com.galvovex.hegang.widget.TypefaceTextViewInCircle
import com.galvovex.hegang.widget.WaveView
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog
import com.galvovex.hegang.common.reminder.NotificationHelper
import com.galvovex.hegangCommon.util.ImageUtil
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the phone and social-login icons, as the LoginView the presenter
 * reports to, and as the ShareSDK PlatformActionListener that receives authorization results.
 */
class HomeUserCenterFragment : AccountBaseFragment(), View.OnClickListener, LoginView, PlatformActionListener {
    /**
     * Set by authorize for QQ; while it is true a further QQ tap only shows a waiting toast.
     * onCancel, onError, the failed branches of loginComplete and loginout clear it, together with
     * the other per-platform flags.
     */
    private var qqAuthorizing: Boolean = false
    private var wechatAuthorizing: Boolean = false
    private var facebookAuthorizing: Boolean = false
    /**
     * Tag for this class's authorization logs; updateUserInfo logs under logTag, which is not
     * declared here.
     */
    private val logTag2 = "HomeUserCenterFragmentK"
    /**
     * Codes carried by the SessionInfo events this fragment posts: msgAuthComplete and then
     * msgLogging when a profile arrives, msgAuthCancel on cancel and msgAuthError on error.
     */
    private val msgLogging = 2
    private val msgAuthCancel = 3
    private val msgAuthError = 4
    private val msgAuthComplete = 5
    /**
     * Created in initViews. getUserJiFenScore dereferences it with !!, which works because
     * EventBus registration happens only after the adapter is assigned.
     */
    private var tabAdapter: UserCenterAdapter2? = null
    /**
     * Every row matched from resources, sorted by its size key; only the flagged rows are copied
     * into userCenterTabs.
     */
    private val tabItems = ArrayList<ItemInfo>()
    /**
     * Backs the adapter. The item click listener reads it at position - 1 because the header view
     * occupies list position 0.
     */
    val userCenterTabs = ArrayList<ItemInfo>()
    /**
     * Latest interaction info from a UserStatsEvent. It is handed to the adapter and to
     * MyInteractionActivity, and updateLoginView resets it to null whenever the logged-out header
     * is shown.
     */
    var interactionEntity: AccountBaseInfo.InteractionEntity? = null
        private set
    private var sinaAuthorizing = false
    private var headerView: View? = null
    /**
     * Platform key worked out in onComplete from plat.toString(). If none of the four substrings
     * matches, it keeps the value from an earlier login.
     */
    private var platformName = ""
    /**
     * The application context doubles as ThemeData. themeGray 1 means grayscale icons and a grey
     * color, 0 means the parsed themeColor string, and any other value means the theme_color
     * resource.
     */
    private val themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Chosen near the end of initViews and used for the header background and the dialog widget
     * color; it stays 0 until then.
     */
    private var themeColor : Int = 0
    /**
     * Guard for onComplete, which ignores ShareSDK results unless this is true. authorize sets it;
     * cancel, error, failed third-party login, logout and onDestroy clear it.
     */
    private var authorizing = false
    /**
     * While true, dismissLoginDialog leaves the progress dialog up. loginComplete sets it back to
     * false as its last step.
     */
    private var loginInProgress=false
    /**
     * Only the most recent dialog is kept; each showLoginDialog call overwrites the reference.
     */
    private var loginDialog: MaterialDialog? = null
    /**
     * Built in loadTabs. handleThirdPartyLogin calls it through ?., so a null presenter skips the
     * server login silently.
     */
    private var presenter: LoginPresenter? = null
    /**
     * Shows an indeterminate progress dialog (progress(true, 0)) with the theme color and app
     * typeface. Because it is not cancelable, the user cannot close it with back; only
     * dismissLoginDialog closes it.
     */
    private fun showLoginDialog(msg: String){
        val builder = MaterialDialog.Builder(activity)
        builder.content(msg)
        builder.cancelable(false)
        builder.widgetColor(themeColor)
        builder.progress(true, 0)
        loginDialog = builder.typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
            .show()
    }

    /**
     * Does nothing when no dialog was created, when it is already hidden, or while loginInProgress
     * is true.
     */
    private fun dismissLoginDialog() {
        if (loginDialog != null) {
            if (loginDialog!!.isShowing) {
                if (!loginInProgress) {
                    loginDialog!!.dismiss()
                }
            }
        }
    }
    /**
     * Unregisters before the view goes away, because every subscriber method calls requireView(),
     * which throws once the view is destroyed.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Clears authorizing so that a late ShareSDK onComplete after destruction is ignored, and
     * closes any progress dialog still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoginDialog()
        authorizing = false
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * Sticky main-thread handler for score, invite and interaction updates. The header is
     * refreshed first from the unmodified account, then the account is patched, written to the
     * header, serialized with Gson and saved. The event is then removed, so a later registration
     * does not replay it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getUserJiFenScore(jiFenMessageEvent: SessionInfo.UserStatsEvent) {
        val account = accountInfo
        updateLoginView(account)
        // Example: with scores 10 and inviteNum 3, scores becomes 13; if the event also has score
        // 50, the next check overwrites it with 50. A negative score keeps 13.
        if (jiFenMessageEvent.inviteNum > 0 && account != null) {
            account!!.scores += jiFenMessageEvent.inviteNum
        }
        if (jiFenMessageEvent.score >= 0 && account != null) {
            account!!.scores = jiFenMessageEvent.score
        }
        if (jiFenMessageEvent.inviteNum > 0 && account != null) {
            account!!.inviteNum = jiFenMessageEvent.inviteNum
        }
        // The adapter must already exist here. initViews creates it before registering, so even a
        // sticky event delivered during registration finds it.
        if (jiFenMessageEvent.interactionInfo != null) {
            interactionEntity = jiFenMessageEvent.interactionInfo
            tabAdapter!!.setInteractionEntity(interactionEntity)
        }
        // Rewrites name, score with its unit suffix, and avatar directly. Unlike updateLoginView,
        // this loads faceUrl even when it is empty, with me_icon_head as placeholder.
        if (account != null) {
                val jiFenTextView = requireView().findViewById<TypefaceTextView>(R.id.user_header_jifen_tv)
                jiFenTextView.setText(account.scores.toString() + activity.resources.getString(R.string.scoreMallUnit))
                val userNameTextView = requireView().findViewById<TypefaceTextView>(R.id.user_header_name_tv)
                userNameTextView.setText(account.nickName)
                val userIconImageView =requireView().findViewById<CircleImageView>(R.id.user_header_url_iv)
                Glide.with(requireContext()).load(account.faceUrl).placeholder(R.drawable.me_icon_head).into(userIconImageView)
                if(themeData.themeGray==1) ImageUtil.toGrayscale(userIconImageView)
        }
        // Persists the patched scores and inviteNum. The serialization also runs when account is
        // null.
        val json_account = Gson().toJson(account)
        saveAccount(json_account)
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }



    /**
     * The order of steps matters. loadTabs fills userCenterTabs before the adapter wraps it, the
     * header is added before setAdapter (older Android versions require this), and EventBus
     * registers only after tabAdapter exists. refreshScoreView runs last so the header reflects
     * the current account.
     */
    override fun initViews() {
        loadTabs()
        // The "syrb" site id gets its own header layout; every other post_sid uses
        // view_user_header.
        if(ReaderApplication.getInstace().resources.getString(R.string.post_sid).equals("syrb")){
            headerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_user_header_sy, null)
        }else{
            headerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_user_header, null)
        }

        // Passing false as the third argument makes the header non-selectable, but it still counts
        // as position 0 in item click positions.
        requireView().findViewById<ListView>(R.id.user_center_mlv).addHeaderView(headerView, null, false)
        tabAdapter = UserCenterAdapter2(userCenterTabs, requireContext())
        val mainListView = requireView().findViewById<ListView>(R.id.user_center_mlv)
        mainListView.adapter = tabAdapter

        // lytParams gets bottom and center-horizontal gravity and is handed to HeaderWaveListener,
        // which changes its bottom margin on every wave update.
        val waveView = headerView!!.findViewById<View>(R.id.user_header_wv) as WaveView
        val lytParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lytParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        EventBus.getDefault().register(this)
        // Same routing for the login text, the no-score text, the name and the avatar. When the
        // user is logged in with uType > 0, no mobile and isMustBingPhone "1", the tap opens phone
        // binding (isBingPhone true, isChangePhone false) with a toast. Other logged-in users get
        // PersonalInfoActivity, and logged-out users get NewLoginActivity.
        requireView().findViewById<TypefaceTextViewInCircle>(R.id.user_header_login_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickUtil.isFastClick()) {
                    val intent = Intent()
                    if (app.isLogins) {
                        if(account!=null&&account!!.getuType()>0&&StringUtils.isEmpty(account!!.mobile)&&resources.getString(R.string.isMustBingPhone).equals("1")){
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(requireContext(), NewRegisterActivity2::class.java)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_bing_phone_msg))
                        }else{
                            intent.setClass(requireContext(), PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }

        })
        // Same routing as the login text, again checking account rather than accountInfo.
        requireView().findViewById<TypefaceTextViewInCircle>(R.id.user_header_no_jifen_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickUtil.isFastClick()) {
                    val intent = Intent()
                    if (app.isLogins) {
                        if(account!=null&&account!!.getuType()>0&&StringUtils.isEmpty(account!!.mobile)&&resources.getString(R.string.isMustBingPhone).equals("1")){
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(requireContext(), NewRegisterActivity2::class.java)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_bing_phone_msg))
                        }else{
                            intent.setClass(requireContext(), PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }

        })
        // Same routing, but the binding check reads accountInfo instead of account.
        requireView().findViewById<TypefaceTextView>(R.id.user_header_name_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickUtil.isFastClick()) {
                    val intent = Intent()
                    if (app.isLogins) {
                        if(accountInfo!=null&&accountInfo!!.getuType()>0&&StringUtils.isEmpty(accountInfo!!.mobile)&&resources.getString(R.string.isMustBingPhone).equals("1")){
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(requireContext(), NewRegisterActivity2::class.java)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_bing_phone_msg))
                        }else{
                            intent.setClass(requireContext(), PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }

        })
        // Same routing as the name text, also checking accountInfo.
        requireView().findViewById<CircleImageView>(R.id.user_header_url_iv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickUtil.isFastClick()) {
                    val intent = Intent()
                    if (app.isLogins) {
                        if(accountInfo!=null&&accountInfo!!.getuType()>0&&StringUtils.isEmpty(accountInfo!!.mobile)&&resources.getString(R.string.isMustBingPhone).equals("1")){
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(requireContext(), NewRegisterActivity2::class.java)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_bing_phone_msg))
                        }else{
                            intent.setClass(requireContext(), PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }

        })
        // Score icon. For a logged-in user it opens the score page in
        // HomeInviteCodeWebViewActivity; for example, uid 42 and sid abc give baseUrl +
        // "/myScore?uid=42&sid=abc". Otherwise it opens login with isdetail true.
        requireView().findViewById<ImageView>(R.id.user_header_jifen_iv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickUtil.isFastClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (app.isLogins&&accountInfo!=null) {
                        val uid = accountInfo!!.uid
                        val  sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                        val urls = BaseUrlProvider.getInstance().baseUrl + "/myScore?" + "uid=" + uid + "&sid=" + sid
                        bundle.putString("url", urls)
                        bundle.putString("isInviteCode", "1")
                        bundle.putBoolean("isMall", true)
                        // The page title joins the fixed prefix with the score unit string.
                        bundle.putString("columnName", "我的"+resources.getString(R.string.scoreMallUnit))
                        intent.putExtras(bundle)
                        intent.setClass(requireContext(), HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    } else {
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                        bundle.putBoolean("isdetail", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }

        })
        // The score text has the same behavior as the score icon.
        requireView().findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickUtil.isFastClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (app.isLogins&&accountInfo!=null) {
                        val uid = accountInfo!!.uid
                        val  sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                        val urls = BaseUrlProvider.getInstance().baseUrl + "/myScore?" + "uid=" + uid + "&sid=" + sid
                        bundle.putString("url", urls)
                        bundle.putString("isInviteCode", "1")
                        bundle.putBoolean("isMall", true)
                        bundle.putString("columnName", "我的"+resources.getString(R.string.scoreMallUnit))
                        intent.putExtras(bundle)
                        intent.setClass(requireContext(), HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    } else {
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                        bundle.putBoolean("isdetail", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }

        })
        // Each social icon is shown only when its feature string equals "1" and is GONE otherwise.
        // The phone icon has no such switch.
        if (resources.getString(R.string.isShowFacebook).equals("1")) {
            val facebookImageView = requireView().findViewById<ImageView>(R.id.user_header_facebook_iv)
            facebookImageView.visibility = View.VISIBLE
        } else {
            val facebookImageView = requireView().findViewById<ImageView>(R.id.user_header_facebook_iv)
            facebookImageView.visibility = View.GONE
        }
        if (resources.getString(R.string.isShowQQLogin).equals("1")) {
            val qqImageView = requireView().findViewById<ImageView>(R.id.user_header_qq_iv)
            qqImageView.visibility = View.VISIBLE
        } else {
            val qqImageView = requireView().findViewById<ImageView>(R.id.user_header_qq_iv)
            qqImageView.visibility = View.GONE
        }
        if (resources.getString(R.string.isShowWeiXinLogin).equals("1")) {
            val wechatImageView = requireView().findViewById<ImageView>(R.id.user_header_wechat_iv)
            wechatImageView.visibility = View.VISIBLE
        } else {
            val wechatImageView = requireView().findViewById<ImageView>(R.id.user_header_wechat_iv)
            wechatImageView.visibility = View.GONE
        }
        if (resources.getString(R.string.isShowWeiBoLogin).equals("1")) {
            val sinaImageView = requireView().findViewById<ImageView>(R.id.user_header_sina_iv)
            sinaImageView.visibility = View.VISIBLE
        } else {
            val sinaImageView = requireView().findViewById<ImageView>(R.id.user_header_sina_iv)
            sinaImageView.visibility = View.GONE
        }
        // All five icons are handled by this fragment's onClick, which dispatches on view id.
        requireView().findViewById<ImageView>(R.id.user_header_facebook_iv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.user_header_phone_iv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.user_header_qq_iv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.user_header_wechat_iv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.user_header_sina_iv).setOnClickListener(this)
        waveView.setOnWaveAnimationListener(HeaderWaveListener(lytParams))
        // In grayscale mode, all five login icons are converted and the grey color is used. Every
        // themeGray value assigns themeColor, so it is set before the header uses it.
        if(themeData.themeGray==1){
            ImageUtil.toGrayscale(requireView().findViewById<ImageView>(R.id.user_header_phone_iv))
            ImageUtil.toGrayscale(requireView().findViewById<ImageView>(R.id.user_header_qq_iv))
            ImageUtil.toGrayscale(requireView().findViewById<ImageView>(R.id.user_header_wechat_iv))
            ImageUtil.toGrayscale(requireView().findViewById<ImageView>(R.id.user_header_sina_iv))
            ImageUtil.toGrayscale(requireView().findViewById<ImageView>(R.id.user_header_facebook_iv))
            themeColor = resources.getColor(R.color.one_key_grey)
        }else if(themeData.themeGray==0){
            themeColor = android.graphics.Color.parseColor(themeData.themeColor)
        }else{
            themeColor = resources.getColor(R.color.theme_color)
        }
        headerView!!.setBackgroundColor(themeColor)

        // position - 1 turns the list position into an index into userCenterTabs. For example, the
        // first row is at position 1 and maps to index 0.
        mainListView?.setOnItemClickListener {
            parent, view, position, id ->
            val homeTabBean = userCenterTabs[(position - 1)]
            val intent = Intent()
            val bundle = Bundle()
            // Rows are matched by comparing their label with string resources in order, so if two
            // resources share the same text the earlier branch wins. A label that matches none
            // does nothing.
            when (homeTabBean.label) {//点击跳转

                // Casting to HomeActivity means this fragment must be hosted by HomeActivity, or
                // the cast throws. That activity fetches the mall URL itself.
                resources.getString(R.string.navigation_left_jifen) -> {
                    if (!ClickUtil.isFastClick()) {
                        (getActivity() as HomeActivity).getMalllUrlInfo()
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen))
                    }
                }
                resources.getString(R.string.navigation_left_youzan) -> {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), YouZanBasicActivity::class.java)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_youzan))
                    }
                }
                // The interaction extra is added only when an interactionEntity has been received.
                resources.getString(R.string.navigation_left_active) ->  {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), MyInteractionActivity::class.java)
                        if(interactionEntity!=null){
                            intent.putExtra("interaction", interactionEntity)
                        }
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active))
                    }
                }
                // Comments require a logged-in user with account info. Otherwise it opens login
                // and shows a please-login toast.
                resources.getString(R.string.navigation_left_comment) ->  {
                    if (!ClickUtil.isFastClick()) {
                        if (app.isLogins&&accountInfo!=null) {
                            intent.setClass(requireContext(), MyMemberCenterActivity::class.java)
                            // mctype picks the mode of MyMemberCenterActivity: 1 here, 4 for the
                            // collect row.
                            bundle.putInt("mctype", 1)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment))
                        } else {
                            intent.setClass(requireContext(), NewLoginActivity::class.java)
                            startActivity(intent)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_login))
                        }
                    }
                }
                // Unlike comments, collections open without a login check.
                resources.getString(R.string.navigation_left_collect) ->  {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), MyMemberCenterActivity::class.java)
                        bundle.putInt("mctype", 4)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect))

                    }
                }
                resources.getString(R.string.navigation_left_search) ->   {
                    if (!ClickUtil.isFastClick()) {
                        intent.putExtra("columnId", "0")
                        intent.setClass(requireContext(), SearchNewsActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search))

                    }
                }
                // Opens the e-paper screen with flags marking that it was started from this menu
                // and that the back control is visible.
                resources.getString(R.string.navigation_left_pager) ->   {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), EpapaerActivity::class.java)
                        bundle.putString("leftOrTab", "1")
                        bundle.putBoolean("isHomeLeft", true)
                        bundle.putBoolean("isBackVisible", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager))
                    }
                }
                // The else belongs to the isNotifying check. While a notification is active the
                // tap only shows the waiting toast, and a fast click while not notifying does
                // nothing.
                resources.getString(R.string.navigation_left_baoliao) ->    if (!NotificationHelper.getInstance().isNotifying) {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), BaoLiaoActivity::class.java)
                        intent.putExtra("isHomeLeft", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao))
                    }
                } else {
                    ToastUtil.showShort(ReaderApplication.getInstace().applicationContext,resources.getString(R.string.baoliao_uploading_waiting))
                }
                resources.getString(R.string.navigation_left_setting) -> {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), SettingActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting))
                    }
                }
                resources.getString(R.string.navigation_left_about) ->  {
                    if (!ClickUtil.isFastClick()) {
                        intent.setClass(requireContext(), AboutActivity::class.java)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_about))
                    }
                }
                // The camera permission goes through PermissionActivity. Denial sends the user
                // toward settings; approval opens ScanActivity.
                resources.getString(R.string.navigation_left_qrc_scan) ->  {
                    if (!ClickUtil.isFastClick()) {
                        (getActivity() as PermissionActivity).checkPermissions(object:PermissionActivity.PermissionCallback{
                            override fun onDenied() {
                                (getActivity() as PermissionActivity).onPermissionsGoSetting(getString(R.string.camera_can))
                            }

                            override fun onGranted() {
                                intent.setClass(requireContext(), ScanActivity::class.java)
                                // When the use_ar flag is on, the scanner also gets ar_key,
                                // ar_type and ar_path extras.
                                if (resources.getBoolean(R.bool.use_ar)) {
                                    bundle.putString("ar_key", "")
                                    bundle.putInt("ar_type", 7)
                                    bundle.putString("ar_path", "")
                                }
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan))
                            }

                        }, R.string.camera_can, *arrayOf(Manifest.permission.CAMERA))

                    }
                }
                // Builds the invite page URL. Without account info, uid stays 0 and code stays
                // empty. Example: sid abc, uid 42, code XY and inviteNum 3 give baseUrl +
                // "/invitecode?sid=abc&uid=42&code=XY&inviteNum=3".
                resources.getString(R.string.navigation_left_yaoqing) -> if (!ClickUtil.isFastClick()) {
                    val yaoqingBundle = Bundle()
                    var uid = 0
                    var code = ""
                    var inviteNum = 0
                    if (accountInfo!=null) {
                        uid = accountInfo!!.uid
                        code = accountInfo!!.inviteCode
                        inviteNum = accountInfo!!.inviteNum
                    }
                    val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                    val urls = BaseUrlProvider.getInstance().baseUrl + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + code + "&inviteNum=" + inviteNum
                    var urls2 = urls
                    // Adds the push client id and a SignUtil signature of it. Any exception is
                    // swallowed; because urls2 is assigned only as the last step, it is then left
                    // as the unsigned URL.
                    try {
                        var xky_deviceid = ""
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext)))
                            xky_deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext)
                        val xky_sign = SignUtil.encrypt("YOUR_SIGN_KEY", xky_deviceid)
                        Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_deviceid)
                        // The URL built above never contains these names unless baseUrl does, so
                        // in practice the parameters are appended once.
                        if (!urls2.contains("xky_deviceid") && !urls2.contains("xky_sign")) {

                            urls2 = "$urls2&xky_deviceid=$xky_deviceid&xky_sign=$xky_sign"
                        }
                    } catch (e: Exception) {
                    }

                    yaoqingBundle.putString("url", urls2)
                    yaoqingBundle.putString("columnName", resources.getString(R.string.share_invite_code))
                    yaoqingBundle.putString("isInviteCode", "1")
                    intent.putExtras(yaoqingBundle)
                    intent.setClass(requireContext(), HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // Fills the header from the current account and asks ScoreManager for fresh base info.
        refreshScoreView()
    }
    /**
     * The LoginView progress and error hooks do nothing here; progress is shown through
     * showLoginDialog instead.
     */
    override fun showLoading() {

    }
    override fun hideLoading() {

    }
    override fun showError(msg: String?) {

    }

    /**
     * ShareSDK success callback. It does nothing unless an authorize call is pending. For the
     * user-info action it posts auth-complete and then a "logging in" message with the localized
     * platform name; unknown platforms use their raw name.
     */
    override fun onComplete(plat: Platform, i: Int, res: HashMap<String, Any>) {
        if (authorizing) {

            if (i == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(SessionInfo(msgAuthComplete, resources.getString(R.string.auth_complete)))

                val platNAME: String
                if (QZone.NAME.equals(plat.getName())) {
                    platNAME = resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME.equals(plat.getName())) {
                    platNAME = resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME.equals(plat.getName())) {
                    platNAME = resources.getString(R.string.weixin)
                } else {
                    platNAME = plat.getName()
                }

                EventBus.getDefault().post(SessionInfo(msgLogging, resources.getString(R.string.logining, platNAME)))
            }

            Logger.info(logTag2, "res===" + res.toString())
            Logger.info(logTag2, "User Name===" + plat.db.userName)
            Logger.info(logTag2, "User ID===" + plat.db.userId)

            // Matching is done on plat.toString() substrings, with "facebook" in lowercase. The
            // key chosen here selects the profile fields and uType in handleThirdPartyLogin.
            if (plat.toString().contains("SinaWeibo")) {
                platformName = "SinaWeibo"
            } else if (plat.toString().contains("QZone")) {
                platformName = "QZone"
            } else if (plat.toString().contains("Wechat")) {
                platformName = "Wechat"
            } else if (plat.toString().contains("facebook")) {
                platformName = "facebook"
            }

            // db.userId is the platform's id for the user; it becomes the login "code" parameter.
            handleThirdPartyLogin(platformName, res, plat.db.userId)
        }
    }

    /**
     * Only cancellation of the user-info action resets state. It clears all authorizing flags,
     * closes the progress dialog and posts the cancel code.
     */
    override fun onCancel(plat: Platform, i: Int) {
        if (i == Platform.ACTION_USER_INFOR) {
            authorizing = false
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            dismissLoginDialog()
            EventBus.getDefault().post(SessionInfo(msgAuthCancel, resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * A user-info error resets state the same way as a cancel but posts the error code. The stack
     * trace is printed for any action.
     */
    override fun onError(plat: Platform, i: Int, throwable: Throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            authorizing = false
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            dismissLoginDialog()
            EventBus.getDefault().post(SessionInfo(msgAuthError, resources.getString(R.string.auth_error)))
        }
        throwable.printStackTrace()
    }

    /**
     * Receives the sticky AccountEvent that loginComplete posts. The event is not removed, so it
     * is delivered again on each registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshLoginInfo(nameEvent: SessionInfo.AccountEvent) {
        updateLoginView(nameEvent.account)
    }


    /**
     * Refreshes the header even for a null account, then returns. With an account it shows the
     * score plus unit and asks ScoreManager to reload base info for the uid as a string.
     */
    fun refreshScoreView() {
        val account = accountInfo
        updateLoginView(account)
        if (account == null) return
        val score = account.scores
        val jiFenTextView = requireView().findViewById<TypefaceTextView>(R.id.user_header_jifen_tv)
        jiFenTextView.text = score.toString() + activity.resources.getString(R.string.scoreMallUnit)
        ScoreManager.getInstance().loadUserBaseInfo("" + account.uid)
    }

    /**
     * Reloads user info when state is true, which requires account to be non-null at that moment.
     * The sticky event is removed in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updateUserInfo(stateEvent: SessionInfo.StateEvent) {
        if (stateEvent.state) {
            Logger.info(logTag, logTag + "-update user info")
            ScoreManager.getInstance().loadUserBaseInfo("" + account!!.uid)
        }
        EventBus.getDefault().removeStickyEvent(stateEvent)
    }


    /**
     * Also creates and starts a fresh LoginPresenter, replacing any earlier one. Each
     * home_left_name entry has the form label,iconKey,flag,size. For example,
     * "Search,ic_search,1,3" matches the first icon whose resource name contains ic_search, and
     * gives a visible row with sort key 3.
     */
    fun loadTabs() {
        presenter = LoginPresenter(activity, this)
        presenter?.start()
        tabItems.clear()
        userCenterTabs.clear()
        val c = HomeTabComparator()
        val listTypeArray = resources.obtainTypedArray(R.array.home_tab_icons)
        val regeditTypeInfo = resources.getStringArray(R.array.home_left_name)
        for (i in regeditTypeInfo.indices) {
            for (j in 0 until listTypeArray.length()) {
                val name = regeditTypeInfo[i]
                // dropLastWhile removes trailing empty fields, so every entry must keep four
                // fields; otherwise tokens[3] is out of range. The fourth field must be an integer
                // for Integer.valueOf.
                val tokens = name.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val icon = listTypeArray.resources.getResourceName(listTypeArray.getResourceId(j, 0))
                // The inner loop stops at the first icon that matches, so each name yields at most
                // one row. Names with no matching icon produce no row.
                if (icon.contains(tokens[1])) {
                    val homeTab = ItemInfo()
                    homeTab.label=(tokens[0])
                    // code takes the icon id at the name's own index i, while hint records the
                    // resource name of the matched icon at index j.
                    homeTab.code=(listTypeArray.getResourceId(i, 0))
                    homeTab.setHint(listTypeArray.resources.getResourceName(listTypeArray.getResourceId(j, 0)))
                    // Flags "1" and "2" both make a row visible. Any other value keeps the row
                    // only in tabItems.
                    homeTab.isFlag=(tokens[2] == "1" || tokens[2] == "2")
                    homeTab.size=(Integer.valueOf(tokens[3]))
                    homeTab.setHidden(false)
                    tabItems.add(homeTab)
                    break
                }
            }
        }
        // Collections.sort is stable, so rows with equal size keys keep their resource order. The
        // TypedArray is recycled only after its last read.
        Collections.sort(tabItems, c)
        listTypeArray.recycle()


        for (i in tabItems.indices) {
            if (tabItems[i].isFlag) {
                userCenterTabs.add(tabItems[i])
            }
        }
    }

    /**
     * Logged out, or with no account, it shows only the new-login layout and clears the
     * interaction data on both the adapter and the field. Logged in, it shows the login layout
     * with name and score. The avatar is reloaded only when faceUrl is non-empty, so otherwise the
     * previous image stays. The no-login layout is hidden in both cases.
     */
    fun updateLoginView(account:Account?) {
        if (account == null || !app.isLogins) {
            val no_user_Lay = requireView().findViewById<LinearLayout>(R.id.user_header_no_login_lay)
            no_user_Lay.visibility = View.GONE
            val user_Lay = requireView().findViewById<LinearLayout>(R.id.user_header_login_lay)
            user_Lay.visibility = View.GONE
            val user_new_Lay = requireView().findViewById<LinearLayout>(R.id.user_header_new_login_lay)
            user_new_Lay.visibility = View.VISIBLE
            if (tabAdapter != null) {
                tabAdapter!!.setInteractionEntity(null)
            }
            interactionEntity = null
        } else {
            val no_user_Lay = requireView().findViewById<LinearLayout>(R.id.user_header_no_login_lay)
            no_user_Lay.visibility = View.GONE
            val user_new_Lay = requireView().findViewById<LinearLayout>(R.id.user_header_new_login_lay)
            user_new_Lay.visibility = View.GONE
            val user_Lay = requireView().findViewById<LinearLayout>(R.id.user_header_login_lay)
            user_Lay.visibility = View.VISIBLE
            val userNameTextView = requireView().findViewById<TypefaceTextView>(R.id.user_header_name_tv)
            userNameTextView.text = account.nickName
            val jiFenTextView = requireView().findViewById<TypefaceTextView>(R.id.user_header_jifen_tv)
            jiFenTextView.text = account.scores.toString() + activity.resources.getString(R.string.scoreMallUnit)
            if (!StringUtils.isEmpty(account.faceUrl)) {
                val userIconImageView =requireView().findViewById<CircleImageView>(R.id.user_header_url_iv)
                Glide.with(requireContext()).load(account.faceUrl).placeholder(R.drawable.me_icon_head).into(userIconImageView)
                if(themeData.themeGray==1) ImageUtil.toGrayscale(userIconImageView)
            }
        }
    }

    /**
     * Presenter callback. A non-null account is stored and the third-party flag recorded, but only
     * the third-party path goes on to cache, notify and award score. A null account clears the
     * per-platform flags and reports failure. loginInProgress is cleared on every path.
     */
    override fun loginComplete(account: Account?, isLoginOthers: Boolean) {
        if (account != null) {
            this.account=account
            app.isLoginOthers = isLoginOthers
            if (isLoginOthers) {
                //第三方登陆
                if (account.isSuccess) {
                    // Replaces the cached login JSON, so later reads of "login" see this account.
                    cache.remove("login")
                    cache.put("login", Gson().toJson(account))
                    app.isLogins = true
                    // Sticky, so refreshLoginInfo updates the header now and on any later
                    // registration.
                    EventBus.getDefault().postSticky(SessionInfo.AccountEvent(account))
                    ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.login_success))
                    dismissLoginDialog()
                    // Commits score event "1" for a first registration and "2" for a returning
                    // login.
                    if (account.isFirstRegister) {
                        ScoreManager.getInstance().commitScoreEvent("1", "" + account.uid)
                    } else {
                        ScoreManager.getInstance().commitScoreEvent("2", "" + account.uid)
                    }
                    // Re-reads accountInfo to decide whether the new third-party user must bind a
                    // phone before ScoreManager reloads base info.
                    val acct = accountInfo
                    if (acct != null) {
                        if (acct.getuType() > 0 && resources.getString(R.string.isMustBingPhone).equals("1") && StringUtils.isEmpty(acct.mobile)) {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(requireContext(), NewRegisterActivity2::class.java)
                            startActivity(intent)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_bing_phone_msg))
                        }
                        ScoreManager.getInstance().loadUserBaseInfo("" + acct.uid)
                    }

                } else {
                    authorizing = false
                    qqAuthorizing = false
                    sinaAuthorizing = false
                    wechatAuthorizing = false
                    facebookAuthorizing = false
                    app.isLogins = false
                    dismissLoginDialog()
                    ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.login_fail))
                }
                // Posted after both success and failure of a third-party login.
                EventBus.getDefault().postSticky(SessionInfo.GateEvent(true))
            }

        }else{
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            app.isLogins = false
            dismissLoginDialog()
            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.login_fail))
        }
        loginInProgress=false
    }

    /**
     * Sticky logout handler. It resets every authorizing flag, closes the dialog and redraws the
     * header; the event is not removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(nameEvent: SessionInfo.NameEvent) {
        authorizing = false
        qqAuthorizing = false
        sinaAuthorizing = false
        wechatAuthorizing = false
        facebookAuthorizing = false
        dismissLoginDialog()
        updateLoginView(account)
    }


    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_center
    }


    override fun initData() {

    }

    override fun onArgumentsReady(args: Bundle?) {

    }

    /**
     * Fast clicks are ignored. The phone icon follows the header routing, but logged-out users
     * also get isNewLogin true. Each social icon first needs the cached privacy consent to equal
     * "true".
     */
    override fun onClick(view: View?) {
        if (!ClickUtil.isFastClick()) {
            val intent =Intent()
            val bundle = Bundle()
            when (view?.id) {
                R.id.user_header_phone_iv->{
                    if (app.isLogins) {
                        if(account!=null&&account!!.getuType()>0&&StringUtils.isEmpty(account!!.mobile)&&resources.getString(R.string.isMustBingPhone).equals("1")){
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(requireContext(), NewRegisterActivity2::class.java)
                            ToastUtil.showShort(ReaderApplication.applicationContext,resources.getString(R.string.please_bing_phone_msg))
                        }else{
                            intent.setClass(requireContext(), PersonalInfoActivity::class.java)
                        }
                    } else {
                        bundle.putBoolean("isNewLogin", true)
                        intent.putExtras(bundle)
                        intent.setClass(requireContext(), NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
                R.id.user_header_qq_iv->{
                    val isAgreed = cache.getAsString("cache_private_where_or_not_approve")
                    // With no consent, anything other than "true" is rewritten as "false" and
                    // HomeActivity shows the privacy dialog. No login starts until a later tap
                    // finds "true".
                    if (StringUtils.isEmpty(isAgreed) || isAgreed != "true") {
                        cache.put("cache_private_where_or_not_approve", "false")
                        (activity as HomeActivity).showPrivacyDialog()
                        return
                    }
                    cache.put("cache_private_where_or_not_approve", "true")
                    // The progress dialog is shown first. If the platform is already authorizing,
                    // a waiting toast follows; otherwise authorization starts.
                    showLoginDialog(resources.getString(R.string.login_shouquanzhong))
                    if (qqAuthorizing) {
                        ToastUtil.showShort(requireContext(), resources.getString(R.string.login_waiting))
                    } else {
                        authorize(QZone(), "isAuthorizeQQ")
                    }
                }
                R.id.user_header_wechat_iv->{
                    //微信登录
                    val isAgreed = cache.getAsString("cache_private_where_or_not_approve")
                    if (StringUtils.isEmpty(isAgreed) || isAgreed != "true") {
                        cache.put("cache_private_where_or_not_approve", "false")
                        (activity as HomeActivity).showPrivacyDialog()
                        return
                    }
                    cache.put("cache_private_where_or_not_approve", "true")
                    showLoginDialog(resources.getString(R.string.login_shouquanzhong))
                    if (wechatAuthorizing) {
                        ToastUtil.showShort(requireContext(), resources.getString(R.string.login_waiting))
                    } else {
                        // WeChat comes from ShareSDK.getPlatform, while QQ, Weibo and Facebook are
                        // constructed directly.
                        val wechat = ShareSDK.getPlatform(Wechat.NAME)
                        authorize(wechat, "isAuthorizeWechat")
                    }
                }
                R.id.user_header_sina_iv->{
                    val isAgreed = cache.getAsString("cache_private_where_or_not_approve")
                    if (StringUtils.isEmpty(isAgreed) || isAgreed != "true") {
                        cache.put("cache_private_where_or_not_approve", "false")
                        (activity as HomeActivity).showPrivacyDialog()
                        return
                    }
                    cache.put("cache_private_where_or_not_approve", "true")
                    showLoginDialog(resources.getString(R.string.login_shouquanzhong))
                    if (sinaAuthorizing) {
                        ToastUtil.showShort(requireContext(), resources.getString(R.string.login_waiting))
                    } else {
                        authorize(SinaWeibo(), "isAuthorizeSina")
                    }
                }
                R.id.user_header_facebook_iv->{
                    val isAgreed = cache.getAsString("cache_private_where_or_not_approve")
                    if (StringUtils.isEmpty(isAgreed) || isAgreed != "true") {
                        cache.put("cache_private_where_or_not_approve", "false")
                        (activity as HomeActivity).showPrivacyDialog()
                        return
                    }
                    cache.put("cache_private_where_or_not_approve", "true")
                    showLoginDialog(resources.getString(R.string.login_shouquanzhong))
                    if (facebookAuthorizing) {
                        ToastUtil.showShort(requireContext(), resources.getString(R.string.login_waiting))
                    } else {
                        authorize(Facebook(), "isAuthorizeFacebook")
                    }
                }
            }
        }
    }

    /**
     * Marks authorization as pending, then sets the per-platform flag that matches loginView. The
     * facebook key is compared ignoring case, and an unknown key sets no per-platform flag.
     */
    private fun authorize(plat: Platform, loginView: String?) {
        authorizing = true
        Logger.info(logTag2, "authorize执行了")
        Logger.info(logTag2, "plat==" + plat.toString() + "-authorize-" + loginView)

        if (loginView != null && loginView == "isAuthorizeQQ") {
            //QQ
            qqAuthorizing = true
        } else if (loginView != null && loginView == "isAuthorizeSina") {
            //新浪微博
            sinaAuthorizing = true
        } else if (loginView != null && loginView == "isAuthorizeWechat") {
            //微信
            wechatAuthorizing = true
        } else if (loginView != null && loginView.equals("isAuthorizeFacebook", ignoreCase = true)) {
            //Facebook
            facebookAuthorizing = true
        }
        // Clearing stored authorization forces a fresh authorization. The listener must be set
        // before showUser so that the user-info result reaches onComplete.
        plat.removeAccount(true)  //REMOVE_PLATFORM_DATA = true,移除授权状态和授权信息
        plat.setPlatformActionListener(this)
        // 关闭SSO授权
        plat.SSOSetting(false)
        // 获取用户资料
        plat.showUser(null)

    }


    /**
     * Marks the app as logged in and as a third-party login before the map is checked. With a null
     * or empty profile, no server login is attempted.
     */
    private fun handleThirdPartyLogin(platFormName: String, account: HashMap<String, Any>?, userId: String) {
        app.isLogins = true
        ReaderApplication.isThirdParyLogin = true

        if (account != null && account.size > 0) {
            var userName = ""
            var userPhoto = ""
            var type = ""
            // Maps each platform to its profile keys and uType: QZone is 2, SinaWeibo 1, Wechat 3,
            // facebook 4. Facebook reads the same keys as Wechat.
            if (platFormName == "QZone") {
                userName = MapUtil.getStringValue(account, "nickname")
                userPhoto = MapUtil.getStringValue(account, "figureurl_qq_2")
                type = "2"
            } else if (platFormName == "SinaWeibo") {
                userName = MapUtil.getStringValue(account, "name")
                userPhoto = MapUtil.getStringValue(account, "avatar_large")
                type = "1"
            } else if (platFormName == "Wechat") {
                userName = MapUtil.getStringValue(account, "nickname")
                userPhoto = MapUtil.getStringValue(account, "headimgurl")
                type = "3"
            } else if (platFormName == "facebook") {
                userName = MapUtil.getStringValue(account, "nickname")
                userPhoto = MapUtil.getStringValue(account, "headimgurl")
                type = "4"
            }

            Logger.info(logTag2, "NICKNAME===" + userName
                    + ",userPhoto===" + userPhoto
                    + ",userId===" + userId)

            // Caches the platform user id, then hands the parameters and photo URL to the
            // presenter, whose result returns through loginComplete.
            cache.put("thirdPartyUserId", userId)
            presenter?.loginThirdParty(buildLoginParams(type, userName, userId), userPhoto)
        }
    }


    /**
     * The platform user id is sent as "code" and also cached as "thirdCode". Example: type "3",
     * nickName "reader" and userId "u1" give sid=post_sid, code=u1, uType=3, nickName=reader, plus
     * the city from LocationUtil.
     */
    fun buildLoginParams(type: String, nickName: String, userId: String): HashMap<String, String> {
        /*uType  用户登录来源
        微信登录异步调用接口
            -- 3
        新浪微博登录异步调用接口
            -- 1
        QQ登录异步调用接口
            --2
             Facebook登录接口
            -- 4*/
        val params = HashMap<String, String>()
        params.put("sid", resources.getString(R.string.post_sid))
        params.put("code", userId)

        cache.put("thirdCode", userId)
        params.put("uType", type)
        params.put("nickName", nickName)
        params.put("owncity", LocationUtil.getCity())
        return params
    }

    /**
     * Sets the bottom margin to the wave offset truncated toward zero plus 12. For example, offset
     * 7.8 gives 19 and offset -3.5 gives 9.
     */
    private class HeaderWaveListener constructor(private val params: FrameLayout.LayoutParams) : WaveView.WaveAnimationListener {
        override fun onWaveUpdate(offset: Float) {
            params.setMargins(0, 0, 0, offset.toInt() + 12)
        }
    }


    /**
     * Orders rows by ascending size by returning the difference of the two keys. Sizes 2 and 5
     * give -3, so size 2 comes first, and equal sizes return 0.
     */
    private class HomeTabComparator : Comparator<ItemInfo> {

        override fun compare(homeTabBean1: ItemInfo, homeTabBean2: ItemInfo): Int {
            if (homeTabBean1.size != homeTabBean2.size) {
                return homeTabBean1.size - homeTabBean2.size
            }

            return 0
        }
    }
}
