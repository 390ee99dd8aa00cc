/*
 * First-start screen that loads the site's columns in the background, lets the user toggle them as
 * colored tags, and saves the chosen and unchosen sets before opening HomeActivity.
 * LoadColumnsTask downloads and fetches the columns, marks those whose names appear in the saved
 * chosen list (or every column on the first run), and hands the list to onPostExecute. There, when
 * more than seven columns exist, the first seven move into displayedColumns and are drawn as
 * header rows, and ColumnAdapter draws what remains in allColumns five per row. Tag taps flip a
 * tag's style and write the new state into the matching Column by name. The confirm and cancel
 * buttons, or onDestroy when neither ran, serialize chosenColumns and unChosenColumns to two files
 * under the column type's CustomColumn folder.
 */
package com.galvovex.hegang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.util.GsonUtil;
import com.galvovex.hegang.view.NfProgressBar;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * When more than seven columns load, displayedColumns holds the header columns and allColumns only
 * the rest after onPostExecute, so the save paths walk both lists to cover every column, header
 * ones first.
 */
public class FirstQuickCustomizeActivity extends BaseActivity implements View.OnClickListener {

    private String logTag = "FirstQuickCustomizeActivity";
    private Button confirmButton;
    private TextView cancelButton;
    private ListView listView;
    private NfProgressBar progressBar;
    private Context context;

    /**
     * 存放分栏
     */
    private ArrayList<Column> allColumns = new ArrayList<Column>();
    /**
     * 已经选择获得排序的分栏
     */
    private ArrayList<Column> chosenColumns = new ArrayList<Column>();
    /**
     * 未选择的分栏
     */
    private ArrayList<Column> unChosenColumns = new ArrayList<Column>();
    /**
     * Tag显示的分栏
     */
    private ArrayList<Column> displayedColumns = new ArrayList<Column>();
    /**
     * 存放前7个作为固顶栏
     */
    private ArrayList<Column> topColumns = new ArrayList<Column>();
    /**
     * Cursor into the adapter's column list. getView sets it to the first column of the row being
     * bound and advances it across that row.
     */
    private int tagPosition = 0;
    /**
     * "首页"栏目名称
     */
    private String homeColumnName = "首页";
    /**
     * 栏目类型，用于读取和保存栏目
     */
    private int columnType = 8;
    /**
     * columnsPerRow:每行显示的tag个数，此处为五个
     */
    private int columnsPerRow = 5;
    /**
     * Number of tags on the adapter's last row, equal to the column count modulo five; getCount
     * writes it and getView reads it. It is only written when the count is not a multiple of five,
     * otherwise it keeps its earlier value, which is 0 at start.
     */
    private int remainderCount = 0;

    /**
     * Private preferences holding the first-run flag; doInBackground writes false into it after
     * the first load.
     */
    private SharedPreferences prefs;
    /**
     * 定义上面置顶栏目的个数
     */
    private int topColumnCount = 7;

    /**
     * Set by either button before it saves, so onDestroy does not write the two files a second
     * time.
     */
    private boolean chosenSaved = false;// 是否手动保存

    /**
     * Read from preferences in onCreate and true when the key is absent; while true,
     * doInBackground marks every fetched column chosen.
     */
    private boolean isFirstRun = true;// 判断本次是否为首次运行

    /**
     * TagView的背景颜色
     */
    public enum TagView {
        /**
         * 蓝色背景
         */
        blue,
        /**
         * 黄色背景
         */
        yellow,
        /**
         * 紫色背景
         */
        purple,
        /**
         * 绿色背景
         */
        green
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // System.exit ends the process right away instead of waiting for the activity to finish,
        // so later lifecycle callbacks, including the save in onDestroy, do not get to run when
        // leaving by Back.
        System.exit(0);// 退出整个应用
    }

    /**
     * Both buttons persist the selection and open HomeActivity with this activity's extras; they
     * differ in how the two lists are assembled. Confirm rebuilds both lists from the current
     * chosen flags, while cancel keeps the lists loaded at startup and only fills them from the
     * flags when the loaded unchosen list is empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_fqca:
                // Set before anything else so that onDestroy, which runs after finish, does not
                // save again.
                chosenSaved = true;
                onSelectionChanged();
                // Disabling both buttons keeps a second tap from repeating the save and launch
                // before the activity goes away.
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);
                // When a non-empty unchosen list was loaded, neither list is rebuilt from the
                // tags' flags; the lists as loaded in doInBackground, plus any appended home
                // column, are written as they are.
                if (unChosenColumns == null || unChosenColumns.size() == 0) {
                    // Header columns are walked before the list columns; columns already in
                    // chosenColumns keep their loaded positions and newly chosen ones are appended
                    // in display order.
                    for (Column column : displayedColumns) {
                        if (!column.isChosencolumn()) {
                            unChosenColumns.add(column);// 先获取未选中的栏目
                            continue;
                        }
                        // Columns are compared by column id here, so a top column that is already
                        // chosen is not added twice. Columns from allColumns are checked the same
                        // way below.
                        boolean isNewColumn = true;// 如果是新的chosen栏目，判断添加进chosen里
                        for (int j = 0; j < chosenColumns.size(); j++) {
                            if (column.getColumnId() == chosenColumns.get(j).getColumnId()) {
                                isNewColumn = false;
                            }
                        }
                        if (isNewColumn) {
                            chosenColumns.add(column);// 如果是chosen栏目，避免重复保存进chosen里
                        }
                    }
                    for (Column column : allColumns) {
                        if (!column.isChosencolumn()) {
                            unChosenColumns.add(column);
                            continue;
                        }
                        // 再保存chosencolumn==true的栏目
                        boolean isNewAllColumn = true;
                        for (int j = 0; j < chosenColumns.size(); j++) {
                            if (column.getColumnId() == chosenColumns.get(j).getColumnId()) {
                                isNewAllColumn = false;
                            }
                        }
                        if (isNewAllColumn) {
                            chosenColumns.add(column);
                        }
                    }
                }
                String results1 = GsonUtil.columnListToJson(chosenColumns); // 解析成字符串
                for (int i = 0; i < chosenColumns.size(); i++) {
                    Logger.info(logTag, "column[" + i + "]===" + String.valueOf(chosenColumns.get(i)));
                }
                // Both files go to the same relative folder, built from the column type, a path
                // separator and CustomColumn, e.g. 8/CustomColumn under AppPaths.rootDir. The save
                // results are only logged, so the screen moves on to HomeActivity whether or not
                // the writes succeeded.
                boolean result1 = AppPaths.saveFile(context, columnType + File.separator + "CustomColumn", "chosenColumn",
                        results1.getBytes(), AppPaths.rootDir);
                Logger.info(logTag, "AAA----results:" + result1);
                String unChosenResults = GsonUtil.columnListToJson(unChosenColumns);
                boolean unResults = AppPaths.saveFile(context, columnType + File.separator + "CustomColumn", "unChosenColumn",
                        unChosenResults.getBytes(), AppPaths.rootDir);
                Logger.info("AAA", "AAA----unResults:" + unResults);
                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                // putExtras(Intent) copies the incoming intent's extras, so whatever this screen
                // was started with reaches HomeActivity.
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
                break;
            case R.id.btn_confirm_fqca:
                chosenSaved = true;
                onSelectionChanged();
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);
                // Both lists are cleared and rebuilt so the files match the Column flags as they
                // stand now, header columns first. For example, with ten columns where only header
                // column 1 and list column 9 are chosen, chosenColumns becomes [column 1, column
                // 9] and the other eight go to unChosenColumns.
                chosenColumns.clear();
                unChosenColumns.clear();
                for (Column column : displayedColumns) {
                    if (column.isChosencolumn()) {// 保存chosen[true]栏目
                        chosenColumns.add(column);
                    } else {
                        unChosenColumns.add(column);// 保存未选择栏目
                    }
                }
                for (Column column : allColumns) {
                    if (column.isChosencolumn()) {
                        chosenColumns.add(column);
                    } else {
                        unChosenColumns.add(column);
                    }
                }
                String results = GsonUtil.columnListToJson(chosenColumns); // 解析成字符串
                boolean result = AppPaths.saveFile(context, columnType + File.separator + "CustomColumn", "chosenColumn",
                        results.getBytes(), AppPaths.rootDir);
                Logger.info("AAA", "AAA----results:" + result);
                String unChosenResult = GsonUtil.columnListToJson(unChosenColumns);
                boolean unResult = AppPaths.saveFile(context, columnType + File.separator + "CustomColumn", "unChosenColumn",
                        unChosenResult.getBytes(), AppPaths.rootDir);
                Logger.info("AAA", "AAA----unResults:" + unResult);
                Intent first_quick_intent = new Intent();
                first_quick_intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                first_quick_intent.putExtras(getIntent());
                startActivity(first_quick_intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void onSelectionChanged() {
    }

    /**
     * Binds the views and buttons, reads the first-run flag, then starts LoadColumnsTask;
     * everything that fills the list waits for that task's onPostExecute.
     */
    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_quick_customize_activity);
        context = this;
        progressBar = (NfProgressBar) findViewById(R.id.content_init_progressbar1);
        listView = (ListView) findViewById(R.id.listview_fist_qca);
        confirmButton = (Button) findViewById(R.id.btn_confirm_fqca);
        cancelButton = (TextView) findViewById(R.id.btn_cancel_fqca);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // setOverScrollMode exists from API 9, hence the version check.
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // File and key names are used as they stand; a missing key counts as a first run.
        prefs = getSharedPreferences("isFistRun", Context.MODE_PRIVATE);
        isFirstRun = prefs.getBoolean("isRunFirst", true);
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // From API 13 on, the task runs on the shared thread pool instead of the default executor;
        // older versions use plain execute.
        if (Build.VERSION.SDK_INT <= 12) {
            new LoadColumnsTask().execute();
        } else {
            new LoadColumnsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // 没有手动保存时，离开界面前保存栏目
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a button save, chosenColumns is written as loaded by doInBackground, not rebuilt
        // from the flags; only unChosenColumns is filled from the flags, and only when it is
        // empty.
        if (!chosenSaved) {
            if (unChosenColumns == null || unChosenColumns.size() == 0) {
                for (Column column : displayedColumns) {
                    if (column.isChosencolumn() == false) {
                        unChosenColumns.add(column);
                    }
                }
                for (Column column : allColumns) {
                    if (column.isChosencolumn() == false) {
                        unChosenColumns.add(column);
                    }
                }
            }
            // This local string shadows the allColumns field; it holds the JSON of chosenColumns.
            String allColumns = GsonUtil.columnListToJson(chosenColumns); // 解析成字符串
            boolean results = AppPaths.saveFile(context, columnType + File.separator + "CustomColumn", "chosenColumn",
                    allColumns.getBytes(), AppPaths.rootDir);
            Logger.info("AAA", "AAA----results:" + results);
            String unAllColumns = GsonUtil.columnListToJson(unChosenColumns);
            boolean unResults = AppPaths.saveFile(context, columnType + File.separator + "CustomColumn", "unChosenColumn",
                    unAllColumns.getBytes(), AppPaths.rootDir);
            Logger.info("AAA", "AAA----unResults:" + unResults);
        }
    }

    /**
     * 后台加载栏目
     */
    private class LoadColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

        /**
         * Runs off the main thread and assigns allColumns, chosenColumns and unChosenColumns
         * directly, returning the same allColumns list object, so onPostExecute's argument and the
         * field are one list.
         */
        @Override
        protected ArrayList<Column> doInBackground(Void... params) {
            // Downloads first; the columns used below are read back by fetchColumns, and the
            // download's result is not inspected.
            ReaderHelper.downloadColumns(context, readApp.columnServer, ReaderApplication.siteid,
                    columnType, 0L);
            allColumns = ReaderHelper.fetchColumns(context, ReaderApplication.siteid, columnType);
            // 获取本地保存的已选栏目
            chosenColumns = ReaderHelper.getChosenColumns(context, columnType);

            for (Column columntemp : allColumns) {
                Logger.info("AAA", "AAAAA--columntemp--" + columntemp.getColumnName());

                // Chosen state is matched by column name, not id: a fetched column whose name
                // equals any saved chosen column's name is marked chosen, and unmatched columns
                // keep the flag they were fetched with.
                if (chosenColumns != null && chosenColumns.size() > 0) {
                    for (Column columntemp1 : chosenColumns) { //循环读本地保存的选中栏目，设置选中状态，否则初始都是false，未选中状态
                        //判断两个栏目名字是否相同
                        if (columntemp.getColumnName().equals(columntemp1.getColumnName())) {
                            columntemp.setChosenColumn(true);// 设置选中状态
                        }
                    }
                }
                // On the first run every column is marked chosen regardless of the saved list,
                // e.g. twelve fetched columns give twelve selected tags.
                if (isFirstRun) {//判断本次是否为第一次运行
                    Logger.info("AAA", "AAAAA--setChosenColumn--" + columntemp.isChosencolumn());
                    columntemp.setChosenColumn(true);//如果是第一次运行，全部置为选择状态true，否则，就按上面循环设置的状态设置
                }
            }
            // commit writes synchronously, here on the worker thread; later launches take the
            // name-matching path above instead.
            if (isFirstRun){//保存本次已进行过第一次运行
				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putBoolean("isRunFirst", false);
				editor1.commit();
			}
            // Each column named like the home column is appended to chosenColumns unless contains,
            // which relies on Column's equals, already finds it there.
            for (int i = 0; i < allColumns.size(); i++) {
                if (allColumns.get(i).getColumnName().equals(homeColumnName) && !chosenColumns.contains(allColumns.get(i))) {
                    chosenColumns.add(allColumns.get(i));
                }
            }
            // 未经选中的栏目
            unChosenColumns = ReaderHelper.getUnChosenColumns(context, columnType);

            return allColumns;
        }

        /**
         * Shows the progress bar and disables both buttons until loading ends, so neither button
         * saves from lists that are still being filled.
         */
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }

        @Override
        protected void onPostExecute(ArrayList<Column> columns) {
            // With a null or empty result no rows are built, but the buttons are still re-enabled
            // and the progress bar hidden below.
            if (columns != null && columns.size() > 0) {
                // Order matters: addTopColumns fills displayedColumns for the header and removes
                // those columns from allColumns, so the adapter then receives only the remaining
                // columns.
                addTopColumns(columns);
                // The header is added before setAdapter, an order older ListView versions require.
                addHeaderRows(displayedColumns);
                listView.setAdapter(new ColumnAdapter(context, allColumns));
            }
            confirmButton.setEnabled(true);
            cancelButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan of the header columns by name; returns the first match, or null when none
     * matches.
     */
    private Column findDisplayedColumn(String columnName) {
        for (Column displayedColumn : displayedColumns) {
            if (columnName.equals(displayedColumn.getColumnName())) {
                return displayedColumn;
            }
        }
        return null;
    }

    /**
     * Builds one header row view per five header columns and adds them all as a single ListView
     * header. i walks the columns and j counts rows; the inner loop advances i once per tag and
     * the trailing i-- undoes the outer loop's extra step. For seven columns, row 0 shows columns
     * 0 to 4 and leaves i at 5; row 1 is the last row, so only remainCount = 2 tags get columns 5
     * and 6, and the loop ends with i at 7.
     */
    private void addHeaderRows(ArrayList<Column> displayedColumns) {
        ArrayList<TextView> tagViews = new ArrayList<TextView>();
        int remainCount = computeRemainder(displayedColumns);
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.first_quick_customize_header, null);
        for (int i = 0, j = 0, tempRemainCount = 5; i <= displayedColumns.size() - 1; i++, j++) {
            View _view = LayoutInflater.from(context).inflate(R.layout.first_quick_customize_header_content,
                    listView, false);
            _view.setClickable(false);
            // The first row shows the tuijian label and the last row the zimeiti label; with a
            // single row both appear on it.
            if (j == 0) {
                _view.findViewById(R.id.txt_first_quick_customize_header_tuijian).setVisibility(View.VISIBLE);
            }
            // tempRemainCount switches from 5 to the remainder only on the last row, and stays 5
            // there when the count is a multiple of five.
            if (j == calculateRowCount(displayedColumns) - 1) {
                _view.findViewById(R.id.txt_first_quick_customize_header_zimeiti).setVisibility(View.VISIBLE);
                if (remainCount > 0) {
                    tempRemainCount = remainCount;
                }
            }
            for (int k = 0; k < tempRemainCount; k++) {
                tagViews.clear();
                // findTagViews runs once per tag, looking up the same five views again and
                // reattaching their listeners; only slot k is filled on this pass.
                tagViews = findTagViews(_view);
                TextView txt = null;
                if (i <= displayedColumns.size() - 1) {
                    Column column1 = displayedColumns.get(i);
                    // The home column's flag is set to true here, so the general styling just
                    // below draws its tag selected; header tags use blue whatever their state.
                    if (column1.getColumnName().equals(homeColumnName)) {
                        displayedColumns.get(i).setChosenColumn(true);
                        txt = tagViews.get(k);
                        applyTagStyle(txt, TagView.blue, true);
                    }
                    Column column = displayedColumns.get(i);
                    txt = tagViews.get(k);
                    txt.setText(column.getColumnName());
                    applyTagStyle(txt, TagView.blue, column.isChosencolumn());
                }
                i++;
            }
            i--;
            headerView.addView(_view);
        }
        // All header rows sit inside one LinearLayout, so the ListView gets a single header view.
        listView.addHeaderView(headerView);
    }

    /**
     * 计算行数，每行5个
     *
     * @param columns
     * @return
     */
    private int calculateRowCount(ArrayList<Column> columns) {
        // Ceiling of size / 5: 7 columns give 2 rows, 10 give 2, 0 give 0.
        return columns.size() % 5 != 0 ? columns.size() / 5 + 1 : columns.size() / 5;
    }

    /**
     * 计算最后一行的栏目数量
     *
     * @param columns
     * @return
     */
    private int computeRemainder(ArrayList<Column> columns) {
        int remain = 0;
        if (columns.size() % 5 != 0) {
            int pre = columns.size() / 5 + 1;
            // 总数目>向上取整的数目
            if (pre * 5 > columns.size() || pre * 5 < columns.size()) {
                // Yields size % 5, and 0 when the size divides by five: for 7, pre is 2, (2 - 1) *
                // 5 - 7 is -2, and the absolute value gives 2. Whenever size % 5 is non-zero, pre
                // * 5 exceeds the size, so the inner test holds.
                remain = (pre - 1) * 5 - columns.size();
                remain = Math.abs(remain);
            }
        }
        return remain;
    }

    /**
     * Moves the first seven columns into the header lists only when more than seven exist; with
     * seven or fewer, topColumns stays empty and every column stays in the adapter list. From
     * onPostExecute the argument is the same list as the allColumns field, so all copies are taken
     * before any removal.
     */
    private void addTopColumns(ArrayList<Column> allColumns2) {
        // 不设置默认选中
        if (allColumns2.size() > topColumnCount) {// 防止栏目总个数小于7跑出角标越界
            for (int i = 0; i < topColumnCount; i++) {
                topColumns.add(allColumns2.get(i));
                displayedColumns.add(allColumns2.get(i));
            }
        }
        // 从列表中移除topcolumns
        for (int i = 0; i < topColumns.size(); i++) {
            Column column = topColumns.get(i);
            // ArrayList.remove(Object) drops the first element equal to the top column, leaving
            // allColumns with only the non-header columns.
            allColumns.remove(column);
        }
    }

    /**
     * Collects the five tag views of one row layout in slot order and attaches a toggle listener
     * to each; addHeaderRows fills slot k from this order.
     */
    private ArrayList<TextView> findTagViews(View view) {
        ArrayList<TextView> tagViews = new ArrayList<TextView>();
        TextView tagView1 = (TextView) view.findViewById(R.id.first_aca_txt_tag1);
        TextView tagView2 = (TextView) view.findViewById(R.id.first_aca_txt_tag2);
        TextView tagView3 = (TextView) view.findViewById(R.id.first_aca_txt_tag3);
        TextView tagView4 = (TextView) view.findViewById(R.id.first_aca_txt_tag4);
        TextView tagView5 = (TextView) view.findViewById(R.id.first_aca_txt_tag5);
        tagViews.add(tagView1);
        tagViews.add(tagView2);
        tagViews.add(tagView3);
        tagViews.add(tagView4);
        tagViews.add(tagView5);
        // Listeners read the tag's text when tapped, so they act on whatever column the tag shows
        // at that moment. Slot one shows a tip instead of toggling when it holds the home column;
        // slots two to five toggle any column they show.
        tagView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                String txtName = txt.getText().toString();
                if (!txtName.equals(homeColumnName)) {
                    refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                    setColumnChosen(txtName, v.isSelected());//v.isSelected()保证chosencolumn的值与点击后的选择状态isSelected一致
                } else {
                    ToastUtil.showShort(context, getResources().getString(R.string.firstquick_column_tips));
                }
            }
        });
        tagView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                String txtName = txt.getText().toString();
                refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                setColumnChosen(txtName, v.isSelected());
            }
        });
        tagView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                String txtName = txt.getText().toString();
                refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                setColumnChosen(txtName, v.isSelected());
            }
        });
        tagView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                String txtName = txt.getText().toString();
                refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                setColumnChosen(txtName, v.isSelected());
            }
        });
        tagView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                String txtName = txt.getText().toString();
                refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                setColumnChosen(txtName, v.isSelected());
            }
        });
        return tagViews;
    }

    /**
     * 刷新TextView的样式：按当前选择状态的相反状态设置样式，并把选择状态取反
     */
    private void refreshTagStyle(TextView txt, TagView tagView, Boolean isSelect) {
        // Mirror of applyTagStyle with the state inverted, keeping the color stored in the view's
        // tag: for a blue tag that is currently selected, it sets bg0 with the blue text color and
        // then clears the selection.
        switch (tagView) {
            case blue:
                txt.setBackgroundResource(!isSelect ? R.drawable.first_quick_customize_tag_bg0_selected
                        : R.drawable.first_quick_customize_tag_bg0);
                txt.setTextColor((!isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                txt.setBackgroundResource(!isSelect ? R.drawable.first_quick_customize_tag_bg1_selected
                        : R.drawable.first_quick_customize_tag_bg1);
                txt.setTextColor((!isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                txt.setBackgroundResource(!isSelect ? R.drawable.first_quick_customize_tag_bg2_selected
                        : R.drawable.first_quick_customize_tag_bg2);
                txt.setTextColor((!isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                txt.setBackgroundResource(!isSelect ? R.drawable.first_quick_customize_tag_bg3_selected
                        : R.drawable.first_quick_customize_tag_bg3);
                txt.setTextColor((!isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_green));
                break;
            default:
                break;
        }
        txt.setSelected(!isSelect);
    }

    /**
     * Adapter whose positions are rows, not columns: row r shows columns 5r to 5r + 4 of the list
     * it was given. getCount reports the row count and, as a side effect, sets remainderCount for
     * the last row.
     */
    private class ColumnAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Column> columns;
        /**
         * Scratch list refilled with the current row's five tag views on every getView call.
         */
        private ArrayList<TextView> tagViews = new ArrayList<TextView>();

        public ColumnAdapter(Context context, ArrayList<Column> columns) {
            this.context = context;
            this.columns = columns;
        }

        @Override
        public int getCount() {
            // Ceiling division, as in calculateRowCount: 12 columns give 3 rows.
            int count = columns.size() % 5 != 0 ? columns.size() / 5 + 1 : columns.size() / 5;
            if (columns.size() % 5 != 0) {
                int pre = columns.size() / 5 + 1;
                // 总数目>向上取整的数目
                if (pre * 5 > columns.size() || pre * 5 < columns.size()) {
                    // Works out to size % 5 (12 gives 2) and is written to the activity field that
                    // getView reads.
                    remainderCount = (pre - 1) * 5 - columns.size();
                    remainderCount = Math.abs(remainderCount);
                }
            }
            return count;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows are not selectable as list items; only the tag views inside them react to taps.
            return false;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Caches the five tag views of a row layout so recycled rows skip the findViewById
         * lookups.
         */
        class TagViewHolder {
            TextView tagView1;
            TextView tagView2;
            TextView tagView3;
            TextView tagView4;
            TextView tagView5;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagViewHolder tagViewHolder;
            // A new row view is inflated only when the ListView offers no recycled one; the holder
            // travels as the row view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.first_quick_customize_two_view, parent, false);
                tagViewHolder = new TagViewHolder();
                tagViewHolder.tagView1 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag1);
                tagViewHolder.tagView2 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag2);
                tagViewHolder.tagView3 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag3);
                tagViewHolder.tagView4 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag4);
                tagViewHolder.tagView5 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag5);
                convertView.setTag(tagViewHolder);

            } else {
                tagViewHolder = (TagViewHolder) convertView.getTag();
            }
            tagViews.clear();
            tagViews.add(tagViewHolder.tagView1);
            tagViews.add(tagViewHolder.tagView2);
            tagViews.add(tagViewHolder.tagView3);
            tagViews.add(tagViewHolder.tagView4);
            tagViews.add(tagViewHolder.tagView5);

            tagPosition = position * columnsPerRow;
            // Each call starts tagPosition at this row's first column and moves it forward per tag.
            // Once it is past the end, the tags keep whatever text and style they already had.
            if (tagPosition <= columns.size() - 1) {
                // On the last partial row only the remainder is filled.
                int rowTagCount = columnsPerRow;
                // getCount() is evaluated first in this condition, which refreshes remainderCount
                // before it is read. With 12 columns the last row is 2: tagPosition starts at 10,
                // slots 0 and 1 get columns 10 and 11, and slots 2 to 4 are left as they were.
                if (position == getCount() - 1 && remainderCount > 0) {
                    rowTagCount = remainderCount;
                }
                for (int i = 0; i < rowTagCount; i++) {
                    if (tagPosition <= columns.size() - 1) {
                        tagViews.get(i).setText(columns.get(tagPosition).getColumnName());
                        // Row color cycles every four rows: row index mod 4 of 0 gives yellow, 1
                        // purple, 2 green, 3 blue, e.g. row 5 is purple. On yellow rows the home
                        // column is forced chosen and restyled blue.
                        if (position % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.yellow, columns.get(tagPosition).isChosencolumn());
                            if (columns.get(tagPosition).getColumnName().equals(homeColumnName)) {
                                columns.get(tagPosition).setChosenColumn(true);
                                applyTagStyle(tagViews.get(i), TagView.blue, true);
                            }

                        } else if (position - 1 >= 0 && (position - 1) % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.purple, columns.get(tagPosition).isChosencolumn());//采用优先判断chosencolumn值判断字体颜色
                        } else if (position - 2 >= 0 && (position - 2) % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.green, columns.get(tagPosition).isChosencolumn());
                        } else if (position - 3 >= 0 && (position - 3) % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.blue, columns.get(tagPosition).isChosencolumn());
                        }
                    }
                    tagPosition++;
                }
            }

            // Listeners are reattached on each bind and read the tag's text at tap time, so a
            // recycled row acts on its newly bound columns; only the first slot guards the home
            // column, with the same tip as the header rows.
            tagViewHolder.tagView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView txt = (TextView) v;
                            String txtName = txt.getText().toString();
                            if (!txtName.equals(homeColumnName)) {
                                refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                                setColumnChosen(txtName, v.isSelected());
                            } else {
                                ToastUtil.showShort(context, getString(R.string.firstquick_column_tips));
                            }

                        }
                    }
            );
            tagViewHolder.tagView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView txt = (TextView) v;
                    String txtName = txt.getText().toString();
                    refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                    setColumnChosen(txtName, v.isSelected());
                }
            });
            tagViewHolder.tagView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView txt = (TextView) v;
                    String txtName = txt.getText().toString();
                    refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                    setColumnChosen(txtName, v.isSelected());
                }
            });
            tagViewHolder.tagView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView txt = (TextView) v;
                    String txtName = txt.getText().toString();
                    refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                    setColumnChosen(txtName, v.isSelected());
                }
            });
            tagViewHolder.tagView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView txt = (TextView) v;
                    String txtName = txt.getText().toString();
                    refreshTagStyle(txt, (TagView) v.getTag(), v.isSelected());
                    setColumnChosen(txtName, v.isSelected());
                }
            });
            convertView.setEnabled(false);
            return convertView;
        }

    }

    /**
     * Same name scan as findDisplayedColumn but over allColumns, which holds only the non-header
     * columns once more than seven were loaded.
     */
    private Column findAllColumn(String columnName) {
        for (Column allColumn : allColumns) {
            if (columnName.equals(allColumn.getColumnName())) {
                return allColumn;
            }
        }
        return null;
    }

    /**
     * Styles a tag for a given color and state: selected gives that color's _selected background
     * with white text, unselected the plain background with the color's text color.
     */
    private void applyTagStyle(TextView txt, TagView tagView, Boolean isSelect) {
        switch (tagView) {
            case blue:
                txt.setBackgroundResource(isSelect ? R.drawable.first_quick_customize_tag_bg0_selected
                        : R.drawable.first_quick_customize_tag_bg0);
                txt.setTextColor((isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                txt.setBackgroundResource(isSelect ? R.drawable.first_quick_customize_tag_bg1_selected
                        : R.drawable.first_quick_customize_tag_bg1);
                txt.setTextColor((isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                txt.setBackgroundResource(isSelect ? R.drawable.first_quick_customize_tag_bg2_selected
                        : R.drawable.first_quick_customize_tag_bg2);
                txt.setTextColor((isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                txt.setBackgroundResource(isSelect ? R.drawable.first_quick_customize_tag_bg3_selected
                        : R.drawable.first_quick_customize_tag_bg3);
                txt.setTextColor((isSelect) ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_green));
                break;
            default:
                break;
        }
        txt.setVisibility(View.VISIBLE);
        txt.setSelected(isSelect);
        // Storing the TagView lets the tap handlers pass the tag's color to refreshTagStyle later,
        // and setSelected records the state they read back.
        txt.setTag(tagView);
    }

    /**
     * Writes a tap's new state into the Column with that name, searching allColumns before
     * displayedColumns; with duplicate names only the first match found changes.
     */
    private void setColumnChosen(String columnName, boolean isChosen) {
        Column foundColumn = findAllColumn(columnName);
        // 在全部栏目中找不到时，再从顶部栏目中查找
        if (foundColumn == null) {
            foundColumn = findDisplayedColumn(columnName);
        }
        foundColumn.setChosenColumn(isChosen);
    }

    /** This screen sets its own layout in onCreate; the base's hooks have nothing to add. */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }
}
