// Stand-in for the Youzan mall SDK's AbsShareEvent (vendor SDK, not served by Maven Central): called when
// the page shares a goods item.
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent implements Event {
    public abstract void call(Context context, GoodsShareModel model);
}
