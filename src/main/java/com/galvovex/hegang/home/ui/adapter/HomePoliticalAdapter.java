package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.widget.HeaderItemListener;
import com.galvovex.hegang.widget.NewHeaderView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The political column's list: its top news in a header carousel, then the list items, where an item of type "title"
 * is the section heading (the column's name) and every other item is an article row drawn as in NewsAdapter.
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
        articles = new NewsAdapter(context, items, 0, column);
        articles.columnId = columnId;
        notifyDataSetChanged();
    }

    private int headRows() {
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
        return articles.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headRows()) return articles.getViewTypeCount();
        if ("title".equals(items.get(position - headRows()).get("type"))) return articles.getViewTypeCount() + 1;
        return articles.getItemViewType(position - headRows());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headRows()) {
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
            TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            title.setPadding(24, 24, 24, 8);
            title.setText(column != null ? column.getColumnName() : "");
            return title;
        }
        return articles.getView(position - headRows(), convertView, parent);
    }

    public void pausePlayer() {
        articles.stopPlayer();
    }

    public void resumePlayer() {
        articles.resumePlayer();
    }
}
