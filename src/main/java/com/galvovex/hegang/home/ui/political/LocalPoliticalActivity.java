/*
 * Shows the child columns of one local political column in a grid and opens a detail screen for
 * the tapped column. initArguments stores the parent id, and initViews styles the status bar,
 * wires the adapter to the shared columns list and picks a placeholder image. initData starts the
 * network request, whose callback appends results to that same list and notifies the adapter. Half
 * a second later the callback hides the loading spinner, on success and on error alike. Tapping a
 * cell passes that column's id and name to LocalPoliticalDetailActivity.
 */
package com.galvovex.hegang.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {

    private int localPoliticalId;

    /**
     * Image shown while a cell's picture loads and when a column has no image URL; it is chosen
     * once in initViews.
     */
    private Drawable placeholderDrawable;

    /**
     * List the adapter reads directly and the request callback appends to; click positions index
     * into it.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private LocalPoliticalAdapter adapter;

    @Bind(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Application-wide theme settings; initViews may rewrite themeGray here, and every other
     * reader of this object then sees the new value.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initData() {
        loadChildColumns();
    }

    private void loadChildColumns() {
        RequestManager.getInstance().signedGetWithToken(String.valueOf(localPoliticalId), "", new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // An empty response skips parsing but still falls through to the delayed spinner
                // hide below.
                if (!StringUtils.isEmpty(response)) {
                    ColumnsResponse columnObjects = ColumnsResponse.objectFromData(response);
                    // Only a parsed response with at least one child column changes the grid; the
                    // items are appended to the existing list rather than replacing it.
                    if (columnObjects != null && columnObjects.columns != null && columnObjects.columns.size() > 0) {
                        columns.addAll(columnObjects.columns);
                        adapter.notifyDataSetChanged();
                        // The title is taken from the parent column object carried in the same
                        // response.
                        setTitle(columnObjects.column.columnName);
                    }
                }

                // Timer runs the task on its own background thread after 500 ms, so the visibility
                // change is posted back to the UI thread, the only thread allowed to touch views.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });

                    }
                }, 500);
            }

            @Override
            public void onError(String msg) {
                // On error the grid is left unchanged; only the log entry and the delayed spinner
                // hide happen.
                Logger.info(activityName, activityName + "-getLocalPoliticalColumnsInfo-onFail:" + msg);

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Bundle.getInt returns 0 when the "localPoliticalID" extra is absent, so the request
        // would then use id 0.
        localPoliticalId = bundle.getInt("localPoliticalID");
    }

    @Override
    protected void initViews() {
        // The window flags and the status bar color used below exist only from API 21 on;
        // applyStatusBarColor does the actual coloring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A custom theme (themeGray 0) with no color string is moved to mode 2, so
            // Color.parseColor never receives an empty string; for example, themeGray 0 with
            // themeColor "" becomes 2 and picks R.color.theme_color.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int toolbar_color = 0;
            if (themeData.themeGray == 1) {
                toolbar_color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                toolbar_color = Color.parseColor(themeData.themeColor);
            } else {
                toolbar_color = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();//统一调用
        }

        // The adapter works on the activity's own list, so appending to columns and calling
        // notifyDataSetChanged is enough to refresh the grid.
        adapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(adapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // These keys must match the ones LocalPoliticalDetailActivity.initArguments reads;
                // position i indexes columns because the adapter draws cells from the same list.
                Intent intent = new Intent(activity, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localColumnId", columns.get(i).columnID);
                bundle.putString("localColumnName", columns.get(i).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //加载占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
        } else {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    public class LocalPoliticalAdapter extends BaseAdapter {

        public LocalPoliticalAdapter(ArrayList<NewColumn> columns) {
            // Reassigns the outer field to the given list; as called from initViews, this is the
            // same list the field already holds.
            LocalPoliticalActivity.this.columns = columns;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of an exception.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids; the click handler uses the position directly.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            // Holder pattern: a new cell is inflated and bound once, and a recycled cell gets its
            // holder back from the tag instead of looking up its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.home_local_political_grid_item, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            NewColumn item = columns.get(i);
            if (item != null) {
                holder.homePoliticalGriditemTitle.setText(item.columnName);
                if (!StringUtils.isEmpty(item.imgUrl)) {
                    // The query string asks the image host for a 480 by 270 fill-cropped WebP
                    // copy, and Glide shows placeholderDrawable until it arrives; loading into the
                    // holder's view also replaces any earlier request made for a recycled cell.
                    Glide.with(activity).load(item.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").placeholder(placeholderDrawable).centerCrop().into(holder.homePoliticalGriditemImage);
                } else {
                    // Setting the placeholder directly also replaces an image left over from the
                    // cell's previous column.
                    holder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }
            }

            return convertView;
        }

        /**
         * The two fields are filled by the generated MyViewHolder binder when the constructor
         * calls ButterKnife.bind.
         */
        class MyViewHolder {
            @Bind(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @Bind(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;
            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
