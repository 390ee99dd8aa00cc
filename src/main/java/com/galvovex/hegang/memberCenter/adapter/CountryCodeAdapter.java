/*
 * Lists country names with their dialing codes in a RecyclerView, grouped under sticky headers by
 * the first character of each entry's sort letters. The row whose code matches the code passed at
 * construction is drawn in a highlight color with a tinted icon. Every other row is black with the
 * icon hidden. Row clicks report the adapter position to the listener set through
 * setOnItemClickListener. Items come from ListRecyclerAdapter via replaceItems, which also
 * notifies the view.
 */
package com.galvovex.hegang.memberCenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.memberCenter.beans.CountryCodeMobel;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.widget.ThemeAware;
import com.galvovex.hegang.widget.sticky.StickyHeaderAdapter;

import java.util.List;

/**
 * 国际长途区号选择
 */

public class CountryCodeAdapter extends ListRecyclerAdapter<CountryCodeMobel, CountryCodeAdapter.CountryCodeViewHolder>
        implements StickyHeaderAdapter<RecyclerView.ViewHolder>, ThemeAware {

    private Context context;
    /**
     * Code of the currently chosen country, compared as text with each item's code; it must be
     * non-null since equals is called on it.
     */
    private String selectedCode;
    private OnItemClickListener listener;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> data, String mStringExtra) {
        this.context = context;
        this.selectedCode = mStringExtra;
        replaceItems(data);
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, final int position) {
        holder.countryName.setText(getItem(position).getCountry());
        holder.countryCode.setText(getItem(position).getCode());
        // Both branches set the text colors and icon visibility, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (selectedCode.equals(String.valueOf(getItem(position).getCode()))) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            //改变颜色
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.title_submit));
            int color;
            // A themeGray of 1 selects the grey resource and 0 parses the theme's own color
            // string; any other value falls back to the app theme color.
            if (theme.themeGray == 1) {
                color = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                color = Color.parseColor(theme.themeColor);
            } else {
                color = context.getResources().getColor(R.color.theme_color);
            }
            Bitmap grey = BitmapUtils.tintBitmap(bitmap, color);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(grey);
            holder.flagIcon.setImageDrawable(bitmapDrawable);
            holder.countryCode.setTextColor(color);
            holder.countryName.setTextColor(color);
        } else {
            holder.flagIcon.setVisibility(View.INVISIBLE);
            holder.countryCode.setTextColor(context.getResources().getColor(R.color.black));
            holder.countryName.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false);
        return new CountryCodeViewHolder(view);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows sharing a first sort letter share a header because the id is that character's code:
        // 'A' gives 65 and 'B' gives 66. getSortLetters must be non-empty.
        return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_header, parent, false);
        // The header needs no holder fields, so an anonymous subclass wraps the inflated view,
        // which onBindHeaderViewHolder casts to TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        ((TextView) viewholder.itemView).setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        public TextView countryName;
        public TextView countryCode;
        public ImageView flagIcon;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            countryName = (TextView) itemView.findViewById(R.id.tv_country_code_name);
            countryCode = (TextView) itemView.findViewById(R.id.tv_country_code);
            flagIcon = (ImageView) itemView.findViewById(R.id.img_country_code_is_show);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before any row is clicked; getAdapterPosition can
                    // be RecyclerView.NO_POSITION while the row is being removed.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 接口回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
