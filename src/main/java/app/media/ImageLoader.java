package app.media;

import com.library.common.base.utils.NetworkUtils;
import com.library.common.base.image.ImageLoaderApi;
import HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.aDJm8dUZENr6jgvcg0lA.IsSroUra8DaSsW0MVYlU.iJR8NmzkBOMDXMyZOjUF.b_2;
import HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.aDJm8dUZENr6jgvcg0lA.IsSroUra8DaSsW0MVYlU.iJR8NmzkBOMDXMyZOjUF.lHP3HGzQQuADqB3VJCuC_2;

import android.content.Context;
import android.widget.ImageView;

import com.midezo.face.R;

/**
 * One instance per process; the private constructor leaves getInstance as the only way to obtain
 * it.
 */
public class ImageLoader implements ImageLoaderApi {
    public static ImageLoader getInstance() {
        // The holder class is initialized on first call, so the instance is created lazily and
        // only once, without locking.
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
    public void loadThumbnail(Context context, String str, ImageView imageView) {
        // With no connection nothing is requested and imageView keeps its current content, not a
        // fallback image.
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B.a(context)
                .aDJm8dUZENr6jgvcg0lA(str)
                .U(200, 200)
                .ijde4JaAX2gfKi8euxbK()
                .V(R.mipmap.icon_face_launcher)
                .J0(imageView);
    }


    @Override
    public void loadCircle(Context context, String str, ImageView imageView) {
        // The same connectivity rule as loadThumbnail applies.
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B.a(context)
                .XWW0FYDhfEbh0CicFEBB()
                .aDJm8dUZENr6jgvcg0lA(str)
                .U(180, 180)
                .e0(0.5f)
                .n0(new lHP3HGzQQuADqB3VJCuC_2(), new b_2(8))
                .V(R.mipmap.icon_face_launcher)
                .J0(imageView);
    }

    @Override
    public void loadImage(Context context, String str, ImageView imageView) {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B.a(context)
                .aDJm8dUZENr6jgvcg0lA(str)
                .J0(imageView);
    }

    @Override
    public void pauseLoading(Context context) {
        // Unlike the load methods, pause and resume run whatever the connection state.
        HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B.a(context).o();
    }

    @Override
    public void resumeLoading(Context context) {
        HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B.a(context).q();
    }

    @Override
    public void loadResized(Context context, ImageView imageView, String str, int width, int height) {
        // width and height are passed on as given, with no check here for zero or negative values.
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        HfS3h7lZ2IE5klPxKPAk.v7sLctyR3OWlglz6g4rO.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B.a(context)
                .aDJm8dUZENr6jgvcg0lA(str)
                .U(width,height)
                .J0(imageView);
    }
}
