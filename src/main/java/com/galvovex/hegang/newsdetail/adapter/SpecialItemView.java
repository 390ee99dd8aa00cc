/*
 * Builds one column block of a special-topic list. The constructor inflates the block's layout
 * into itself, binds the views, and attaches a NewsAdapter made from the column at the given
 * position. bindData then turns each response's list entries into string maps by round-tripping
 * them through JSON and hands them to that adapter. It shows or hides the whole block depending on
 * whether there are entries. Construction must happen before bindData, because bindData relies on
 * the bound views and the adapter.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.hegang.util.GsonUtil;
import com.galvovex.hegang.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {

    @Bind(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;
    /**
     * Starts empty and is handed to the NewsAdapter at construction. Later data arrives through
     * adapter.setData, not through this list.
     */
    private ArrayList<HashMap<String, String>> subItems = new ArrayList<>();
    private NewsAdapter adapter;
    private View itemView;

    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> items, int position) {
        super(context);
        init(context, activity, items, position);
    }

    private void init(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> items, int position) {
        // With a non-null root, inflate attaches the layout to this view and returns that root.
        // The bind call that follows therefore binds the fields of this object.
        itemView = LayoutInflater.from(context).inflate(R.layout.news_special_item, this);
        ButterKnife.bind(itemView);
        NewsSpecialDataResponse.ColumnEntity specialColumn = items.get(position).getColumn();
        // The adapter keeps the column name and converted column bean from the item at position,
        // and it starts with no rows until bindData supplies them.
        adapter = new NewsAdapter(context, subItems, 0, specialColumn.getColumnName(), ExchangeColumnBean.exchangeSpecialColumn(specialColumn));
        mlvSubColumnList.setAdapter(adapter);
    }

    public void bindData(NewsSpecialDataResponse response, boolean hideReadCount) {
        List<NewsSpecialDataResponse.ListEntity> listEntities = response.getList();

        // A null or empty list collapses the block with GONE, so it takes no space in the parent
        // list.
        if (listEntities != null && listEntities.size() > 0) {
            String entities = GsonUtil.listToJson(response.getList());
            ArrayList<HashMap<String, String>> subItems = parseSubItems(entities);

            // If every entry failed to parse or produced an empty map, the visibility and title
            // are left as they were.
            if (subItems.size() > 0) {
                //有数据时显示
                rlNewsSpecailItem.setVisibility(VISIBLE);
                tvSpecialSubColumnName.setVisibility(VISIBLE);
                mlvSubColumnList.setVisibility(VISIBLE);

                if (adapter != null) {
                    adapter.setData(subItems, response.getColumn().getColumnName());
                    adapter.setHideReadCount(hideReadCount);
                    adapter.notifyDataSetChanged();
                }

                tvSpecialSubColumnName.setText(response.getColumn().getColumnName());
            }
        }else{
            //无数据时,直接隐藏,不影响排版
            rlNewsSpecailItem.setVisibility(GONE);
            tvSpecialSubColumnName.setVisibility(GONE);
            mlvSubColumnList.setVisibility(GONE);
        }
    }

    /**
     * Converts a JSON array of objects into one map per object, with every value turned into a
     * string. For example, [{"id":5,"title":"a"}] gives one map {id="5", title="a"}. Objects with
     * no keys are skipped. Any parse error stops the loop and returns the maps collected so far,
     * or an empty list.
     */
    private ArrayList<HashMap<String, String>> parseSubItems(String entities) {
        ArrayList<HashMap<String, String>> subItems = new ArrayList<HashMap<String, String>>();

        try {
            JSONArray jsonArray = new JSONArray(entities);
            if (jsonArray.length() > 0) {
                for (int i = 0, j = jsonArray.length(); i < j; i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    HashMap<String, String> item = new HashMap<String, String>();

                    Iterator<?> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        String value = jsonObject.get(key).toString();
                        item.put(key, value);
                    }
                    if (item.size() > 0) subItems.add(item);
                }
            }
        } catch (Exception e) {
        }
        return subItems;
    }

}
