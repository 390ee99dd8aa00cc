/*
 * Lists the issue dates of one paper inside the history pager and reports the chosen date to the
 * host activity. onCreateView reads the paper id from the arguments set by the activity's pager
 * adapter, tints the spinner and starts loading. The repository callback refills the dates list,
 * which the adapter shares by reference, and then notifies the adapter. A row tap sends
 * "<paperId>:<date>" to the host, which onAttach has checked implements SelectDateListener.
 */
package com.galvovex.hegang.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.digital.BaseFragment;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.hegang.digital.epaperhistory.bean.PerEpaperResponse.EpaperData;
import com.galvovex.hegang.digital.epaperhistory.ui.dialog.LoadingDialog;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Lists the available issue dates of one paper.
 */
public class PerEpaperFragment extends BaseFragment {

    /**
     * Created anew by each DateListAdapter constructor.
     */
    private SparseBooleanArray selectedPositions;
    DateListAdapter dateAdapter;
    private long epaperId;

    private MaterialProgressBar progressBar;

    private LoadingDialog waitDialog;
    private Account account3;
    private ProgressDialog progressDialog;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public void dismissProgressDialog(){
        if(progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Open dialogs are cancelled when the fragment leaves its activity, and each one is cancelled
     * only if it was created.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        dismissProgressDialog();
        if(waitDialog != null)
            waitDialog.cancel();
    }

    /**
     * Owned here and passed to DateListAdapter, which keeps the same list object, so changes made
     * in loadEpaperDates appear after notifyDataSetChanged.
     */
    private ArrayList<EpaperData> dates = new ArrayList<EpaperData>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perepaper, null);
        listView = (ListView) view.findViewById(R.id.listview_perepaper);

        progressBar = (MaterialProgressBar) view
                .findViewById(R.id.progress_bar);

        dateAdapter = new DateListAdapter(getActivity(), dates);

        listView.setAdapter(dateAdapter);


        Bundle bundle=getArguments();
        // PER_EPAPER_ID and PER_EPAPER_CODE come from the bundle built by the activity's pager
        // adapter, so the arguments must be set before the view is created.
        epaperId = bundle.getLong("PER_EPAPER_ID");
        getArguments().getString("PER_EPAPER_CODE");

        account3 = getAccount();
        if (account3 != null) {
            String uid = "" + account3.getUid();
        }

        // In grey mode the fixed grey colour is used, in mode 0 the theme colour, else the app's default.
        if (themeData.themeGray == 1)
        {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        }
        else
        {
            progressBar.setProgressTintList(ColorStateList.valueOf(themeData.themeGray == 0
                    ? Color.parseColor(themeData.themeColor)
                    : getResources().getColor(R.color.theme_color)));
        }

        // Loading starts each time the view is created.
        loadEpaperDates(epaperId);

        return view;
    }

    /**
     * The list is cleared before it is refilled, so a null response or null dates leaves an empty
     * list; on error the earlier dates stay and only the spinner is hidden.
     */
    public void loadEpaperDates(long paperId) {
        EPaperRepository.getInstance().loadPaperDetail("" + paperId, new LoadCallback<PerEpaperResponse>() {
            @Override
            public void onSuccess(PerEpaperResponse response) {
                progressBar.setVisibility(View.GONE);
                dates.clear();
                if (response != null && response.dates != null) {
                    dates.addAll(response.dates);
                }
                dateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(PerEpaperResponse response) {
                progressBar.setVisibility(View.GONE);
                dateAdapter.notifyDataSetChanged();
            }
        });
    }

    public class DateListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<EpaperData> items;

        public DateListAdapter(Context mContext, ArrayList<EpaperData> items) {
            inflater = LayoutInflater.from(mContext);
            this.items = items;
            selectedPositions = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        EpaperData selectedItem;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DateViewHolder holder;

            // Rows are recycled: a new row stores its child views in a holder set as its tag, and
            // a reused row reads them back.
            if (convertView == null) {
                holder = new DateViewHolder();
                convertView = inflater.inflate(R.layout.item_perepaper, null);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.text);

                holder.lineView = (ImageView) convertView.findViewById(R.id.iv_bottom_line);
                holder.readButton=(android.widget.ImageView) convertView.findViewById(R.id.btn_read);
                holder.lineView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                convertView.setTag(holder);
            } else {
                holder = (DateViewHolder) convertView.getTag();
            }
            if (items != null && items.size() > 0) {
                selectedItem = items.get(position);
                holder.titleView.setText(selectedItem.date);
            }

            // A new listener is set on every bind, so a recycled row reports its current position
            // rather than the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps show a wait message instead of selecting a date.
                    if (ClickUtil.isFastClick()) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.epaper_jump_wait));
                        return;
                    }
                    selectedItem = items.get(position);
                    // Sends the form "<paperId>:<date>", which HistoryEpaperActivity passes back
                    // as its result.
                    listener.onSelectDateListener(epaperId + ":" + selectedItem.date);
                }
            });

            return convertView;
        }

        public class DateViewHolder {
            private TextView titleView;
            private ImageView lineView;
            private ImageView readButton;
        }
    }

    private SelectDateListener listener;

    /**
     * The host must implement SelectDateListener; otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SelectDateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
        }
    }

    public interface SelectDateListener {
        void onSelectDateListener(String date);
    }
}
