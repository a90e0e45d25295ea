package app.page;

import androidx.annotation.LayoutRes;

/**
 * A page gives its root layout id, then sets up its views in initView and loads its data in initData.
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

    void initData();
}
