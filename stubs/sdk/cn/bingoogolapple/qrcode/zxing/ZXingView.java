// Stand-in for BGAQRCode's ZXingView (cn.bingoogolapple, not served by Maven Central): the zxing-backed scan view
// the layouts place.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
