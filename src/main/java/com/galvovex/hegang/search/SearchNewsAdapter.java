/*
 * Feeds a list view with search result rows and renders each one as a highlighted title, a
 * relative publish time and a coloured type badge; each row is a map of string fields. The
 * activity hands the adapter its result list and the current keyword through setData, which also
 * triggers a redraw. getView reads the row at each position and reuses the ViewHolder tagged on a
 * recycled view. It then tints the badge from the application-wide theme.
 */
package com.galvovex.hegang.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.util.ColorUtil;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 搜索结果Adapter
 */
public class SearchNewsAdapter extends BaseAdapter {

    /**
     * setData and the constructor store the caller's list reference, so a caller that later
     * changes that same list must call setData or notifyDataSetChanged again.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private String keyword;
    private Context context;

    /**
     * Theme settings come from the application object cast to ThemeData; themeGray 1 selects the
     * grey look, and any other value selects the theme colour.
     */
    private ThemeData theme =((ThemeData)ReaderApplication.applicationContext);

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
        this.keyword = "";
    }

    public void setData(ArrayList<HashMap<String, String>> items, String keyword) {
        this.items = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A recycled view without a tag is inflated anew, so every view returned here carries a
        // ViewHolder tag.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HashMap<String, String> item = items.get(position);
        String title = MapUtil.getStringValue(item, "title");
        String time = MapUtil.getStringValue(item, "publishTime");

        // 获取时间戳,并格式化输出
        time = DateUtil.toRelativeTime(time);

        // Every occurrence of the keyword is matched case-sensitively and wrapped in a red font
        // tag before Html.fromHtml renders it; for title 'city news' and keyword 'news' the markup
        // becomes city <font color='#FF0000'>news</font>.
        if(keyword != null) {

            title = title.replace(keyword, "<font color='#FF0000'>"+ keyword +"</font>");
        }

        viewHolder.newsItemTitle.setText(Html.fromHtml(title));
        viewHolder.time.setText(time);

        int articleType = MapUtil.getIntValue(item, "articleType");
        // The badge label is picked by numeric articleType; type 5 and any value not listed here
        // set no text.
        if (articleType == 0) {
            viewHolder.tvArticleType.setText("图文");
        } else if (articleType == 1) {
            viewHolder.tvArticleType.setText("图集");
        } else if (articleType == 2) {
            viewHolder.tvArticleType.setText("视频");
        } else if (articleType == 3) {
            viewHolder.tvArticleType.setText("专题");
        } else if (articleType == 4) {
            viewHolder.tvArticleType.setText("链接");
        } else if (articleType == 6) {
            viewHolder.tvArticleType.setText("直播");
        }else if (articleType == 99) {
            viewHolder.tvArticleType.setText("数字报");
        }

        //设置主题
        if (theme.themeGray == 1) {
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.tvArticleType.getBackground();
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.tvArticleType.getBackground();
            // A blank themeColor is filled from the theme_color resource and written back to the
            // shared theme object, so later rows and other screens read the same hex string.
            if (theme != null && StringUtils.isBlank(theme.themeColor))
                theme.themeColor = ColorUtil.toHexString(context.getResources().getColor(R.color.theme_color));
            gradientDrawable.setStroke(1, Color.parseColor(theme.themeColor));
            gradientDrawable.setColor(Color.parseColor(theme.themeColor));
        }
        return view;
    }

     static class ViewHolder {
        @Bind(R.id.news_item_title)
        TextView newsItemTitle;
        @Bind(R.id.time)
        TextView time;
         @Bind(R.id.tv_article_type)
         TextView tvArticleType;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }
}
