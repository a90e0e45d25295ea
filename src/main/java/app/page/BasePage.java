package app.page;

import androidx.annotation.LayoutRes;

/**
 * A page gives its root layout id, then sets up and frees its views through initView and release.
 */
public interface BasePage {
    /**
     * 得到View根布局id
     *
     * @return layout id
     */
    @LayoutRes
    int getLayoutId();

    void initView();

    void release();
}
