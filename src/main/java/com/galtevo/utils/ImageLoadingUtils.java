package com.galtevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * Makes the smaller copy of a photo that is attached and uploaded: the photo is decoded at a
 * reduced size and written as a new JPEG in the app folder.
 */
public class ImageLoadingUtils {

    private static final int MAX_SIDE = 1024;

    Context mContext;

    public ImageLoadingUtils(Context context) {
        mContext = context;
    }

    /**
     * Returns the path of the smaller JPEG written from srcPath, or srcPath itself when the photo
     * can't be read or the copy can't be written.
     */
    public String compressImage(Context context, String srcPath, ImageLoadingUtils utils) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = utils.calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(srcPath, options);
        if (bmp == null) {
            return srcPath;
        }
        String path = CM.getSaveBitmap(bmp, "img");
        bmp.recycle();
        return TextUtils.isEmpty(path) ? srcPath : path;
    }

    /**
     * The largest power of two that keeps both sides of the decoded photo at or above the
     * requested size.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
