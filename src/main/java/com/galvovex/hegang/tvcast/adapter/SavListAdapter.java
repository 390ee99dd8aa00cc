/*
 * Lists one day's programmes with start time, title and a state label, and colors the live row and
 * the selected row. When autoSwitch is on, findLivingPosition picks the live row by comparing
 * start times with the clock and asks the fragment to schedule the next programme. Rows after the
 * live row are upcoming and cannot be tapped. Tapping any other row records it as selected and
 * passes the position, whether it is live, and the bean to the listener. setLivingPosition and
 * refreshState move the live row and the selection from outside, and each redraws the list.
 */
package com.galvovex.hegang.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.hegang.tvcast.ui.TvcastSavListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One day's programme list: start time, title and state. On today's first page the programme
 * running now is the "living" one (live); the earlier ones are replays and the later ones are
 * still to come. A tapped replay is the selected one.
 */
public class SavListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isLiving, TvcastProgrammeBean.SvaListBean svaBean);
    }

    private final Context context;
    private final TvcastSavListFragment fragment;
    private final List<TvcastProgrammeBean.SvaListBean> svaList;
    private final int themeColor;
    private final boolean autoSwitch;
    private boolean autoSwitched;
    /**
     * A value of -1 means there is no live row, so every row shows as a replay and can be tapped.
     */
    private int livingPosition = -1;
    /**
     * A value of -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public SavListAdapter(Context context, TvcastSavListFragment fragment, List<TvcastProgrammeBean.SvaListBean> svaList,
                          int themeColor, boolean autoSwitch) {
        this.context = context;
        this.fragment = fragment;
        // This is the caller's list, and setSvaList edits it in place, so the caller's list
        // changes too.
        this.svaList = svaList;
        this.themeColor = themeColor;
        this.autoSwitch = autoSwitch;
        // This runs inside the constructor, so the fragment is called back before construction
        // finishes and must already be able to handle scheduleNextProgramme.
        findLivingPosition();
    }

    /** The programme whose start time is the latest one not after now (today's list only). */
    private void findLivingPosition() {
        livingPosition = -1;
        if (!autoSwitch) return;
        // Start times are compared as strings, which matches time order only because this pattern
        // is zero-padded and runs from the largest field to the smallest. getStartTime must use
        // the same pattern.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // The loop keeps the last index whose start is not after now, which is the latest start
        // only if the list is sorted. For example, starts at 08:00, 10:00 and 12:00 checked at
        // 11:00 give index 1, so row 0 is a replay and row 2 is upcoming.
        for (int i = 0; i < svaList.size(); i++) {
            String start = svaList.get(i).getStartTime();
            if (start != null && start.compareTo(now) <= 0) livingPosition = i;
        }
        // Scheduling happens only when a live row was found, so a day whose first programme has
        // not started yet schedules nothing here.
        if (livingPosition >= 0) fragment.scheduleNextProgramme();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getLivingPosition() {
        return livingPosition;
    }

    public void setLivingPosition(int livingPosition) {
        this.livingPosition = livingPosition;
        notifyDataSetChanged();
        // Unlike findLivingPosition, this always asks the fragment to schedule, even when -1 is
        // passed.
        fragment.scheduleNextProgramme();
    }

    public boolean canAutoScroll() {
        return autoSwitch && livingPosition >= 0;
    }

    public void setSvaList(List<TvcastProgrammeBean.SvaListBean> list) {
        // The same list object is skipped because clearing it first would also empty the source of
        // addAll and leave the list blank.
        if (list != svaList) {
            svaList.clear();
            svaList.addAll(list);
        }
        findLivingPosition();
        notifyDataSetChanged();
    }

    public void setAutoSwitched(boolean autoSwitched) {
        this.autoSwitched = autoSwitched;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /** The player now plays row {@code position} of the page on screen; the other pages drop their selection. */
    public void refreshState(int position, boolean isCurrentPage) {
        // For example, refreshState(3, true) selects row 3, and refreshState(3, false) clears the
        // selection.
        setSelectedPosition(isCurrentPage ? position : -1);
    }

    @Override
    public int getCount() {
        return svaList.size();
    }

    @Override
    public Object getItem(int position) {
        return svaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tvcast_sav, parent, false);
        }
        final TvcastProgrammeBean.SvaListBean bean = svaList.get(position);
        TextView time = convertView.findViewById(R.id.tvcast_sav_time_tv);
        TextView title = convertView.findViewById(R.id.tvcast_sav_title_tv);
        TextView state = convertView.findViewById(R.id.tvcast_sav_state_tv);
        String start = bean.getStartTime();
        // Only HH:mm is shown, taken from characters 11 to 15 of "yyyy-MM-dd HH:mm:ss", for
        // example "08:30". Shorter or null strings are shown as they are.
        time.setText(start != null && start.length() >= 16 ? start.substring(11, 16) : start);
        title.setText(bean.getTitle());
        final boolean living = position == livingPosition;
        boolean upcoming = livingPosition >= 0 && position > livingPosition;
        state.setText(living ? R.string.live_going : upcoming ? R.string.live_prepare : R.string.live_gone);
        // The live row and the selected row both use the theme color, and all other rows use dark
        // gray.
        int color = living || position == selectedPosition ? themeColor : Color.parseColor("#333333");
        time.setTextColor(color);
        title.setTextColor(color);
        // Upcoming rows get a null listener, which also clears any listener that a recycled view
        // still carries from an earlier row.
        convertView.setOnClickListener(upcoming ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded without redrawing, so the highlight changes on the
                // next notifyDataSetChanged, such as the one setSelectedPosition or refreshState
                // sends.
                selectedPosition = position;
                if (listener != null) listener.onItemClick(position, living, bean);
            }
        });
        return convertView;
    }
}
