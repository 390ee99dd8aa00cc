/*
 * Builds a horizontal row of share targets, one per ShareRouteBean, each with a title and an icon
 * loaded by Glide; tapping a target sends the news item to the matching ShareSDK platform or
 * copies its link. The six-argument constructor stores the ids, builds shareText from three string
 * resources and runs initViews; the other two constructors build no items. On each tap the handler
 * checks that newsId and columnId are non-empty, registers the share through
 * ShareHelper.setShareInfo, and then acts on the route's title. After each platform share, the
 * handler posts the same SessionInfo event on EventBus.
 */
package com.galvovex.hegang.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.ShareRouteBean;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShareRouteHorizotalList extends LinearLayout {
    private Context context;
    private LinearLayout homeLayout;
    private LinearLayout contentLayout;
    /**
     * Cache bound to the application context; getAccountInfo reads its "login" entry.
     */
    private CacheManager cacheManager= CacheManager.get(ReaderApplication.applicationContext);
    private List<ShareRouteBean> shareRoutes;
    private ShareHelper shareHelper;
    /**
     * newsId and columnId must both be non-empty before any tap does anything; fileId must parse
     * as a decimal integer to build the news URL.
     */
    private String newsId;
    private String columnId;
    private String fileId;
    /**
     * Fixed at 1, so the extra bottom padding in initViews is applied only if this value is
     * changed.
     */
    private int style=1;
    /**
     * Text sent with every share and placed before the URL when the link is copied.
     */
    private String shareText;
    /**
     * Returns the Account parsed from the cached "login" string, or null when that string is
     * missing, empty or only whitespace.
     */
    public Account getAccountInfo(){
        Account accountData=null;
        String oauth = cacheManager.getAsString("login");
        if(oauth!=null &&!oauth.trim().equals("") ){
            Account accountInfo =Account.objectFromData(oauth);
            accountData=accountInfo;
        }else{

        }
        return accountData;
    }
    
    public ShareRouteHorizotalList(Activity activity,Context context,List<ShareRouteBean> shareRoutes,String newsId,String columnId,String fileId) {
        super(context);
        ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;
        this.context=context;
        this.shareRoutes=shareRoutes;
        this.newsId=newsId;
        this.columnId=columnId;
        this.fileId=fileId;
        // Built from three resources, left text + app name + right text, and must exist before
        // initViews attaches listeners that read it.
        shareText=getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);

        initViews();
    }

    /**
     * Builds an empty layout, because neither the route list nor initViews is set up here.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attrs){
        super(context, attrs);
        ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;
    }


    private void initViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        // ShareHelper is obtained as a singleton with the application context and is shared by
        // every item's listener.
        shareHelper= ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        homeLayout=(LinearLayout) view.findViewById(R.id.video_share_item_home_lay);
        contentLayout=(LinearLayout) view.findViewById(R.id.video_share_context_lay);
        // Any style other than 1 adds 4 dp of bottom padding to the outer layout.
        if (style!=1){
            homeLayout.setPadding(0,0,0, CommonUtils.dpToPx(context, 4.0f));
        }
        addView(view);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a null or empty list, only the empty container is shown.
        if(shareRoutes!=null && shareRoutes.size()>0){
            for (int i=0;i<shareRoutes.size();i++){
                View itemView = View.inflate(context, R.layout.video_list_share_col_item, null);
                contentLayout.addView(itemView);
                CircleImageView iconView=(CircleImageView) itemView.findViewById(R.id.share_col_item_iv);
                TextView txt=(TextView) itemView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay=(LinearLayout) itemView.findViewById(R.id.share_col_item_lay);
                LinearLayout itemHomeLay=(LinearLayout) itemView.findViewById(R.id.shape_col_item_home_lay);
                String text=!StringUtils.isEmpty(shareRoutes.get(i).getShareRouteTitle())?shareRoutes.get(i).getShareRouteTitle():"";
                txt.setText(text);
                // Glide loads each route's image into its round icon and keeps the decoded
                // resource in its disk cache.
                Glide.with(context).load(shareRoutes.get(i).getShareRouteImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iconView);

                // Copied into a final local so each listener keeps its own position in the list.
                final int index=i;
                itemLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareRouteBean shareRouteBean=shareRoutes.get(index);
                        Logger.warn("itemLay","点击了谁："+shareRouteBean.getShareRouteTitle());
                        // Taps are ignored unless newsId and columnId are both non-null and
                        // non-empty; columnId is used only in this check.
                        if (newsId!=null && !newsId.equals("") && columnId!=null && !columnId.equals("")){
                            String canshareoutside1 =  "0";
                            // Called before the platform is chosen, so it also runs for titles
                            // that match no case below.
                            shareHelper.setShareInfo(newsId,fileId+"", canshareoutside1,  "3");
                            // Matches the route title exactly; a title with no matching case does
                            // nothing more after setShareInfo.
                            switch (shareRouteBean.getShareRouteTitle()){
                                case "微信好友":
                                    // Integer.valueOf(fileId) throws NumberFormatException unless
                                    // fileId is a decimal integer such as "1024", and the same
                                    // applies in every case below.
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(Wechat.NAME));
                                    // Posted after the share call returns, with the same arguments
                                    // in each platform case.
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));
                                    break;
                                case "微信朋友圈":
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(WechatMoments.NAME));
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));
                                    break;
                                case "QQ":
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(QQ.NAME));
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));

                                    break;
                                case "QQ空间":
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(QZone.NAME));
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));

                                    break;
                                case "新浪微博":
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(SinaWeibo.NAME));
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));

                                    break;
                                case "信息":
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(ShortMessage.NAME));
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));

                                    break;
                                case "邮件":
                                    shareHelper.sharePlatform(shareText, newsId, "", shareRouteBean.getPic1(),
                                            shareHelper.buildNewsUrl(Integer.valueOf(fileId), context), ShareSDK.getPlatform(Email.NAME));
                                    EventBus.getDefault().post(new SessionInfo(640, "分享"));

                                    break;
                                case "复制链接":
                                    // Copying the link shares nothing through ShareSDK and posts
                                    // no EventBus event; it only fills the clipboard and shows a
                                    // toast.
                                    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The copied text is the share text, a newline, then the news URL.
                                    String copy_string = shareText+"\n"+shareHelper.buildNewsUrl(Integer.valueOf(fileId), context);
                                    // The clip label is the app name, and the clip body is
                                    // copy_string.
                                    ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), copy_string);
                                    cm.setPrimaryClip(mClipData);
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                                    break;

                            }
                        }
                    }
                });

            }

        }
    }
}
