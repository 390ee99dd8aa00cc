/*
 * Orders camera sizes by width alone, ascending or descending as chosen at construction; sizes of
 * equal width compare as equal whatever their heights.
 */
package com.galvovex.hegang.ar.camera;

import android.hardware.Camera.Size;

import java.util.Comparator;

class SizeComparator implements Comparator<Size> {

    private boolean _isAscendingOrder = true;

    public SizeComparator(boolean isAscendingOrder) {
        _isAscendingOrder = isAscendingOrder;
    }

    @Override
    public int compare(Size size1, Size size2) {
        if (this._isAscendingOrder) {
            return size1.width - size2.width;
        } else {
            return size2.width - size1.width;
        }
    }
}
