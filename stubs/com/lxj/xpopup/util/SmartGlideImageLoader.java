// Stand-in for XPopup (not served by any registry): image viewer loader that loads each image with Glide.
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final boolean highQuality;
    private final int placeholderRes;

    /** highQuality loads the image at its original size instead of the size of the view. */
    public SmartGlideImageLoader(boolean highQuality, int placeholderRes) {
        this.highQuality = highQuality;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri)
                .placeholder(placeholderRes)
                .error(placeholderRes);
        if (highQuality) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(imageView);
    }
}
