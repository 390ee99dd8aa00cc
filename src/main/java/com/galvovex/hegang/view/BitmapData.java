package com.galvovex.hegang.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A decoded picture and the view it is for, handed from the loading thread to the main thread in
 * a Message's Bundle (in process, so the view travels as a reference; only the bitmap parcels).
 */
public class BitmapData implements Parcelable {

    public ImageView imageView;
    public Bitmap bitmap;

    public BitmapData(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the bitmap is written. Inside one process the Bundle normally keeps this object
        // itself, with its view.
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel source) {
            // After a real parcel round trip, imageView is null and the receiver must cope with
            // that.
            return new BitmapData(null, source.<Bitmap>readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}
