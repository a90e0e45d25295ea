/*
 * Declares loading a URL into an ImageView as a thumbnail, a circle, a plain image, or resized to
 * a given width and height. It also declares pausing and resuming loads for a context.
 */
package com.library.common.base.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderApi {
    void loadThumbnail(Context context, String url, ImageView imageView);

    void loadCircle(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView);

    void pauseLoading(Context context);

    void resumeLoading(Context context);

    void loadResized(Context context, ImageView imageView, String url, int width, int height);
}
