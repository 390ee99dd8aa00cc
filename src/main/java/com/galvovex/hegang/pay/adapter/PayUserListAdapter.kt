/*
 * Fills a list view with the people who paid, reusing each row through the PayUserListHolder
 * stored as its tag. Each row shows the nickname, the first ten characters of the pay time, and an
 * avatar loaded by Glide. When themeGray is 1 the avatar is turned greyscale after the load
 * request is made.
 */
package com.galvovex.hegang.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.pay.PayCommentBean.ListBean

class PayUserListAdapter(private val list: ArrayList<ListBean>?, private val context: Context) : BaseAdapter() {

    private var themeData: ThemeData

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * A null list yields a count of zero and an empty list.
     */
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
     * read back from the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View

        var mHolder: PayUserListHolder
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_pay_user_list, null)
            mHolder = PayUserListHolder(view)
            view.setTag(mHolder)
        } else {
            view = convertView
            mHolder = convertView.getTag() as PayUserListHolder
        }
        if (list != null) {

            mHolder.nameView.text = list[position].nickName.toString() + ""
            // A null time becomes an empty string. A longer value keeps only its first ten
            // characters, so a 19-character timestamp is cut to 10.
            mHolder.timeView.text = (list[position].payTime ?: "").take(10)

            // Shows the head icon until the image arrives, and caches both the source and the
            // transformed image on disk.
            Glide.with(context).load(list[position].faceUrl).centerCrop().placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHolder.avatarView)
            if (themeData.themeGray == 1) {
                com.galvovex.hegangCommon.util.ImageUtil.toGrayscale(mHolder.avatarView)
            }

        }
        return view
    }
}
