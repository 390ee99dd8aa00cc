/*
 * Shows a list of strings as selectable text items in a RecyclerView, with at most one item marked
 * as selected. A map from position to flag holds the selection. It starts with position 0 selected
 * and is reset by select. Each bind paints an item in selectedColor or in grey, depending on that
 * map. A tap reports the item's position and view to the registered listener, which decides
 * whether to call select.
 */
package com.galvovex.hegang.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.util.DrawableUtil;

import java.util.HashMap;
import java.util.List;

public class SelectableTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int selectedColor=0;
    private List<String> items;
    /**
     * Holds one entry per index of items as the list was when the map was built; true means the
     * item is drawn as selected.
     */
    private HashMap<Integer,Boolean> selectedMap;
    private Context context;
    private OnItemClickListener itemClickListener;

    public SelectableTextAdapter(Context context,List<String> items,int selectedColor){
        this.selectedColor=selectedColor;
        this.context=context;
        this.items=items;
        initSelection();
    }

    /**
     * 将选中的状态设置为默认值.
     */
    private void initSelection(){
        selectedMap=new HashMap<>();
        for(int i=0;i<items.size();i++){
            selectedMap.put(i,false);
        }
        // With an empty list no entry exists, so nothing is selected; otherwise index 0 starts
        // selected, e.g. three items give {0=true,1=false,2=false}.
        if(selectedMap.size()>0){
            selectedMap.put(0,true);
        }
    }

    /**
     * 创建一个ViewHolder对象，同时加载我们的Item的布局.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tv_cast_three_item_layout,parent,false);
        return new TextViewHolder(view);
    }

    /**
     * 对我们Item布局中的控件进行数据绑定.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String item=items.get(position);
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.titleText.setText(item);
        // Both backgrounds are rebuilt on every bind through DrawableUtil, and only the colour
        // differs between them.
        final GradientDrawable selected= DrawableUtil.createRoundDrawable(8,selectedColor,false,2);
        final GradientDrawable nomal= DrawableUtil.createRoundDrawable(8, Color.parseColor("#DDDDDD"),false,2);
        if(selectedMap.get(position)){
            textViewHolder.titleText.setTextColor(selectedColor);
            textViewHolder.titleText.setBackgroundDrawable(selected);
        }else{
            textViewHolder.titleText.setTextColor(Color.parseColor("#666666"));
            textViewHolder.titleText.setBackgroundDrawable(nomal);
        }
        // The listener keeps the position given at bind time, and it reads itemClickListener at
        // click time, so a listener set after binding is still used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position,v);
                }
            }
        });
    }


    /**
     * 选中其中的某一个.
     *
     * @param position 索引.
     */
    public void select(int position){
        // Every known index is cleared before the new one is marked, so select(2) on three items
        // leaves {0=false,1=false,2=true}; only the map changes, and item views show it when they
        // are next bound.
        for(int i=0;i<items.size();i++){
            this.selectedMap.put(i,false);
        }
        selectedMap.put(position,true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private class TextViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        public TextViewHolder(View itemView) {
            super(itemView);
            titleText=(TextView) itemView.findViewById(R.id.three_item_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }

    public  interface OnItemClickListener{
        void onItemClick(int position,View view);
    }
}
