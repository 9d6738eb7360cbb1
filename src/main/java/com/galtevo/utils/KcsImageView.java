package com.galtevo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This is the custom imageview function used for get the imagepath of the imageview item
 */
public class KcsImageView extends ImageView {

    Context mContext;
    /**
     * Starts empty, so getImgPath returns an empty string rather than null until a path is set.
     */
    public String imgPath = "";

    public String getImgPath() {
        return imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public KcsImageView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Layout inflation from XML uses this two-argument constructor.
     */
    public KcsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
}
