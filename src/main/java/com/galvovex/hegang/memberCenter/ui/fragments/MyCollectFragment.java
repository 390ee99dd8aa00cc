/*
 * Lists the user's saved articles from CollectProvider, newest first, opens the matching detail
 * screen on tap, and offers removal on a long press. onResume points the host activity's intent at
 * the provider URI and calls refreshList, which loads rows through loadCollectList and either
 * installs a new adapter or shows an empty state. loadCollectList copies each cursor row into a
 * string map. collectList is shared state: click positions index into it, so it must hold the same
 * items in the same order as the adapter. A deletion reloads the rows and reuses the existing
 * adapter.
 */
package com.galvovex.hegang.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.hegang.memberCenter.adapter.CollectAdapter;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.provider.CollectColumns;
import com.galvovex.hegang.provider.CollectProvider;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏
 */
public class MyCollectFragment extends AccountBaseFragment implements AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener {
    private String TAG = "MyCollectFragment";

    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Holds only the latest query, which loadCollectList closes before returning.
     */
    private Cursor cursor = null;
    /**
     * Null until onResume sets it, so loadCollectList must not run before the first resume.
     */
    private Uri collectUri = null;
    private CollectAdapter adapter = null;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Items behind the list view; onItemClick and onItemLongClick read it by adapter position.
     */
    ArrayList<HashMap<String, String>> collectList = new ArrayList<HashMap<String, String>>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onArgumentsReady(Bundle paramBundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes the host activity's own intent, setting its data and action; collectUri is then
        // read back from it, so it equals CollectProvider.CONTENT_URI.
        Intent intent = activity.getIntent();
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_PICK);
        collectUri = intent.getData();

        // Reloading on every resume picks up collections added or removed on other screens.
        refreshList();
    }

    private ArrayList<HashMap<String, String>> loadCollectList() {
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();
        // Columns are read by position, so the order of CollectColumns.PROJECTION must match these
        // indices: 0 id, 1 title, 2 abstract, 3 icon, 4 middle picture, 5 URL, 7 news id, 8 share
        // URL, 9 parent column, 10 column id, 11 active time, 12 data type, 13 extra property.
        cursor = activity.getContentResolver().query(collectUri, CollectColumns.PROJECTION, null, null, "COLLECT_TIME desc");
        // A null or empty cursor yields an empty list, which refreshList turns into the empty
        // state.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("colectID", String.valueOf(cursor.getInt(0)));
                // Column 5 is stored twice, under theUrl and under theContentUrl, so both keys
                // always hold the same value.
                item.put("theUrl", cursor.getString(5));
                item.put("theIcon", cursor.getString(3));
                item.put("theAbstract", cursor.getString(2));
                item.put("theTitle", cursor.getString(1));
                item.put("theNewsID", String.valueOf(cursor.getInt(7)));
                item.put("middlePicPath", cursor.getString(4));
                item.put("theShareUrl", cursor.getString(8));
                item.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
                item.put("theContentUrl", cursor.getString(5));
                item.put("columnId", cursor.getString(10));
                item.put("activeTime", cursor.getString(11));
                item.put("datatype", cursor.getString(12));
                item.put("extproperty", cursor.getString(13));
                mList.add(item);
                cursor.moveToNext();
            }
        }
        Logger.info(TAG, TAG + "-getCollectList-" + mList.toString());
        // The cursor is closed even when it had no rows; all data has already been copied into the
        // maps.
        if (cursor != null) {
            cursor.close();
        }
        return mList;
    }

    private void refreshList() {
        ArrayList<HashMap<String, String>> lst = loadCollectList();
        Logger.info(logTag, logTag + "-getCollectList-" + lst.toString());
        collectList.clear();
        // The field now points to the same list object that is passed to the new adapter, so click
        // positions line up with the rows shown.
        collectList = lst;
        // A new adapter is built on each refresh that has rows; with no rows, the list is hidden
        // and the text and image are shown instead.
        if (lst.size() > 0) {
            adapter = new CollectAdapter(activity, lst);
            lvMyCollect.setAdapter(adapter);
            lvMyCollect.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            lvMyCollect.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_collect_data));
            // With themeGray 1, a saturation of 0 renders the empty-state image in greyscale,
            // matching the grey theme.
            if(theme.themeGray  == 1){
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                ivNoData.setColorFilter(filter);
            }
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initViews() {
        // The fragment itself handles both short and long presses on list items.
        lvMyCollect.setOnItemClickListener(this);
        lvMyCollect.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored data type picks the screen to open: "1" goes to the image viewer, "8" or "4"
        // to the link activity, "99" to the e-paper reader, "71" to the video screen only when the
        // resource flag is set, and any other type to the generic news detail.
        HashMap<String, String> item = collectList.get(position);
        String atype = MapUtil.getStringValue(item, "datatype");
        if (atype.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.info(TAG, "点击查看某一个图片");
            // theNewsID always parses, because it was written from cursor.getInt.
            bundle.putInt("news_id", Integer.parseInt(MapUtil.getStringValue(item, "theNewsID")));
            bundle.putInt("column_id", Integer.parseInt(item.get("theParentColumnId")));
            intent.putExtras(bundle);
            intent.setClass(context, ImageViewActivity.class);
            activity.startActivity(intent);
        } else if (atype.equals("8") || atype.equals("4")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", atype);// 稿件类型
            bundle.putString("news_title", item.get("theTitle"));// 稿件标题
            bundle.putInt("news_id", Integer.parseInt(item.get("theNewsID")));// 稿件ID
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        } else if ("99".equals(atype)) {//电子报纸
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");// 稿件类型
            bundle.putString("news_title", item.get("theTitle"));// 稿件标题
            bundle.putString("column_url", item.get("theContentUrl"));
            // columnId was read with getString from column 10, so Integer.parseInt throws
            // NumberFormatException if that column is null or not numeric.
            bundle.putInt("column_id", Integer.parseInt(item.get("columnId")));// 栏目id
            bundle.putInt("news_id", Integer.parseInt(item.get("theNewsID")));// 稿件ID
            intent.putExtras(bundle);
            intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            activity.startActivity(intent);
        } else if ("71".equals(atype) && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//视频
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", Integer.parseInt(item.get("theNewsID")));// 稿件ID
            bundle.putInt("column_id", MapUtil.getIntValue(item, "columnId"));// 栏目id
            bundle.putString("article_type", atype);// 稿件类型
            bundle.putString("news_title", MapUtil.getStringValue(item, "theTitle"));// 稿件标题
            bundle.putString("currentPos", "0");
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", item.get("theTitle"));
            bundle.putInt("news_id", Integer.parseInt(item.get("theNewsID")));
            bundle.putString("column_url", item.get("theContentUrl"));
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                   long id) {
        final HashMap<String, String> item = collectList.get(position);
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(getResources().getString(R.string.setting_collect));
        builder.items(R.array.mycollect_values);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which,
                          CharSequence text) {
                int theCollectID = Integer.parseInt(item.get("colectID"));
                // The row URI is formed by appending the numeric collect id, which was read from
                // column 0.
                Uri theUri = ContentUris.withAppendedId(Uri.parse("content://com.galvovex.hegang.provider.collectprovider/collectlib"),
                        theCollectID);
                Logger.info(logTag, logTag + "-theUri-" + theUri.toString());
                int ret = activity.getContentResolver().delete(theUri, null, null);
                Logger.info(logTag, logTag + "-ret-" + ret);
                // If no row was deleted, the list and the views stay as they were, with no message
                // shown.
                if (ret > 0) {
                    ToastUtil.showShort(context, getResources().getString(R.string.setting_collect_remove));
                    ArrayList<HashMap<String, String>> cList = loadCollectList();// 重新加载数据源
                    collectList = cList;
                    // The existing adapter is reused when there is one and rows remain; otherwise
                    // the empty state is shown, as when the last remaining item is deleted and
                    // cList has size 0.
                    if (adapter != null && cList != null && cList.size() > 0) {
                        adapter.setItems(cList);
                        adapter.notifyDataSetChanged();
                        lvMyCollect.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.GONE);
                    } else {
                        lvMyCollect.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getResources().getString(R.string.no_collect_data));
                        if(theme.themeGray  == 1){
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            ivNoData.setColorFilter(filter);
                        }
                    }
                }
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
        // Returning true consumes the long press, so no item click fires for the same gesture.
        return true;
    }
}
