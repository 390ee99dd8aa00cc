// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple, not served by Maven Central): the scan frame drawn
// over the preview, in the colours the app sets.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private int scanLineColor, cornerColor;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setScanLineColor(int color) {
        scanLineColor = color;
    }

    public void setCornerColor(int color) {
        cornerColor = color;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public int getCornerColor() {
        return cornerColor;
    }
}
