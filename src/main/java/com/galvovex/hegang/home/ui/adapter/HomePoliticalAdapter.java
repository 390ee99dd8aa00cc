/*
 * Wraps a NewsAdapter over the same items list and adds three row kinds of its own, shifting
 * positions by one when there is news for a header. getItemViewType picks each row's kind,
 * checking in the order header, title, column, then article. getView draws the first three kinds
 * itself and hands article rows to the wrapped adapter at the shifted position. updateData
 * replaces every field and rebuilds that NewsAdapter, and the player calls go to whichever one is
 * current.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.home.ui.political.HomePoliticalListActivity;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.HeaderItemListener;
import com.galvovex.hegang.widget.NewHeaderView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The political column's list: its top news in a header carousel, then the list items, where an item of type "title"
 * is the section heading (the column's name), an item of the political list (a child column with its first articles) is
 * drawn as HomePoliticalListActivity draws it, and every other item is an article row drawn as in NewsAdapter.
 */
public class HomePoliticalAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HashMap<String, String>> items, news;
    private String keyword;
    private int columnId;
    private Column column;
    private NewsAdapter articles;

    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> news,
                                String keyword, int columnId) {
        this(context, items, news, keyword, columnId, null);
    }

    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> news,
                                String keyword, int columnId, Column column) {
        this.context = context;
        updateData(items, news, keyword, columnId, column);
    }

    public void updateData(ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> news, String keyword,
                           int columnId, Column column) {
        this.items = items;
        this.news = news;
        this.keyword = keyword;
        this.columnId = columnId;
        this.column = column;
        // A new NewsAdapter is made on each update, and any state kept in the old one is not
        // carried over.
        articles = new NewsAdapter(context, items, 0, column);
        articles.columnId = columnId;
        notifyDataSetChanged();
    }

    private int headRows() {
        // One header row when there is news, none otherwise. Every other method subtracts this
        // from the position to index items, so news must not be null.
        return news.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCount() {
        return headRows() + items.size();
    }

    @Override
    public Object getItem(int position) {
        return position < headRows() ? news : items.get(position - headRows());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The wrapped adapter's types keep their numbers 0 to N-1, and three more follow: N for
        // the header, N+1 for a title, N+2 for a column. For example, N = 4 gives types 0 to 6 and
        // a count of 7.
        return articles.getViewTypeCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headRows()) return articles.getViewTypeCount();
        // A title item is checked before the column key, so an item with both is drawn as a title.
        if ("title".equals(items.get(position - headRows()).get("type"))) return articles.getViewTypeCount() + 1;
        if (items.get(position - headRows()).containsKey("column")) return articles.getViewTypeCount() + 2;
        // The shifted position is passed on because the wrapped adapter indexes the same items
        // list, which has no header row.
        return articles.getItemViewType(position - headRows());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headRows()) {
            // The header is built anew on every call and convertView is not reused for it. Its
            // ratio comes from a string resource parsed as a double, so that string must be
            // numeric.
            NewHeaderView header = new NewHeaderView(context, news.size(), columnId,
                    Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)), false, column,
                    new HeaderItemListener() {
                        @Override
                        public void onHeaderItemClick(HashMap<String, String> map) {
                            articles.openArticle(null, map);
                        }
                    });
            header.setHeaders(news);
            return header;
        }
        if (getItemViewType(position) == articles.getViewTypeCount() + 1) {
            // A recycled view is reused only if it is a TextView. The padding is in raw pixels,
            // and every title row shows the column's name, or nothing when no Column was given.
            TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            title.setPadding(24, 24, 24, 8);
            title.setText(column != null ? column.getColumnName() : "");
            return title;
        }
        if (getItemViewType(position) == articles.getViewTypeCount() + 2) {
            // The column row's data is the JSON string stored under the item's column key, parsed
            // each time the row is drawn.
            return politicalRow(NewColumn.objectFromData(items.get(position - headRows()).get("column")), convertView, parent);
        }
        return articles.getView(position - headRows(), convertView, parent);
    }

    /** A child column's row: its name, description and head image; a tap opens it as HomePoliticalListActivity's rows do. */
    private View politicalRow(final NewColumn political, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
        ((TextView) row.findViewById(R.id.tv_home_poli_name)).setText(political.columnName == null ? "" : political.columnName);
        ((TextView) row.findViewById(R.id.tv_home_poli_job)).setText(political.description == null ? "" : political.description);
        ImageView head = (ImageView) row.findViewById(R.id.img_home_political_item_head);
        // The image view is hidden for a column without an image URL, so a recycled row does not
        // show the previous column's picture.
        head.setVisibility(StringUtils.isEmpty(political.imgUrl) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(political.imgUrl)) {
            Glide.with(context).load(political.imgUrl).placeholder(R.drawable.new_home_political_head).centerCrop().into(head);
        }
        // The listener is set again on each bind, so a recycled row opens the column it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePoliticalListActivity.openColumn(context, political);
            }
        });
        return row;
    }

    public void pausePlayer() {
        articles.stopPlayer();
    }

    public void resumePlayer() {
        articles.resumePlayer();
    }
}
