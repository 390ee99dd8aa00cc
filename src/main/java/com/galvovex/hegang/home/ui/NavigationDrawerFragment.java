/*
 * Side-menu fragment for the home screen: it shows the signed-in user's avatar, nickname and
 * score, builds a list of menu entries from array resources, and opens a different screen for each
 * tap. onCreate reads the menu arrays into allMenuItems and copies the selected entries into
 * visibleMenuItems, which the list adapter displays. The host activity must call setUp before
 * onActivityCreated, because setUp is the only place that assigns mActivity, mContext and the
 * drawer fields that later calls use. EventBus events and setInteractionEntity switch the per-row
 * dot flags on the visible items and then refresh the adapter. Opening the drawer saves a "drawer
 * learned" flag and refreshes the header from the activity's account.
 */
package com.galvovex.hegang.home.ui;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.BaoLiaoActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.reminder.NotificationHelper;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.epaper.ui.EpapaerActivity;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.memberCenter.ui.AboutActivity;
import com.galvovex.hegang.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.hegang.memberCenter.ui.SettingActivity;
import com.galvovex.hegang.search.ui.SearchNewsActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Loaded from default preferences in onCreate and set to true on the first drawer open, so
     * that open is saved only once.
     */
    private boolean userLearnedDrawer;
    private ActionBarDrawerToggle drawerToggle;
    @Bind(R.id.login_head_left)
    CircleImageView loginHeadLeft;
    @Bind(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;

    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @Bind(R.id.tv_user_score)
    TextView tvUserScore;
    @Bind(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @Bind(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @Bind(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    /**
     * Gates refreshUserInfo so the header is filled from the account and the score reload runs
     * only once; updateAccount ignores this flag.
     */
    public boolean isUserInfoShown = false;
    /**
     * Only saved and restored across instance state; the list click handler never reads it.
     */
    private int currentSelectedPosition = 0;
    /**
     * Every entry parsed from the arrays, sorted by getCount; visibleMenuItems holds the selected
     * subset in the same order, and the adapter and click handler index into that subset.
     */
    private ArrayList<TabItem> allMenuItems = new ArrayList<>();
    private ArrayList<TabItem> visibleMenuItems = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    /**
     * Cast from the application context, so the application object must be a ThemeData; themeGray
     * 1 means grey mode and 0 means use the themeColor string.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * context
     */
    private Context mContext;
    private HomeActivity mActivity;
    /**
     * Shared by onCreateView and the adapter; each row rebuilds it from themeData before using it.
     */
    int themeColor = 0;
    private NavigationAdapter adapter;
    /**
     * Kept so the interaction screen can receive it as an extra; cleared when a switch event
     * arrives.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;

    //从Arrays.xml中获取MenuItems
    private void initLeftMenuItems() {
        // Ascending by getCount with ties left at 0; Collections.sort is stable, so entries with
        // equal counts keep their order from the array.
        Comparator<TabItem> comparator = new Comparator<TabItem>() {
            public int compare(TabItem arg0, TabItem arg1) {
                if (arg0.getCount() != arg1.getCount()) {
                    return arg0.getCount() - arg1.getCount();
                }
                return 0;
            }
        };
        Resources resources = getResources();
        // The icon array is scanned by name, so its order does not have to match the name array.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_left_icons);
        String[] s_name = resources.getStringArray(R.array.home_left_name);
        // Each name entry is split on commas: field 0 is the title, field 1 is a piece of an
        // icon's resource name, field 2 equal to "1" becomes the boolean argument, and field 3
        // must parse as an integer. An entry with fewer than four fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field 3 throws NumberFormatException.
        for (int i = 0; i < s_name.length; i++) {
            // The first icon whose full resource name contains field 1 wins, and break stops the
            // scan; a name that matches no icon adds no item and only logs each mismatch.
            for (int i2 = 0; i2 < typedArray.length(); i2++) {
                if (typedArray.getResources().getResourceName(typedArray.getResourceId(i2, 0)).
                        contains(s_name[i].split(",")[1])) {
                    // The icon id passed here is read at the outer index i, while the resource
                    // name passed after it comes from the matched index i2.
                    TabItem item = new TabItem(s_name[i].split(",")[0], typedArray.getResourceId(i, 0),
                            typedArray.getResources().getResourceName(typedArray.getResourceId(i2, 0)),
                            s_name[i].split(",")[2].equals("1"), Integer.valueOf(s_name[i].split(",")[3]), false);
                    allMenuItems.add(item);
                    break;
                } else {
                    Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment123:" + typedArray.getResources().getResourceName(typedArray.getResourceId(i, 0)));
                }
            }
            Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + ",");
        }

        Collections.sort(allMenuItems, comparator);
        // The typed array is recycled only after both loops, because the loops read ids and names
        // from it.
        typedArray.recycle();
        // Only items whose isSelected is true are shown; the others stay in allMenuItems alone.
        for (int i = 0; i < allMenuItems.size(); i++) {
            if (allMenuItems.get(i).isSelected()) {
                visibleMenuItems.add(allMenuItems.get(i));
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight bound view fields; any later call that touches them, such as
        // refreshUserInfo, must wait until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so sticky events reach this fragment only while it
        // exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Sticky, so a switch event posted before registration is still delivered when onCreate
     * registers; delivery happens on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(SessionInfo.SwitchEvent switchEvent) {
        // An "on" event hides every row dot and drops the stored interaction counts; an "off"
        // event changes nothing but is still removed.
        if (switchEvent.on) {
            for (TabItem item : visibleMenuItems) {
                item.setVisible(false);
            }
            interactionEntity = null;
            // adapter is created in onCreateView. An event delivered before the view exists only
            // updates the items, which the adapter reads once it is created.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Removing the sticky event stops a later registration from receiving the same switch
        // again.
        EventBus.getDefault().removeStickyEvent(switchEvent);
    }

    /**
     * 闭合抽屉
     */
    public void closeDrawer() {
        // isDrawerOpen is false while setUp has not run, so this does nothing before the drawer is
        // attached.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
    }

    /**
     * Called when the drawer opens; it needs the views to be bound and mActivity to be set.
     */
    public void refreshUserInfo() {
        Account account = mActivity.getAccountInfo();
        // With an account the header fills once, because isUserInfoShown then stays true; without
        // an account and not logged in, it falls back to the logged-out texts; an account that is
        // null while logged in changes nothing.
        if (account != null && !isUserInfoShown) {
            isUserInfoShown = true;
            int mallScore = account.getScores();
            // The score is the number followed by the unit string, for example 120 becomes "120"
            // plus the unit.
            tvUserScore.setText(mallScore + mActivity.getResources().getString(R.string.scoreMallUnit));
            if (StringUtils.isEmpty(account.getNickName())) {
                // A missing nickname is replaced with the app name plus the last six characters of
                // the mobile. For example, 13800138000 gives "138000". A shorter mobile is used
                // whole, and a null mobile adds nothing.
                String mobile = account.getMobile() == null ? "" : account.getMobile();
                titleNicknameLeft.setText(getString(R.string.app_name) + mobile.substring(Math.max(0, mobile.length() - 6)));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }

            // Glide shows the default head image until the face URL loads, and keeps it when the
            // URL is empty or fails.
            Glide.with(mActivity).load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(loginHeadLeft);

            // In grey mode both avatar layers get the greyscale treatment after the load is
            // started.
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(loginHeadLeft);
                ImageUtil.toGrayscale(loginHeadLeftBg);
            }

            // Reloads the user's base info by uid as a string; the fragment itself does not read
            // the result here.
            ScoreManager.getInstance().loadUserBaseInfo("" + account.getUid());
        } else if (account == null && !mActivity.readApp.isLogins) {
            showLoggedOutState();
        }
    }


    /**
     * Null-safe, so it is false before setUp has supplied the drawer layout.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    /**
     * Resets nickname, avatar and score text to the logged-out resources; the score shows the
     * login hint plus the unit.
     */
    public void showLoggedOutState() {
        titleNicknameLeft.setText(mActivity.getResources().getString(R.string.login_left_login_name));
        loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        tvUserScore.setText(mActivity.getResources().getString(R.string.login_left_info) + mActivity.getResources().getString(R.string.scoreMallUnit));
    }

    /**
     * 打开侧边栏
     */
    public void openDrawer() {
        // Unlike the toolbar listener in setUp, this opens the drawer only when it is closed.
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(fragmentContainerView);
        }
    }


    /**
     * One handler for the four header views; the view id picks the branch, and each branch checks
     * ClickUtil.isFastClick first.
     */
    @OnClick({R.id.login_head_left, R.id.tv_shareto_friend, R.id.tv_user_score, R.id.title_nickname_left})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Login state comes from the application flag; the account object is checked separately,
        // because it can be null while the flag is set.
        boolean isLogins = mActivity.readApp.isLogins;
        switch (view.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                if (!ClickUtil.isFastClick()) {
                    if (isLogins) {
                        // The phone-binding screen opens only when all of these hold: an account
                        // exists, its uType is above 0, it has no mobile, and the isMustBingPhone
                        // string equals "1". Otherwise a logged-in user goes to personal info.
                        if (mActivity.getAccountInfo() != null && mActivity.getAccountInfo().getuType() > 0 &&
                                StringUtils.isEmpty(mActivity.getAccountInfo().getMobile()) &&
                                getResources().getString(R.string.isMustBingPhone).equals("1")) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewRegisterActivity2.class);

                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        } else {
                            intent.setClass(mContext, PersonalInfoActivity.class);
                        }
                    } else {
                        intent.setClass(mContext, NewLoginActivity.class);
                    }
                    // The launch sits inside the fast-click guard, so a rapid second tap starts
                    // nothing.
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.tv_shareto_friend:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent2 = new Intent();
                Bundle bundle = new Bundle();
                // Without an account the link carries uid 0, an empty code and inviteNum 0.
                int uid = 0;
                String invitecode = "";
                int invitenum = 0;
                if (mActivity.getAccountInfo() != null) {
                    uid = mActivity.getAccountInfo().getUid();
                    invitecode = mActivity.getAccountInfo().inviteCode;
                    invitenum = mActivity.getAccountInfo().getInviteNum();
                }
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                // The invite page address is the base address with its "api/" segment removed,
                // followed by sid, uid, code and inviteNum as query parameters.
                String link = "https://h5.app.example/api/".replace("api/", "") + "invitecode?sid=" + sid + "&uid=" + uid +
                        "&code=" + invitecode + "&inviteNum=" + invitenum;
                try {
                    String deviceId = "";
                    // The push client id serves as the device id when it is not empty; otherwise
                    // an empty id is signed.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                        deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                    }
                    String token = "YOUR_SIGN_KEY";
                    String XKYSign = SignUtil.sign(token, deviceId);

                    Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceId);
                    // The device and signature parameters are added only when the link has neither
                    // name yet.
                    if (!link.contains("xky_deviceid")
                            && !link.contains("xky_sign")) {
                        link = link + "&xky_deviceid=" + deviceId + "&xky_sign=" + XKYSign;
                    }
                } catch (Exception e) {
                }
                bundle.putString("url", link);
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
                intent2.putExtras(bundle);
                intent2.setClass(mContext, HomeInviteCodeWebViewActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_user_score:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Both the login flag and an account are required; otherwise the login screen
                // opens with isdetail set.
                if (!mActivity.readApp.isLogins || mActivity.getAccountInfo() == null) {
                    intent.setClass(mContext, NewLoginActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isdetail", true);
                    intent.putExtras(bundle2);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent2Mall = new Intent();
                    Bundle bundleMall = new Bundle();

                    int uidMall = mActivity.getAccountInfo().getUid();
                    String sidMall = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // The score page lives under the configured base URL and is keyed by the
                    // user's uid and the sid string.
                    bundleMall.putString("url", BaseUrlProvider.getInstance().getBaseUrl() + "/myScore?uid=" + uidMall + "&sid=" + sidMall);
                    bundleMall.putString("isInviteCode", "1");
                    bundleMall.putBoolean("isMall", true);
                    bundleMall.putString("columnName", "我的" + mActivity.getResources().getString(R.string.scoreMallUnit));
                    intent2Mall.putExtras(bundleMall);
                    intent2Mall.setClass(mContext, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent2Mall);
                }
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String score = getResources().getString(R.string.login_make);
        // Shows the login prompt as the score until refreshUserInfo or updateAccount replaces it;
        // it reads mActivity, so setUp must already have run.
        tvUserScore.setText(score + mActivity.getResources().getString(R.string.scoreMallUnit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read whether the user has already opened the drawer once.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            // Restores only the saved position; the click handling never reads it.
            currentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }
        // Registering here also delivers any pending sticky switch event; the adapter may not
        // exist yet, and getUserJiFenScore allows for that.
        EventBus.getDefault().register(this);
        // The menu is built once per fragment instance, before any view exists, so the adapter
        // always has visibleMenuItems to read.
        initLeftMenuItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", currentSelectedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_home, container, false);

        // The bound fields become usable only after this call; onDestroyView clears them again.
        ButterKnife.bind(this, view);

        // Grey mode uses the fixed grey color, mode 0 parses the configured color string
        // (Color.parseColor throws on a malformed string), and any other value falls back to the
        // app theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // The score pill gets a 30-pixel corner radius and a 1-pixel outline in the theme color;
        // the share box below gets a 10-pixel radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(30);
        gradientDrawable.setStroke(1, themeColor);
        tvUserScore.setBackgroundDrawable(gradientDrawable);
        tvUserScore.setTextColor(themeColor);

        GradientDrawable gradientColor = new GradientDrawable();
        gradientColor.setCornerRadius(10);
        gradientColor.setStroke(1, themeColor);
        tv_shareto_friend.setBackgroundDrawable(gradientColor);
        tvShareToFriend.setTextColor(themeColor);

        // Tints the share icon with the theme color; in grey mode the Glide load just below
        // replaces it with the untinted drawable.
        ivShareToFriend.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_share_blue), ColorStateList.valueOf(themeColor)));
        if (this.themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.icon_share_blue).into(ivShareToFriend);

            ImageUtil.toGrayscale(loginHeadLeft);
            ImageUtil.toGrayscale(loginHeadLeftBg);
        }

        // The adapter reads visibleMenuItems directly, so changes to that list or its dots only
        // appear after notifyDataSetChanged.
        adapter = new NavigationAdapter();
        listLeftDrawer.setAdapter(adapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position indexes the visible list, which is the list the adapter displays.
                TabItem curItem = visibleMenuItems.get(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String curItemName = curItem.getTitle();

                // Entries are told apart by comparing their title with string resources, so array
                // titles must match those strings exactly; a title that matches no branch does
                // nothing.
                if (curItemName.equals(getString(R.string.navigation_left_jifen))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    mActivity.getMalllUrlInfo();
                    // 积分商城访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_jifen));
                } else if (curItemName.equals(getString(R.string.navigation_left_youzan))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(mContext, YouZanBasicActivity.class);
                    mActivity.startActivity(intent);
                    // 有赞商城访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_youzan));
                } else if (curItemName.equals(getString(R.string.navigation_left_active))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(mContext, MyInteractionActivity.class);
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity);
                    }
                    mActivity.startActivity(intent);
                    // 我的互动访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_active));
                } else if (curItemName.equals(getString(R.string.navigation_left_comment))) {
                    // This branch has no fast-click guard; without login or an account it shows a
                    // toast, opens login and skips the analytics call.
                    if (!mActivity.readApp.isLogins || mActivity.getAccountInfo() == null) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(mContext, NewLoginActivity.class);
                        mActivity.startActivity(intent);
                        return;
                    }
                    intent.setClass(mContext, MyMemberCenterActivity.class);
                    // The member center opens in mode 1 here and mode 4 for collections.
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    // 我的评论访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_comment));
                } else if (curItemName.equals(getString(R.string.navigation_left_collect))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(mContext, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    // 我的收藏访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_collect));
                } else if (curItemName.equals(getString(R.string.navigation_left_search))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.putExtra("columnId", "0");
                    intent.setClass(mContext, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    // 搜索访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_search));
                } else if (curItemName.equals(getString(R.string.navigation_left_pager))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(mContext, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    // 报纸访问量
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_pager));
                } else if (curItemName.equals(getString(R.string.navigation_left_baoliao))) {
                    // While the helper reports a notification in progress, the entry only shows a
                    // waiting toast.
                    if (!NotificationHelper.getInstance().isNotifying()) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }

                        intent.setClass(mContext, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                        // 爆料反馈
                        mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                                getString(R.string.navigation_left_baoliao));
                    } else {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if (curItemName.equals(getString(R.string.navigation_left_setting))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(mContext, SettingActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    // 设置
                    mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                            getString(R.string.navigation_left_setting));
                } else if (curItemName.equals(getString(R.string.navigation_left_qrc_scan))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The cast requires the host activity to be a PermissionActivity; the scan
                    // screen opens only after the camera permission is granted.
                    PermissionActivity baseActivity2 = (PermissionActivity) getActivity();
                    baseActivity2.checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The callback reuses the intent and bundle from the click, so the
                            // extras set here ride on that same intent.
                            intent.setClass(mContext, ScanActivity.class);
                            // When the use_ar flag is on, empty key and path plus type 7 are added
                            // before launch.
                            if (getResources().getBoolean(R.bool.use_ar)) {
                                bundle.putString("ar_key", "");
                                bundle.putInt("ar_type", 7);
                                bundle.putString("ar_path", "");
                            }
                            intent.putExtras(bundle);

                            mActivity.startActivity(intent);
                            // 扫一扫
                            mActivity.AnalysisColumnClickCount("left_function", "home_left_select_click",
                                    getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onDenied() {
                            // On denial the host is asked to send the user to settings, with the
                            // camera message as the reason.
                            PermissionActivity baseActivity = (PermissionActivity) getActivity();
                            baseActivity.onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});


                } else if (curItemName.equals(getString(R.string.navigation_left_yaoqing))) {
                    // the same invite page as the header's share entry
                    NavigationDrawerFragment.this.onClick(tv_shareto_friend);
                } else if (curItemName.equals(getResources().getString(R.string.navigation_left_about))) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(mContext, AboutActivity.class);
                    // Unlike the other entries, About is started from the fragment, and its
                    // analytics use the setting category.
                    startActivity(intent);
                    // 关于我们
                    mActivity.AnalysisColumnClickCount("setting_use", "setting_use_click",
                            getString(R.string.member_about_us));
                }
            }
        });


        return view;
    }


    /**
     * Calls adapter.notifyDataSetChanged without a null check, so it must come after onCreateView.
     */
    public void setInteractionEntity(AccountBaseInfo.InteractionEntity mInteractionEntity) {
        this.interactionEntity = mInteractionEntity;
        if (interactionEntity != null) {
            // Any nonzero count among comment, coupon, activity, tipoff and ask-plus replies
            // counts as activity. For example, counts 0, 2, 0, 0, 0 give activity, so the dot is
            // set on the interaction entry only.
            if (!(interactionEntity.getCommentReply() == 0 &&
                    interactionEntity.getCouponReply() == 0 &&
                    interactionEntity.getActivityReply() == 0 &&
                    interactionEntity.getTipoffReply() == 0 &&
                    interactionEntity.getAskPlusReply() == 0)
            ) {
                // This sets the dot on the interaction entry and leaves the other entries' dots as
                // they were.
                for (TabItem item : visibleMenuItems) {
                    if (item.getTitle().equals(getString(R.string.navigation_left_active))) {
                        item.setVisible(true);
                    }
                }
            } else {
                // All zero counts, or a null entity, hide the dot on every visible entry.
                for (TabItem item : visibleMenuItems) {
                    item.setVisible(false);
                }
            }
        } else {
            for (TabItem item : visibleMenuItems) {
                item.setVisible(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Has no members; onAttach uses it only to check the host activity's type.
     */
    public interface NavigationDrawerCallbacks {
    }

    /**
     * Must run before onActivityCreated and before any drawer, click or header call, since it
     * alone sets mActivity, mContext, the container view and the drawer layout.
     */
    public void setUp(HomeActivity activity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, String isFrist) {
        mActivity = activity;
        mContext = getContext();
        fragmentContainerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // An isFrist value of "1" locks the drawer closed; null or any other value leaves it
        // unlocked.
        if (isFrist != null && isFrist.equals("1")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // The open and close strings are the accessibility descriptions the toggle uses for the
        // drawer state.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer events can still arrive after the fragment is detached; the guard skips
                // preference and header work then.
                if (!NavigationDrawerFragment.this.isAdded()) {
                    return;
                }

                // The learned flag is written once, with apply, so the write happens in the
                // background.
                if (!userLearnedDrawer) {
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NavigationDrawerFragment.this.getContext());
                    sp.edit().putBoolean("navigation_drawer_learned", true).apply();
                }
                activity.invalidateOptionsMenu();
                // The header fills from the account on each open until isUserInfoShown is set.
                refreshUserInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!NavigationDrawerFragment.this.isAdded()) {
                    return;
                }
            }
        };

        // The hamburger indicator is hidden, so the toolbar navigation listener below opens the
        // drawer instead of the toggle.
        drawerToggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationDrawerFragment.this.drawerLayout.openDrawer(fragmentContainerView);
            }
        });
        // Sync the toggle once the drawer layout has been posted.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting the sync lets it run after the drawer layout has laid out, so the toggle
                // matches the drawer's actual state.
                drawerToggle.syncState();
            }
        });

        // The toggle must receive drawer events, or onDrawerOpened never runs and the header never
        // refreshes on open.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast only checks the type; a host activity that does not implement the interface
            // fails here with the explicit message.
            NavigationDrawerCallbacks callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * Unlike refreshUserInfo this always writes the header, whatever isUserInfoShown says, and it
     * loads no score info.
     */
    public void updateAccount(Account account) {
        if (account != null) {
            // Same nickname fallback as refreshUserInfo: the app name plus up to the last six
            // characters of the mobile.
            if (StringUtils.isEmpty(account.getNickName())) {
                String mobile = account.getMobile() == null ? "" : account.getMobile();
                titleNicknameLeft.setText(getString(R.string.app_name) + mobile.substring(Math.max(0, mobile.length() - 6)));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }
            tvUserScore.setText(account.getScores() + getResources().getString(R.string.scoreMallUnit));
            // Loads at immediate priority into a custom target that sets the avatar drawable; the
            // greyscale below is applied when the load is started, not when the image arrives.
            Glide.with(mActivity).load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head)
                    .priority(Priority.IMMEDIATE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    loginHeadLeft.setImageDrawable(resource);
                }
            });
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(loginHeadLeft);
            }
        } else {
            // A null account resets the name and avatar only; the score text keeps its previous
            // value.
            titleNicknameLeft.setText(mActivity.getResources().getString(R.string.login_left_login_name));
            loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }
    }

    /**
     * Holds one row's views; the adapter creates it once per inflated row and stores it in the
     * view's tag.
     */
    static class ViewHolder {
        @Bind(R.id.left_item)
        TextView leftItem;
        @Bind(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @Bind(R.id.left_show_data)
        View leftShowData;
        @Bind(R.id.left_item_v)
        View leftItemV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows visibleMenuItems; item ids are the positions, so they change when the list changes.
     */
    private class NavigationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return visibleMenuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleMenuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and tagged with its holder; a recycled row gives back the
            // holder from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.drawer_left_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The theme color is recomputed for every row with the same three-way rule as
            // onCreateView.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            // Background tint lists exist only from API 21, so older devices keep the row marker's
            // own background.
            if (Build.VERSION.SDK_INT >= 21) {
                ColorStateList colorStateList = BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor);
                holder.leftItemV.setBackgroundTintList(colorStateList);
            }

            /*** 给listview中的对象填充数据 */
            holder.leftItem.setText(visibleMenuItems.get(position).getTitle());

            // getType supplies the icon's drawable resource id, which is tinted with the fixed
            // left-menu text color rather than the theme color.
            holder.leftMyCommentIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(visibleMenuItems.get(position).getType()),
                    ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor))));

            // INVISIBLE keeps the dot's space in the row, so rows stay aligned whether the dot
            // shows or not.
            holder.leftShowData.setVisibility(visibleMenuItems.get(position).isVisible() ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }
}
