/*
 * Shows the sub-columns of one category from a serialized subscription bean as a list, or an
 * empty-state panel when that category has none. onArgumentsReady fills moreBean and colId, and
 * initViews reads them, so the arguments must arrive before the views are built. initViews turns
 * the matching category's sub-columns into string maps, and RecommendListAdapter draws them. The
 * other lifecycle and loading callbacks do nothing.
 */
package com.galvovex.hegang.subscribe.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.AccountBaseFragment
import com.galvovex.hegang.subscribe.adapter.RecommendListAdapter
import com.galvovex.hegang.subscribe.bean.MoreSubscribeBean
import com.galvovex.hegang.widget.ListViewOfNews
import com.galvovex.hegang.widget.TypefaceTextView

/**
 * 更多订阅
 */
class SubscribeMoreFragment : AccountBaseFragment() {

    private var moreBean: MoreSubscribeBean? = MoreSubscribeBean()
    private var colId = 0
    private var adapter: RecommendListAdapter? = null


    /**
     * The application object doubles as the theme holder; only its themeGray flag is read here, to
     * grey out the empty-state image.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Each map is one row with the keys id, url, name, context and state, all held as strings.
     */
    private var dataList: ArrayList<HashMap<String, String>>? = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initViews() {
        requireView().findViewById<View>(R.id.sub_more_title_lay).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sub_more_search_par_lay).visibility = View.GONE
        // Sets 10 px of padding on the left and right of the list, and none on the top or bottom.
        requireView().findViewById<ListViewOfNews>(R.id.sub_more_lv).setPadding(10, 0, 10, 0)

        if (moreBean != null) {
            for (i in 0 until moreBean!!.sortSubCols.size) {
                // The category is matched by its column ID; if two categories share colId, the
                // clear below leaves only the last one's rows.
                if (moreBean!!.sortSubCols[i].sortSubColum.columnID == colId) {
                    if (dataList != null) {
                        dataList!!.clear()
                    }
                    for (j in 0 until moreBean!!.sortSubCols[i].subCols.size) {
                        val map = HashMap<String, String>()
                        // Concatenating with an empty string turns each field into text for the
                        // string map, so a null field becomes the text "null".
                        map["id"] = "" + moreBean!!.sortSubCols[i].subCols[j].columnID
                        map["url"] = "" + moreBean!!.sortSubCols[i].subCols[j].imgUrl
                        map["name"] = "" + moreBean!!.sortSubCols[i].subCols[j].columnName
                        map["context"] = "" + moreBean!!.sortSubCols[i].subCols[j].description
                        map["state"] = "" + moreBean!!.sortSubCols[i].subCols[j].isSubscribed
                        dataList!!.add(map)
                    }
                }
            }
        }

        adapter = RecommendListAdapter(dataList!!, activity, activity)
        requireView().findViewById<ListViewOfNews>(R.id.sub_more_lv).setAdapter(adapter)

        // The empty-state panel shows whenever no rows were built, including when no category
        // matched colId.
        if (dataList != null && dataList!!.size != 0) {
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val saturation = ColorMatrix()
                // Zero saturation renders the error image in grey when the gray theme flag equals
                // 1.
                saturation.setSaturation(0f)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                    ColorMatrixColorFilter(
                        saturation
                    )
            }
            // Caps the image at 70% of its current size; a 200 px wide view gets a maxWidth of
            // 140.
            requireView().findViewById<ImageView>(R.id.view_error_iv).maxWidth =
                (requireView().findViewById<ImageView>(R.id.view_error_iv).width * 0.7).toInt()
            requireView().findViewById<ImageView>(R.id.view_error_iv).maxHeight =
                (requireView().findViewById<ImageView>(R.id.view_error_iv).height * 0.7).toInt()
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).textSize = 14f
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv)
                .setText(resources.getString(R.string.sub_no_data))
        }
    }

    override fun onVisible() {

    }

    override fun initData() {
    }

    override fun onInvisible() {

    }

    override fun onArgumentsReady(arguments: Bundle?) {
        moreBean = arguments?.getSerializable("submorebean") as MoreSubscribeBean
        arguments?.getString("cid").toString()
        // Without arguments colId stays 0, and getInt also returns 0 for a missing key.
        colId = arguments?.getInt("col_id") ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showNetError() {
    }
}
