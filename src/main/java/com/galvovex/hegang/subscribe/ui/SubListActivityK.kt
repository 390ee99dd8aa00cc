/*
 * Hosts SubListFragment in fl_sub_list_container and passes it the Column from the launch
 * arguments, with isHomeLeft set to true. The column read in initArguments is the one that
 * initViews hands to the fragment. On API 21 and above, initViews also picks a status bar colour
 * from the theme before calling applyStatusBarColor.
 */
package com.galvovex.hegang.subscribe.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.bean.Column
import kotlinx.android.synthetic.main.activity_sub_list_k.*

/**
 * 订阅列表
 */
class SubListActivityK : BaseActivity(), View.OnClickListener {


    //页面自定义变量
    var column = Column();

    override fun getToolbarTitleText(): String {
        return "订阅主页";
    }

    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    var dialogColor=0

    override fun initArguments(savedInstanceState: Bundle?) {
        // The bundle must be non-null; without a "column" key the default Column stays.
        if (savedInstanceState!!.containsKey("column"))
            column = savedInstanceState.get("column") as Column;
    }


    override fun initData() {

    }

    override fun hasToolbarTitle(): Boolean {
        return true;
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Only the back arrow is handled, and it acts like the system back button.
            R.id.img_left_navagation_back -> onBackPressed()
        }
    }

    override fun initViews() {

        if (Build.VERSION.SDK_INT >= 21) {
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Three cases: a themeGray of 1 gives the grey resource, 0 gives the parsed
            // themeColor, and any other value gives the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor= resources.getColor(R.color.one_key_grey)

            } else if (themeData.themeGray == 0) {

                dialogColor= Color.parseColor(themeData.themeColor)
            } else
                dialogColor= resources.getColor(R.color.theme_color)

            applyStatusBarColor()
        }


        img_left_navagation_back.setOnClickListener(this);

        val mFragmentManager = supportFragmentManager;
        val mFragmentTransaction = mFragmentManager.beginTransaction();
        val mFragment = SubListFragment();
        val bundle = Bundle();
        bundle.putBoolean("isHomeLeft", true)
        bundle.putSerializable("column", column)

        mFragment.setArguments(bundle);
        // Added only when the container does not already hold a fragment.
        if (mFragmentManager.findFragmentById(R.id.fl_sub_list_container) == null)
            mFragmentTransaction.add(R.id.fl_sub_list_container, mFragment);

        mFragmentTransaction.commit();
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun canBackFinish(): Boolean {
        return false
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }
}
