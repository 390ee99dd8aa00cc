/*
 * Shows one live-picture item as a two-page ViewPager: page 0 is a DetailLivingPicFragment built
 * from the SeeLiving item and page 1 is a CommentListFragment. prepareData keeps the incoming
 * extras and the item. initViews colours the header and the two tab buttons from the shared
 * ThemeData and creates the comment presenter. initData builds the fragments, attaches the
 * adapter, and records read status and behaviour. Tab taps and pager swipes both end in
 * updateTabStyle, which keeps each tab's selected state and colours matched to the current page.
 * The comment button sends the user to login or phone binding before opening the comment dialog,
 * and share builds a live_detail URL from the item's fileId.
 */
package com.galvovex.hegang.newsdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.CommentBaseActivity;
import com.galvovex.hegang.comment.ui.CommentListFragment;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.newsdetail.fragments.DetailLivingPicFragment;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * 直播（图片）
 * */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    /**
     * These fields are filled by the ViewBinder and set back to null by its unbind, so they are
     * only usable between those two calls.
     */
    @Bind(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;

    /**
     * This is the same Bundle that prepareData received. initFragments writes comment settings
     * into it and hands it to the comment fragment, so that fragment sees the original extras plus
     * those keys.
     */
    private Bundle extras;
    /**
     * List order is page order (0 is the living page, 1 is the comments). The adapter reads this
     * list directly, and the tab code assumes exactly these two indexes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private DetailLivingPicFragment livingFragment;
    private CommentListFragment commentFragment;

    private LivingPicListItemDetailActivity.LivingPicPagerAdapter pagerAdapter;
    /**
     * The application context is cast to ThemeData and shared app-wide. themeGray 1 selects grey,
     * 0 selects the parsed themeColor, and any other value selects the default theme_color
     * resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private SeeLiving seeLiving;

    /**
     * The column name is read from the extras and passed to ShareHelper.setShareInfo. It is null
     * when the extra is absent.
     */
    public String  columnFullName; //栏目名称
    /**
     * listview布局对应的actvity布局
     * */
    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity;
    }

    private void initFragments() {

        // The living page gets its own small Bundle holding the whole item plus its fileId as
        // "aid", separate from the extras given to the comment page.
        livingFragment = new DetailLivingPicFragment();
        //传给新闻内容详情里面的组装类！
        Bundle value = new Bundle();
        value.putSerializable("seeLiving", seeLiving);
        value.putString("aid",seeLiving.fileId);

        // Integer.valueOf parses linkID here. A non-numeric or null linkID throws, which stops the
        // activity's setup.
        extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extras.putInt("sourceType", 1);
        extras.putInt("articleType", 6);
        extras.putString("topic", seeLiving.title);

        livingFragment.setArguments(value);
        fragments.add(livingFragment);


        commentFragment = new CommentListFragment();
        // These settings ask the comment list to show its submit frame and disallow replies. They
        // reach only the comment fragment, because only it receives extras.
        extras.putBoolean("showSubmitFrame", true);
        extras.putBoolean("canReply", false);
        extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extras.putInt("sourceType", 1);
        extras.putInt("articleType", 6);
        extras.putString("topic", seeLiving.title);
        commentFragment.setArguments(extras);
        fragments.add(commentFragment);
    }
    //设置已读
    private void markLivingRead() {
        // Read marking happens only when ReadStatusHelper reports list marking enabled. The key is
        // fileId parsed as an int, not linkID.
        if(ReadStatusHelper.isListMarkRead(activity)){
            ReadStatusHelper.markNewsRead(activity, Integer.valueOf(seeLiving.fileId));
        }
    }

    @Override
    protected void prepareData(Bundle extras) {
        this.extras = extras;
        // seeLiving must be present in the extras, because initFragments, initData and shareShow
        // all dereference it without a null check.
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        boolean isList = extras.getBoolean("isMyComment");
        boolean isFromGeTui = extras.getBoolean("isFromGeTui");
        columnFullName=extras.getString("columnFullName");

    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "直播";
    }
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
    @Override
    protected void initViews()
    {
        // The status-bar styling runs only on API 21 and above. The tab and header colouring below
        // runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //app主题灰色还是传统色
            if (theme.themeGray==0&&StringUtils.isEmpty(theme.themeColor)){
                theme.themeGray=2;
            }
            int versionCode;
            if (theme.themeGray==1)
            {
                versionCode = getResources().getColor(R.color.one_key_grey);
            }else if (theme.themeGray==0)
            {
                versionCode = Color.parseColor(theme.themeColor);
            }
            else
            {
                versionCode = getResources().getColor(R.color.theme_color);
            }
            // The status bar colour comes from the base class's applyStatusBarColor.
            applyStatusBarColor();
        }
        // The presenter must exist before the comment button can open the comment dialog.
        commitCommentPresenterIml = new CommitCommentPresenter(this);

        // Everything except themeGray 1 is coloured from theme.themeColor, or from the default
        // theme_color resource when themeColor is empty.
        if (theme.themeGray==1)
        {
            seeListItemRlay.setBackgroundColor(activity.getResources().getColor(R.color.one_key_grey));
            //正在直播
            GradientDrawable gdButton = new GradientDrawable();
            gdButton.setColor(activity.getResources().getColor(R.color.one_key_grey));

            // GradientDrawable takes radii as four x/y pairs for top-left, top-right, bottom-right
            // and bottom-left. {60,60,0,0,0,0,60,60} therefore rounds only the left corners, and
            // the array on the discussing tab rounds only the right corners.
            gdButton.setCornerRadii(new float[]{60,60,0,0,0,0,60 ,60});
            gdButton.setStroke(1,activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity,gdButton,
                    R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(activity.getResources().getColor(R.color.white),
                    activity.getResources().getColor(R.color.one_key_grey),activity.getResources().getColor(R.color.one_key_grey),activity.getResources().getColor(R.color.one_key_grey)));

            //正在讨论
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(activity.getResources().getColor(R.color.one_key_grey));
            gd.setCornerRadii(new float[]{0,0,30,30,30,30,0 ,0});
            gd.setStroke(1,activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity,gd,
                    R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));


            // updateTabStyle then sets both buttons' backgrounds and text colours directly, so the
            // tabs first appear in their page 0 style.
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }else
        {
            seeListItemRlay.setBackgroundColor(theme.themeColorValue());
            //正在直播
            GradientDrawable gdButton = new GradientDrawable();
            gdButton.setColor(theme.themeColorValue());

            gdButton.setCornerRadii(new float[]{60,60,0,0,0,0,60 ,60});
            gdButton.setStroke(1,activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity,gdButton,
                    R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(activity.getResources().getColor(R.color.white),
                    theme.themeColorValue(),theme.themeColorValue(),theme.themeColorValue()));

            //正在讨论
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(theme.themeColorValue());
            gd.setCornerRadii(new float[]{0,0,30,30,30 ,30,0 ,0});
            gd.setStroke(1,activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity,gd,
                    R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));

            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }
    }

    @Override
    public void rightMoveEvent() {
        // A rightward swipe, reported by the base class, closes the page the same way the back
        // button does. A leftward swipe does nothing.
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected void initData() {
        seeListItemDetailBtnLiving.setSelected(true); //第一个默认选中


        // The fragments must be in the list before the adapter is set, because getCount and
        // getItem read this list.
        initFragments();

        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild the comment list or the living page.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);

        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPicListItemDetailActivity.LivingPicPagerAdapter(getSupportFragmentManager());

        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);

        // fileId is parsed as an int for the points call here and for read marking just after. A
        // non-numeric fileId throws at this point.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markLivingRead();

        //行为上报
        UserBehaviorTracker.getInstance().reportBehavior("" + seeLiving.fileId, "0", "0", "0");
    }


    @OnClick({R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing,
            R.id.see_list_item_detail_back,R.id.see_list_item_detail_comment,R.id.see_list_item_detail_share})
    @Override
    public void onClick(View view) {
        // Tab buttons update the style before moving the pager. onPageSelected then applies the
        // same style again, so swiping also restyles the tabs.
        switch (view.getId()) {
            // Each tab restyles first and then moves the pager. The move triggers onPageSelected,
            // which applies the same style again.
            case R.id.see_list_item_detail_btn_living:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;

            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent =new Intent();
                // A user who is not logged in is sent to the login screen with the isdetail and
                // isRedirectLogin flags, and a toast is shown. A logged-in account with uType
                // above 0 and no mobile, while the isMustBingPhone string is "1", goes to phone
                // binding instead. Only the remaining case opens the comment dialog.
                if (readApp.isLogins)
                {
                    if (getAccountInfo()!=null&&getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);

                        intent.putExtras(bundle);
                        intent.setClass(activity,NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The dialog is prepared by showCommentComit before it is shown, so
                        // reversing these two calls would show it unprepared.
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else
                {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail",true);
                    bundle.putBoolean("isRedirectLogin",true);

                    intent.putExtras(bundle);
                    intent.setClass(activity, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }

                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
        }
    }

    //分享
    public void shareShow() {
        // The URL is the base URL, then /live_detail?newsid=, then fileId, an underscore and the
        // post_sid string. For example, fileId 123 gives <base>/live_detail?newsid=123_<post_sid>.
        String shareUrl =  BaseUrlProvider.getInstance().getBaseUrl()+"/live_detail?newsid="+ seeLiving.fileId +"_"+getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).setShareInfo(columnFullName,seeLiving.fileId+"","0","3");
        // The share text and cover image come from the living fragment at tap time. An empty or
        // null value is replaced with "", and no WebView is passed.
        ShareHelper.getInstance(this).shareArticle(StringUtils.isEmpty(livingFragment.getContent3())?"":livingFragment.getContent3(), seeLiving.title,"", StringUtils.isEmpty( livingFragment.getTopImageUrl())?"": livingFragment.getTopImageUrl(), shareUrl,(WebView) null);
    }

    /**
     * 直播与评论页面适配器
     * */
    private class LivingPicPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * The adapter hands out the prebuilt fragments from the list rather than creating them per
         * position, so getItem(0) is always livingFragment and getItem(1) is always
         * commentFragment.
         */
        public LivingPicPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }
        @Override
        public int getCount()
        {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }
    }
    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 exist, so one of these two branches always runs. updateTabStyle below
        // sets the same selected states again along with the colours.
        if (position == 0)
        {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        }
        else if(position == 1)
        {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
        }
        updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, position);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换直播/讨论按钮的选中状态和样式
     */
    private void updateTabStyle(TextView livingRadioButton, TextView discussingRadioButton, int selectIndex) {
        // The selected tab gets its selected-half shape resource and theme-coloured text. The
        // other tab gets a filled theme-coloured shape, rounded on its outer side, with white
        // text. An index other than 0 or 1 changes nothing.
        switch (selectIndex) {
            case 0:
                livingRadioButton.setSelected(true);
                discussingRadioButton.setSelected(false);
                if (theme.themeGray==1)
                {

                    GradientDrawable gdButton = new GradientDrawable();
                    gdButton.setColor(activity.getResources().getColor(R.color.one_key_grey));
                    // The discussing tab is unselected here, so its fill is rounded on the right
                    // corners only, matching its place on the right.
                    gdButton.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gdButton.setStroke(1, activity.getResources().getColor(R.color.white));


                    livingRadioButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    livingRadioButton.setTextColor(activity.getResources().getColor(R.color.one_key_grey));


                    discussingRadioButton.setBackgroundDrawable(gdButton);
                    discussingRadioButton.setTextColor(activity.getResources().getColor(R.color.white));

                } else
                {
                    GradientDrawable gdButton = new GradientDrawable();
                    gdButton.setColor(theme.themeColorValue());
                    gdButton.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gdButton.setStroke(1, activity.getResources().getColor(R.color.white));


                    livingRadioButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    livingRadioButton.setTextColor(theme.themeColorValue());


                    discussingRadioButton.setBackgroundDrawable(gdButton);
                    discussingRadioButton.setTextColor(activity.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                livingRadioButton.setSelected(false);
                discussingRadioButton.setSelected(true);
                if (theme.themeGray==1)
                {
                    GradientDrawable gdButton = new GradientDrawable();
                    gdButton.setColor(activity.getResources().getColor(R.color.one_key_grey));
                    // The living tab is unselected here, so its fill is rounded on the left
                    // corners only.
                    gdButton.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gdButton.setStroke(1, activity.getResources().getColor(R.color.white));


                    livingRadioButton.setBackgroundDrawable(gdButton);
                    livingRadioButton.setTextColor(activity.getResources().getColor(R.color.white));

                    discussingRadioButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussingRadioButton.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                } else
                {
                    GradientDrawable gdButton = new GradientDrawable();
                    gdButton.setColor(theme.themeColorValue());
                    gdButton.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gdButton.setStroke(1, theme.themeColorValue());


                    livingRadioButton.setBackgroundDrawable(gdButton);
                    livingRadioButton.setTextColor(activity.getResources().getColor(R.color.white));


                    discussingRadioButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussingRadioButton.setTextColor(theme.themeColorValue());
                }

                break;
        }
    }

    /**
     * The loading and error callbacks are empty, so presenter loading and error events show
     * nothing on this page.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
    }

    public void showException(String msg) {

    }
}
