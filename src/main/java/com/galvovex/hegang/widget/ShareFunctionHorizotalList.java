/*
 * Builds a horizontal row of function buttons, one per ShareFunctionBean, and handles a favourite
 * toggle and comment navigation when a button is tapped. The list constructor stores its arguments
 * and runs initViews, which picks a tint from the application's ThemeData and then inflates one
 * column item per bean. For the item titled "收藏", initViews stores the bean's item map and
 * collected state in fields, and toggleCollect and updateCollectIcon then act on those fields.
 * Both handled taps close the dialog held by the first bean in the list.
 */
package com.galvovex.hegang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.ShareFunctionBean;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class ShareFunctionHorizotalList extends LinearLayout {
    private Context context;
    private LinearLayout contentLayout;
    /**
     * Cache bound to the application context; getAccountInfo reads its "login" entry.
     */
    private CacheManager cacheManager= CacheManager.get(ReaderApplication.applicationContext);
    private List<ShareFunctionBean> shareFunctions;
    /**
     * Reassigned on every loop pass, so after initViews it refers to the icon of the last item in
     * the list, and toggleCollect repaints that view.
     */
    private CircleImageView iconView;
    /**
     * Item map of the "收藏" bean; toggleCollect reads its "title", "pic1" and "fileID" keys.
     */
    private HashMap<String, String> itemMap;
    /**
     * Collected state, read from CollectManager when the item is built and flipped by
     * toggleCollect so the next tap does the opposite.
     */
    private boolean isCollected;
    /**
     * Colour that updateCollectIcon applies as a filter when an item is collected; set in
     * initViews before any item is built.
     */
    int themeTint;
    private ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;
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
    
    /**
     * Context and list must be stored before initViews, because initViews reads both.
     */
    public ShareFunctionHorizotalList(Activity activity,Context context,List<ShareFunctionBean> shareFunctions) {
        super(context);
        this.context=context;
        this.shareFunctions=shareFunctions;
        initViews();
    }

    /**
     * Builds an empty layout, because initViews is not called here.
     */
    public ShareFunctionHorizotalList(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the container, resolves themeTint, then adds one clickable column per bean to the
     * horizontal content layout.
     */
    private void initViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        LinearLayout homeLayout=(LinearLayout) view.findViewById(R.id.video_share_item_home_lay);
        contentLayout=(LinearLayout) view.findViewById(R.id.video_share_context_lay);
        // themeGray 1 selects the grey colour, 0 parses the themeColor string (Color.parseColor
        // throws IllegalArgumentException on an unparseable value), and any other value uses the
        // default theme colour.
        if(themeData.themeGray==1){
            themeTint =getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){//显示主题色调
            themeTint=Color.parseColor(themeData.themeColor);
        }else{
            themeTint=getResources().getColor(R.color.theme_color);
        }
        addView(view);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a null or empty list, only the empty container is shown.
        if(shareFunctions!=null && shareFunctions.size()>0){
            for (int i=0;i<shareFunctions.size();i++){
                View itemView = View.inflate(context, R.layout.video_list_share_col_item, null);
                contentLayout.addView(itemView);
                iconView=(CircleImageView) itemView.findViewById(R.id.share_col_item_iv);
                TextView txt=(TextView) itemView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay=(LinearLayout) itemView.findViewById(R.id.share_col_item_lay);
                LinearLayout itemHomeLay=(LinearLayout) itemView.findViewById(R.id.shape_col_item_home_lay);
                // A null or empty title is shown as an empty label.
                String text=!StringUtils.isEmpty(shareFunctions.get(i).shareFunctioTitle)?shareFunctions.get(i).shareFunctioTitle:"";
                txt.setText(text);
                iconView.setImageResource(shareFunctions.get(i).shareFunctioImg);
                // Only the "收藏" item gets the collected-state icon, looked up by the "fileID"
                // entry of its item map.
                if (shareFunctions.get(i).shareFunctioTitle.equals("收藏")){
                    itemMap=shareFunctions.get(i).getItemMap();
                    isCollected = CollectManager.getInstance().isCollected(itemMap.get("fileID"));
                    updateCollectIcon(isCollected,iconView);
                }else {
                    iconView.setImageResource(shareFunctions.get(i).shareFunctioImg);
                }
                // Copied into a final local so each listener keeps its own position in the list.
                final int index=i;
                itemLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Titles other than the two cases below do nothing when tapped.
                        String shareFunctioTitle=shareFunctions.get(index).shareFunctioTitle;
                        switch (shareFunctioTitle){
                            case "收藏":
                                // Passes the opposite of the current state: a collected item is
                                // removed, and an uncollected one is added.
                                toggleCollect(!isCollected);
                                shareFunctions.get(0).getDialog().dismiss();
                                break;
                            case "评论":
                                shareFunctions.get(0).getDialog().dismiss();
                                // This local uses the map of the tapped bean, not the itemMap
                                // field.
                                HashMap<String, String> itemMap=shareFunctions.get(index).getItemMap();
                                ArticleNavigator.openVideoOrNews(context,itemMap);
                                break;
                        }
                    }
                });
            }

        }
    }
    
    
    /**
     * Always loads the same drawable and applies themeTint as a colour filter only when
     * isCollected is true.
     */
    public void updateCollectIcon(boolean isCollected,CircleImageView updateImage){
        updateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
        if (isCollected){
            updateImage.setColorFilter(themeTint);
        }
    }
    
    /**
     * Adds or removes the stored item through CollectManager, repaints iconView, shows a toast and
     * updates isCollected.
     */
    public void toggleCollect(boolean addCollect) {
        if (addCollect) {
            // addCollect returns whether the add succeeded; that result picks both the icon state
            // and the toast text below.
            boolean b = CollectManager.getInstance().addCollect(itemMap.get("title"), itemMap.get("pic1"), "" + itemMap.get("fileID"),
                    "63");

            updateCollectIcon(b,iconView);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(b ? R.string.collect_success : R.string.collect_fail));
            AnalysisManager.getInstance().recordCollect("新闻", itemMap.get("fileID") + "");
            isCollected = true;
        } else {
            // The result of removeCollect is negated, so a successful removal paints the icon as
            // not collected.
            updateCollectIcon(!CollectManager.getInstance().removeCollect("" + itemMap.get("fileID")),iconView);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            isCollected = false;
        }
    }

}
