/*
 * Hosts one content fragment in a single container, chosen by the "style" argument, under a
 * toolbar titled with the "columnName" argument. initArguments stores the incoming bundle and
 * those two values, and initData and getToolbarTitleText depend on it having run first. initViews
 * tints the status bar from the app theme: gray, a parsed custom color or the default theme color.
 * The service, service-category and political fragments get a copy of the bundle with the column
 * id as an int, while the "直播" style gets the bundle unchanged.
 */
package com.galvovex.hegang.home.ui.service

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListFragment
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListFragment

class ServiceComonActivityK : BaseActivity() {

    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var bundle: Bundle? = null
    var style: String? = null
    var thisColumnName: String? = null
    var themeData: ThemeData
    var dialogColor:Int=0

    init {
        this.themeData = ReaderApplication.applicationContext as ThemeData
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_service_comon
    }

    override fun initViews() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(
                WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS
            )
            // Adding and then clearing the translucent flag leaves it off, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.clearFlags(
                WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS
            )
            window.addFlags(
                WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            if (themeData.themeGray == 1) {
                dialogColor= ContextCompat.getColor(this, R.color.one_key_grey);
            }else if (themeData.themeGray == 0){
                // themeColor must be a string that Color.parseColor accepts, such as "#RRGGBB";
                // otherwise parseColor throws IllegalArgumentException.
                dialogColor= Color.parseColor(themeData.themeColor)
            }else{
                dialogColor= ContextCompat.getColor(this, R.color.theme_color)
            }

            window.setStatusBarColor(dialogColor)
        }
    }

    override fun initData() {

        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()
        // All six fragments are created on every call, though at most one is attached below.
        val homeServiceFragment2 = HomeServiceFragment2()
        val homeServiceFragment = HomeServiceFragment()
        val newsColumnListFragment = NewsColumnListFragment()
        val politicalFragment = HomePoliticalFragment()
        val askBarFragment = AskBarPlusColumnListFragment()
        val topicFragment = TopicPlusColumnListFragment()
        // the column id comes as text; the service, category and political fragments read it as a number
        val columnArgs = Bundle(bundle).apply { putInt("thisAttID", bundle?.getString("thisAttID")?.toIntOrNull() ?: 0) }
        homeServiceFragment.arguments = columnArgs
        homeServiceFragment2.arguments = columnArgs
        politicalFragment.arguments = columnArgs
        // A null style or one that matches no branch adds nothing, so the committed transaction
        // leaves the container empty.
        when (style) {
            "服务" -> transaction!!.replace(R.id.service_comon_fl, homeServiceFragment)
            "政情" -> transaction!!.replace(R.id.service_comon_fl, politicalFragment)
            "问答+" -> transaction!!.replace(R.id.service_comon_fl, askBarFragment)
            "话题+" -> transaction!!.replace(R.id.service_comon_fl, topicFragment)
            "服务分类" -> transaction!!.replace(R.id.service_comon_fl, homeServiceFragment2)
            "直播" -> {
                // This fragment gets the original bundle, where the id is still a string.
                newsColumnListFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, newsColumnListFragment)
            }
        }
        transaction!!.commit()


    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    override fun getToolbarTitleText(): String {
        // Throws if no columnName was passed, because the field is set only from that key.
        return thisColumnName!!
    }

    override fun initArguments(bundle: Bundle?) {
        // bundle!! throws when the activity starts without arguments, and absent keys leave style
        // or thisColumnName null.
        if (bundle!!.containsKey("style")) {
            style = bundle.getString("style")
        }
        if (bundle.containsKey("columnName")) {
            thisColumnName = bundle.getString("columnName")
        }
        this.bundle = bundle
    }
}
