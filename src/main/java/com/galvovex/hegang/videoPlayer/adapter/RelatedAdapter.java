/*
 * Supplies rows for a list of related entries from a video detail response, each row showing a
 * title and a publish time. Rows are recycled through a ViewHolder kept in the view tag. Taps go
 * to an optional listener that is set after construction.
 */
package com.galvovex.hegang.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.hegang.widget.TypefaceTextView;

import java.util.List;

public class RelatedAdapter extends BaseAdapter {

    private Context context;
    private List<VideoDetailResponse.RelatedEntity> relatedItems;
    private RelatedAdapter.OnItemClickListener clickListener;

    /**
     * The list is kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public RelatedAdapter(Context context,List<VideoDetailResponse.RelatedEntity>relatedItems){
        this.relatedItems = relatedItems;
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows.
        return  relatedItems == null? 0:relatedItems.size();
    }

    @Override
    public Object getItem(int i) {
        return relatedItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row, so a new one is inflated and its holder stored in the
        // tag. A recycled row reuses the holder it already has.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_related_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final VideoDetailResponse.RelatedEntity item = relatedItems.get(position);
        viewHolder.related_title.setText(item.getTitle());
        viewHolder.related_time.setText(item.getpublishTime());

        // A fresh listener is attached on every bind so the captured position and item match what
        // the row shows now. clickListener is read at click time, so a listener set later still
        // applies.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onItemClick(position,item);
                }
            }
        });


        return view;
    }

    static  class  ViewHolder{
        @Bind(R.id.related_title)
        TypefaceTextView related_title;

        @Bind(R.id.related_time)
        TypefaceTextView related_time;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public interface  OnItemClickListener{
        void onItemClick(int position , VideoDetailResponse.RelatedEntity item);
    }
    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
