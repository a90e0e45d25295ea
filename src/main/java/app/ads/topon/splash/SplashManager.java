package app.ads.topon.splash;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.topon.LoadResult;

public class SplashManager {
    private final static String splashTag = "TO-SplashManager";
    private SplashListener listener;
    private Object content;

    /**
     * After this, listener stays null until setListener is called again.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, ViewGroup viewGroup) {
        prepareSplash();
    }

    public Object getContent() {
        return content;
    }

    private void prepareSplash() {

    }

    /**
     * Callbacks for splash events; onLoaded receives the LoadResult of a load attempt.
     */
    public interface SplashListener {
        void onLoaded(LoadResult result);

        void onShow();

        void onClick();

        void onClose();
    }
}
