/*
 * Loads remote images into ImageViews through Glide, from a single lazily created instance that
 * implements ImageLoaderApi. Each load method first checks network connectivity and returns
 * silently when offline, leaving the view as it was. The methods differ only in the sizing and
 * transforms they ask Glide for. The pause and resume methods act on the Glide request manager for
 * the given context.
 */
package app.media;

import com.library.common.base.utils.NetworkUtils;
import com.library.common.base.image.ImageLoaderApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.widget.ImageView;

import com.midezo.face.R;

public class ImageLoader implements ImageLoaderApi {
    /**
     * The instance is built on first access to InstanceHolder, and JVM class initialisation makes
     * that creation thread-safe.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();

        private InstanceHolder() {
        }
    }

    private ImageLoader() {
    }

    @Override
    public void loadThumbnail(Context context, String url, ImageView imageView) {
        // Offline: nothing is requested, so no placeholder is shown and any image already in the
        // view stays.
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.mipmap.icon_face_launcher)
                .into(imageView);
    }


    @Override
    public void loadCircle(Context context, String url, ImageView imageView) {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.mipmap.icon_face_launcher)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void pauseLoading(Context context) {
        // Pauses this context's pending requests until resumeLoading is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeLoading(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadResized(Context context, ImageView imageView, String url, int width, int height) {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(width,height)
                .into(imageView);
    }
}
