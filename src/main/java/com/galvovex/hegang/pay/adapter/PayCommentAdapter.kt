/*
 * Fills a list view with payment records, reusing each inflated row through the PayCommentHolder
 * stored as its tag. For each row it shows the amount, the status text, the pay time and the
 * title. It then paints the amount text and a rounded background on the centre view in the theme
 * colour, which it picks the same way on every bind.
 */
package com.galvovex.hegang.pay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.pay.PayCommentBean.ListBean
import java.text.DecimalFormat

/**
 * A null list yields a count of zero and an empty list view.
 */
class PayCommentAdapter(private val list: ArrayList<ListBean>?, private val context: Context) : BaseAdapter() {

    /**
     * Recomputed on every getView call, so a theme change shows on the next bind.
     */
    private var textColor: Int = 0

    private var themeData: ThemeData

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return list?.get(position) ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * When convertView is null, a row is inflated and its holder attached. Otherwise the holder is
     * read back from the recycled view's tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View

        var mHolder: PayCommentHolder
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_my_pay_comment, null)
            mHolder = PayCommentHolder(view)
            view.setTag(mHolder)
        } else {
            view = convertView
            mHolder = convertView.getTag() as PayCommentHolder
        }
        if (list != null) {

            // The text size depends on the raw amount's digit count. For example, 1234 has four
            // characters and gets 18f, while 12345 has five and gets 16f.
            if ((list[position].payAmount.toString() + "").length > 4) {
                mHolder.amountView.textSize = 16f
            } else {
                mHolder.amountView.textSize = 18f
            }
            // The stored amount is divided by 100 and shown with two decimals. For example, 1234
            // becomes ￥12.34.
            mHolder.amountView.text = "￥" + DecimalFormat("0.00").format(list[position].payAmount.toDouble() / 100.toDouble())


            when (list[position].payStatus) {
                0 -> mHolder.cancelView.text = "未支付"
                1 -> mHolder.cancelView.text = "已支付"
            }


            // Null fields are written as an empty string, so a recycled row does not keep the
            // previous row's text.
            if (list[position].payTime == null) {
                mHolder.timeView.text = ""
            } else {
                mHolder.timeView.text = list[position].payTime.toString() + ""
            }

            if (list[position].articalTitle == null) {
                mHolder.titleView.text = ""
            } else {
                mHolder.titleView.text = list[position].articalTitle.toString() + ""
            }


            // A new drawable is made for each bind: filled and stroked one pixel wide in the theme
            // colour, with a corner radius of 30.
            val drawable = GradientDrawable()

            if (themeData.themeGray == 1) {
                textColor = context.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                textColor = Color.parseColor(themeData.themeColor)
            } else {
                textColor = context.resources.getColor(R.color.theme_color)
            }

            mHolder.amountView.setTextColor(textColor)

            drawable.setColor(textColor)
            drawable.setCornerRadius(30f)
            drawable.setStroke(1, textColor)
            mHolder.centerView.setBackgroundDrawable(drawable)
        }

        return view
    }
}
