/*
 * Lets the user pick a country dialing code from a list fetched as JSON from a fixed URL, and
 * returns the choice through a sticky EventBus event. initArguments reads the current code,
 * initViews prepares the pinyin helper and comparator, and initData starts the fetch. Success and
 * error both lead to showCountryCodes. That method builds the sorted list, sets up the adapter and
 * decorations on its first call, scrolls near the current entry and links the letter side bar.
 * Entries are grouped by the first pinyin letter of the country name.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.sort.CountryCodeComparator;
import com.galvovex.hegang.common.sort.PinyinHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.adapter.CountryCodeAdapter;
import com.galvovex.hegang.memberCenter.beans.CountryCodeMobel;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ZSideBar;
import com.galvovex.hegang.widget.DividerItemDecoration;
import com.galvovex.hegang.widget.decoration.SectionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**国家区号选择界面
 **/
public class CountryCodeChoiceActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rv_country_code)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;

    @Bind(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;

    /**
     * Display list, filled by buildCountryCodes from the parsed response in netCountryCodes. The
     * adapter is given this same list object.
     */
    private List<CountryCodeMobel> countryCodes= new ArrayList<>();
    private List<CountryCodeMobel> netCountryCodes = new ArrayList<>();
    private CountryCodeAdapter adapter;
    /**
     * Overwritten by initArguments. If no fetched code equals it, no entry is flagged and
     * currentPosition keeps its earlier value.
     */
    private String currentCode = "0";
    private int currentPosition = 0;
    private PinyinHelper pinyinHelper;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 加载数据
     */
    private void buildCountryCodes() {
        if (netCountryCodes != null && netCountryCodes.size() > 0) {
            for (int i = 0; i < netCountryCodes.size(); i++) {
                CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
                countryCodeMobel.setCountry(netCountryCodes.get(i).getCountry());
                countryCodeMobel.setCode(netCountryCodes.get(i).getCode());

                // Stores the flagged entry's unsorted index; it is recomputed after sorting.
                if (netCountryCodes.get(i).getCode().equals(currentCode)) {
                    currentPosition = i;
                    countryCodeMobel.setCurrentFlag(true);
                } else {
                    countryCodeMobel.setCurrentFlag(false);
                }

                // The sort letter is the first character of the name's pinyin, uppercased. A name
                // whose pinyin starts with "z" goes under "Z", and a digit or symbol goes under
                // "#". An empty pinyin string makes substring throw.
                String pinyinFirstChar = pinyinHelper.toPinyin(netCountryCodes.get(i).getCountry()).substring(0, 1).toUpperCase();
                if (pinyinFirstChar.matches("[A-Z]")) {
                    countryCodeMobel.setSortLetters(pinyinFirstChar.toUpperCase());
                } else {
                    countryCodeMobel.setSortLetters("#");
                }
                countryCodes.add(countryCodeMobel);
            }

            // Sorting moves entries, so the list is scanned again for the flagged entry.
            // currentPosition ends as its sorted index, or the last one if several entries share
            // the code.
            Collections.sort(countryCodes, pinyinComparator);           // 根据a-z进行排序源数据
            for (int i = 0; i < countryCodes.size(); i++) {
                if (countryCodes.get(i).isCurrentFlag()) currentPosition = i;
            }
        }
    }

    /**
     * 加载数据
     */
    private void showCountryCodes() {
        buildCountryCodes();

        // The first call creates the adapter over countryCodes and adds the section and divider
        // decorations. The observer tells SectionDecoration when data changes so its headers stay
        // in step with the list. Later calls only notify the adapter.
        if (adapter == null) {
            adapter = new CountryCodeAdapter(this, countryCodes, currentCode);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            //分割线
            final SectionDecoration decoration = new SectionDecoration(adapter);
            mRecyclerView.addItemDecoration(decoration);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    decoration.onDataChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        // Scrolls to eight rows above the current entry so it appears with some rows above it. For
        // example, currentPosition 20 scrolls to 12. Positions 0 to 7 give a negative target, so
        // no scroll happens and the list stays at the top.
        if (currentPosition - 8 < countryCodes.size() && currentPosition - 8 >= 0) {

            mRecyclerView.scrollToPosition(currentPosition - 8);
        }

        adapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The event is sticky, so a subscriber that registers after this post still
                // receives the (country, code) pair. The screen then closes.
                EventBus.getDefault().postSticky(new SessionInfo.StringPairEvent(countryCodes.get(position).getCountry(), countryCodes.get(position).getCode()));
                finish();
            }
        });

        // Grey mode uses the fixed grey for the side bar highlight; otherwise themeColor is
        // parsed, which throws on an invalid color string.
        if(themeData.themeGray==1){
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        }else{
            mZSideBar.setSelectColor(Color.parseColor(themeData.themeColor));
        }

        // 初始化 ZSidebar 与 RecyclerView。
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected void initViews() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (themeData.themeGray == 1) {
                //一键变灰，不接受其它设置
                int statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                int statusBarColor = Color.parseColor(themeData.themeColor);
            } else{
                int colorValue = getResources().getColor(R.color.theme_color);
            }

            applyStatusBarColor();
        }

        pinyinHelper = PinyinHelper.getInstance();

        // The comparator must exist before buildCountryCodes sorts. That sort only runs after the
        // fetch started in initData returns.
        pinyinComparator = new CountryCodeComparator();

    }

    @Override
    protected void initData() {

        getCountryCodeFromNet();
    }

    private CountryCodeComparator pinyinComparator;

    @Override
    protected void initArguments(Bundle extras) {
        // extras must be non-null here. If the key is absent, currentCode becomes null and then
        // matches no entry.
        currentCode = extras.getString("currentCode");
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }
    public void getCountryCodeFromNet() {
        RequestManager.getInstance().getByUrlPlain("https://oss.cloud.example//global/config/country-code.json", new LoadCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String response) {


                // An empty response leaves netCountryCodes as the empty list. Both callbacks still
                // call showCountryCodes, so the recycler is set up either way, possibly with no
                // rows.
                if (!StringUtils.isEmpty(response)) {
                    netCountryCodes = CountryCodeMobel.arraycountryCodeMobelFromData(response);
                }
                showCountryCodes();
            }
            @Override
            public void onError(String error) {
                showCountryCodes();
            }
        });
    }
}
