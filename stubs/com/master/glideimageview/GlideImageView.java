// Replacement for the GlideImageView library (not served here): an ImageView that hands its link
// on to Glide, which fetches, decodes and shows the image.
package com.master.glideimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageView extends ImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
