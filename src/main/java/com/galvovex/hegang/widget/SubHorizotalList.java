/*
 * Shows a titled horizontal strip of subscribable columns. The full constructor inflates a header
 * and one item view per column, colors them from the app theme, and wires each item tap to a
 * detail screen and each item button to a subscribe toggle. The toggle goes through
 * SubFollowPresenter, and its callback restyles the tapped button, updates the matching bean in
 * columns and posts EventBus events. While attached, the view listens for FlagMessageEvent and
 * applies its flag to the item in clickedPosition, so columns, the item views and clickedPosition
 * share one index. The attribute-set constructors never call initViews, so their views stay null.
 */
package com.galvovex.hegang.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter;
import com.galvovex.hegang.subscribe.view.SubFollowView;
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubMoreActivity;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SubHorizotalList extends LinearLayout implements SubFollowView {
    /**
     * Read by getAccountInfo, which parses the cached "login" string on every call.
     */
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private RelativeLayout titleLayout;
    /**
     * Index i here matches child i of itemsContainer. The full constructor stores the caller's
     * list itself, so the caller sees the subscribe flags set here.
     */
    private List<RecSubColumn.RecSubsBean> columns = new ArrayList<RecSubColumn.RecSubsBean>();
    private Activity activity;
    private Context context;
    /**
     * categoryId is sent as "cid" when the header opens SubMoreActivity.
     */
    private String title = "", categoryId = "";
    private TextView titleView;
    private LinearLayout itemsLayout;
    private LinearLayout itemsContainer;
    /**
     * Set in initViews from theme.themeGray. It colors the unsubscribed button text and stroke,
     * the header divider or label, and the item ripples.
     */
    private int themeColor;
    /**
     * -1 means no item has been opened yet, and updateSubscribeState ignores events until an item
     * tap sets this.
     */
    private int clickedPosition = -1;
    private SubFollowPresenter subscribePresenter = null;
    /**
     * Always the opposite of the bean's current flag. For example, a subscribed column gives "0".
     */
    private String subscribeState = "0";//想要变成的订阅状态     1 是订阅  0 是不订阅
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String typeLabel;

    /**
     * Returns null when the cached value is null, empty or only whitespace. Otherwise it returns a
     * fresh Account parsed from it, so repeated calls parse repeatedly.
     */
    public Account getAccountInfo() {
        String per = dataCache.getString("login");
        if (per != null && !per.trim().equals("")) {
            Account accountInfo = Account.objectFromData(per);
            return accountInfo;
        } else return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super means no further event reaches a view that has left the
        // window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSubscribeState(SessionInfo.FlagMessageEvent data) {

        // Skips the event when no item was opened yet or when the index is out of range for the
        // inflated items.
        if (itemsContainer == null || clickedPosition < 0 || clickedPosition >= itemsContainer.getChildCount()) return;

        // clickedPosition is the item last tapped, whose detail screen reports the change.
        TypefaceTextView tv = (TypefaceTextView) itemsContainer.getChildAt(clickedPosition).findViewById(R.id.sub_col_item_dy_iv);
        // The bean must follow the change, because the next button tap derives the requested state
        // from it.
        columns.get(clickedPosition).setIsSubscribed(data.flag);
        // The button's own GradientDrawable gets a new stroke and is set again, so the change only
        // affects this button.
        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
        // true gives the subscribed style (grey text, light border). false gives the theme-colored
        // subscribe style, which matches initViews.
        if (data.flag) {
            tv.setText(getResources().getString(R.string.sub_ydy));
            tv.setTextColor(getResources().getColor(R.color.text_color_999));
            //设置边框颜色
            myGrad.setStroke(1, getResources().getColor(R.color.text_color_ddd));
            tv.setBackgroundDrawable(myGrad);
        } else {
            tv.setText(getResources().getString(R.string.sub_dy));
            tv.setTextColor(themeColor);
            //设置边框颜色
            myGrad.setStroke(1, themeColor);
            tv.setBackgroundDrawable(myGrad);
        }


    }

    /**
     * 订阅接口
     */
    public void subscribeColumn(final RecSubColumn.RecSubsBean subscribeBean, final TextView subButton, final int position) {

        // Each call builds a new presenter that replaces the field, so the callback below always
        // belongs to the latest request.
        subscribePresenter = new SubFollowPresenter(this);

        // Stays empty when no account is cached, and the request is sent anyway.
        String uid = "";
        if (getAccountInfo() != null)
            uid = getAccountInfo().getUid() + "";
        // Requests the opposite of the current flag. An unsubscribed bean sends "1".
        subscribeState = subscribeBean.isIsSubscribed() ? "0" : "1";
        // Sends the user id, the column id, the wanted state and the device's push client id. The
        // result comes back through the callback, not through the SubFollowView methods.
        subscribePresenter.subscribeColumn(uid, subscribeBean.getColumnID() + "", subscribeState, PushManager.getInstance().getClientid(ReaderApplication.applicationContext), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String courses) {

                // An empty response changes nothing and shows no toast.
                if (!StringUtils.isEmpty(courses)) {
                    Logger.error("=========SubHorizotalList-==", courses);

                    FolSubscribeBean subscribeJason = FolSubscribeBean.objectFromData(courses);
                    // Handles each per-column result in turn. A successful one restyles from the
                    // response's type, not from the requested state.
                    if (subscribeJason != null && subscribeJason.getCids() != null)
                        for (int i = 0; i < subscribeJason.getCids().size(); i++) {
                            if (subscribeJason.getCids().get(i).isSuccess()) {
                                //更新UI
                                if (subscribeJason.getType().equals("0")) {
                                    subButton.setText(getResources().getString(R.string.sub_dy));
                                    subButton.setTextColor(themeColor);
                                    GradientDrawable myGrad = (GradientDrawable) subButton.getBackground();
                                    //设置边框颜色
                                    myGrad.setStroke(1, themeColor);
                                    subButton.setBackgroundDrawable(myGrad);
                                    // position is the index captured by the tapped item's
                                    // listener, so the bean and the button stay in step.
                                    columns.get(position).setIsSubscribed(false);
                                } else {
                                    subButton.setText(getResources().getString(R.string.sub_ydy));
                                    subButton.setTextColor(getResources().getColor(R.color.text_color_999));
                                    GradientDrawable myGrad = (GradientDrawable) subButton.getBackground();
                                    //设置边框颜色
                                    myGrad.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                                    subButton.setBackgroundDrawable(myGrad);
                                    columns.get(position).setIsSubscribed(true);
                                }


                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), subscribeJason.getCids().get(i).getMsg() + "");
                                // Tells other listeners that a subscription changed, with the
                                // column id and resulting type.
                                EventBus.getDefault().post(new SessionInfo.ToggleStateEvent(true));
                                EventBus.getDefault().post(new SessionInfo.BooleanTextEvent(true, subscribeJason.getCids().get(i).getCid(), subscribeJason.getType()));
                            } else {
                                // Keep the current state and show the server message.
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), subscribeJason.getCids().get(i).getMsg() + "");

                            }
                        }


                }
            }

            @Override
            public void onError(String paramString) {
                // Uses the context field, which only the full constructor sets.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
            }

        });
    }

    public SubHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the presenter ahead of subscribeColumn. subscribeColumn still creates its own.
     */
    public void createPresenter() {
        subscribePresenter = new SubFollowPresenter(this);
    }


    /**
     * @param name     栏目的名字
     * @param columns  栏目的集合
     */
    public SubHorizotalList(Activity activity, Context context, String name,
                            String id, List<RecSubColumn.RecSubsBean> columns,
                            int typeid, String typeLabel, int itemView) {
        super(context);
        // activity is needed for the shared-element transition. context inflates views and starts
        // every screen.
        this.activity = activity;
        this.context = context;
        this.title = name;
        this.categoryId = id;
        this.columns = columns;
        this.typeLabel = typeLabel;

        // Must run before bindListeners, which writes to titleView and titleLayout created here.
        initViews();
        bindListeners();


    }

    /**
     * Sets the header text (empty when no title) and makes the header open the full column list
     * for categoryId.
     */
    private void bindListeners() {
        titleView.setText(!StringUtils.isEmpty(this.title) ? title : "");
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps so only one screen starts.
                if (!ClickUtil.isFastClick()) {

                    Intent intent = new Intent();
                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("cid", categoryId);
                    context.startActivity(intent);

                }

            }

        });
    }

    private void initViews() {

        // Inflated without a parent and added at the end with this layout's default parameters.
        View layout = LayoutInflater.from(this.context).inflate(
                R.layout.news_list_sub_item, null);
        LinearLayout homeLayout = (LinearLayout) layout.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = (RelativeLayout) layout.findViewById(R.id.news_sub_item_title_lay);
        itemsLayout = (LinearLayout) layout.findViewById(R.id.news_sub_context_lay);

        titleView = (TextView) layout.findViewById(R.id.news_sub_item_title_tv);
        TextView typeTv = (TextView) layout.findViewById(R.id.news_list_item_sub_type);
        View line = layout.findViewById(R.id.news_list_item_sub_view);
        View v_listSub = layout.findViewById(R.id.v_listSub);

        //颜色适配
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);

        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);

        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // With no label, a theme-colored divider is shown. With a label, the divider is hidden and
        // the label gets white text on a rounded theme-colored background.
        if (typeLabel == null || typeLabel.equals("")) {
            line.setVisibility(VISIBLE);
            typeTv.setVisibility(GONE);
            line.setBackgroundColor(themeColor);
        } else {
            line.setVisibility(GONE);
            typeTv.setVisibility(VISIBLE);
            typeTv.setText(typeLabel);
            typeTv.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable labelIconPush = new GradientDrawable();// 创建drawable
            labelIconPush.setCornerRadius(5);
            labelIconPush.setColor(themeColor);
            typeTv.setBackgroundDrawable(labelIconPush);
        }


        this.addView(layout);

        // Items go straight into the inflated content layout, forced to horizontal.
        itemsContainer = itemsLayout;
        itemsContainer.setOrientation(LinearLayout.HORIZONTAL);


        // loading item view
        if (columns != null && columns.size() > 0) {


            for (int i = 0; i < this.columns.size(); ++i) {

                View item = View.inflate(this.context, R.layout.news_list_sub_col_item, null);
                // Items are added in list order, which makes child index equal list index, as
                // updateSubscribeState expects.
                itemsContainer.addView(item);
                CircleImageView logoImage = (CircleImageView) item.findViewById(R.id.sub_col_item_iv);
                TextView titleText = (TextView) item.findViewById(R.id.sub_col_item_name_iv);
                TextView titleTextDes = (TextView) item.findViewById(R.id.sub_col_item_des_iv);
                LinearLayout sub_col_item_lay = (LinearLayout) item.findViewById(R.id.sub_col_item_lay);
                // Only exactly two columns are stretched, each to half of the screen width minus
                // 31dp. With 1080px and a density of 3, 31dp is 93px, so each item gets (1080 −
                // 93) × 0.5 = 493.5, truncated to 493px. Any other count keeps the layout's own
                // width.
                if (columns.size() ==2){
                    //设置自适应 屏幕宽度
                    int displayWith = getResources().getDisplayMetrics().widthPixels;
                    int padding = CommonUtils.dpToPx(context, 31);
                    double price = displayWith - padding;
                    ViewGroup.LayoutParams params = sub_col_item_lay.getLayoutParams();
                    params.width = (int) (price * 0.5);
                    sub_col_item_lay.setLayoutParams(params);
                }

                LinearLayout item_home_layout = (LinearLayout) item.findViewById(R.id.sub_col_item_home_lay);
                TextView columnTextButton = (TextView) item.findViewById(R.id.sub_col_item_dy_iv);
                RippleView subscribe_col_item_dy_rv = (RippleView) item.findViewById(R.id.sub_col_item_dy_rv);


                titleText.setText(!StringUtils.isEmpty(this.columns.get(i).getColumnName()) ? columns.get(i).getColumnName() : "");
                titleTextDes.setText(!StringUtils.isEmpty(this.columns.get(i).getDescription()) ? columns.get(i).getDescription() : "");

                // The initial style follows the bean's flag, the same way updateSubscribeState and
                // the subscribe callback restyle later.
                GradientDrawable myGrad = (GradientDrawable) columnTextButton.getBackground();
                if (columns.get(i).isIsSubscribed()) {
                    columnTextButton.setText(getResources().getString(R.string.sub_ydy));
                    columnTextButton.setTextColor(getResources().getColor(R.color.text_color_999));
                    //设置边框颜色
                    myGrad.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    columnTextButton.setBackgroundDrawable(myGrad);
                } else {
                    columnTextButton.setText(getResources().getString(R.string.sub_dy));
                    columnTextButton.setTextColor(themeColor);
                    //设置边框颜色
                    myGrad.setStroke(1, themeColor);
                    columnTextButton.setBackgroundDrawable(myGrad);
                }

                subscribe_col_item_dy_rv.setRippleColor(themeColor, 0);


                // The logo loads asynchronously, and GreyscaleImageTarget desaturates it when
                // themeGray is 1.
                new ImageLoader().loadImage(this.columns.get(i).getImgUrl(), new GreyscaleImageTarget(logoImage, theme.themeGray));
                Logger.warn("initData", this.columns.get(i).getColumnID() + this.columns.get(i).getColumnName());
                // The column id is the transition name, matching the Pair built on tap, so the
                // detail screen can animate this logo.
                ViewCompat.setTransitionName(logoImage, this.columns.get(i).getColumnID() + "");

                // position is captured so each listener keeps its own index.
                final int position = i;
                // The resource picks the detail screen: 0 opens SubDetailActivityK, and any other
                // value opens NewSubDetailActivityK.
                int styleType = getResources().getInteger(R.integer.Subscribe_style);
                sub_col_item_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.isFastClick()) {
                            // Stored before launching, so the FlagMessageEvent the detail screen
                            // posts back updates this item.
                            clickedPosition = position;

                            Intent it = new Intent();
                            it.putExtra("cid", columns.get(position).getColumnID() + "");
                            it.putExtra("news_title", columns.get(position).getColumnName() + "");//栏目名字 m
                            it.putExtra("columnFullName", columns.get(position).getColumnName() + "");//传入全称
                            // Empty when there is no image URL. Otherwise a resize query is
                            // appended, and URLs ending in .gif or .GIF get no format suffix while
                            // others also ask for webp.
                            it.putExtra("logourl", columns.get(position).getImgUrl() == null ? "" : columns.get(position).getImgUrl().toString() + (columns.get(position).getImgUrl() != null && (columns.get(position).getImgUrl().toString().endsWith(".gif") || columns.get(position).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                            if (styleType == 0) {
                                it.setClass(context, SubDetailActivityK.class);
                            } else {
                                it.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat aoc = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(logoImage, columns.get(position).getColumnID() + ""));
                            // startActivity with an options Bundle exists from API 16. Older
                            // devices start the screen without the transition.
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(it, aoc.toBundle());
                            } else {
                                context.startActivity(it);
                            }
                        }

                    }
                });

                // text click event
                columnTextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        // Users who are not logged in are sent to the login screen with a toast,
                        // and no request is made.
                        if (ReaderApplication.getInstace().isLogins) {

                            //判断是否是登陆用户，需要判断手机号是否为空
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {

                                Bundle it = new Bundle();
                                it.putBoolean("isBingPhone", true);
                                it.putBoolean("isChangePhone", false);
                                intent.putExtras(it);
                                intent.setClass(context, NewRegisterActivity2.class);
                                context.startActivity(intent);

                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));

                            } else {

                                createPresenter();
                                // v is the tapped button, which the callback restyles in place.
                                subscribeColumn(columns.get(position), (TextView) v, position);

                            }

                        } else {//跳转登录

                            intent.setClass(context, NewLoginActivity.class);
                            context.startActivity(intent);

                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }
                    }
                });

                // Only the last item gets 30px of right padding, because setPadding takes pixels.
                // The others get none.
                if (columns.size() == i+1) {//最后一个
                    item_home_layout.setPadding(0, 0, 30, 0);
                } else {
                    item_home_layout.setPadding(0, 0, 0, 0);
                }

            }
        }
    }

    /**
     * 使其有灰色效果
     */
    private static class GreyscaleImageTarget implements ImageLoader.Callback2 {
        /**
         * greyMode holds themeGray. Only 1 turns on the desaturating filter.
         */
        ImageView imageView;
        int greyMode;

        public GreyscaleImageTarget(CircleImageView logoImage, int themeGray) {
            imageView = logoImage;
            greyMode = themeGray;

        }

        @Override
        public void onImageLoaded(Drawable drawable, String imageUrl) {
            // A null drawable leaves the image view as it was.
            if (drawable != null) {
                ColorMatrix cm = null;
                ColorMatrixColorFilter f = null;
                if (greyMode == 1) {
                    cm = new ColorMatrix();
                    // Saturation 0 turns the colors to greyscale. The filter is set before the
                    // drawable so the image never appears in color.
                    cm.setSaturation(0);
                    f = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(f);
                }
                imageView.setImageDrawable(drawable);
            }

        }

    }

    /** The subscribe calls of this list report through their own callbacks, not these. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }
}
