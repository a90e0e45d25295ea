/*
 * Builds a face picture by stacking layer images. submitTask checks its input and hands the work
 * to a single background thread. There, buildLayers picks one image URL for each layer of each
 * chosen part, applyLayerRanks orders the layers by rank, and parseBitmaps loads them in parallel
 * with Glide, waits on a CountDownLatch, then posts the sorted bitmaps to the UI thread. onDraw
 * paints them in list order through a matrix scaled from the view width, so later layers cover
 * earlier ones. The Callback hears onStart when a task is submitted, then onResult with the
 * outcome.
 */
package com.midezo.face.home.view;

import com.tools.base.util.AppExecutors;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.midezo.face.bean.FaceDetailBean;
import com.midezo.face.bean.FaceImgItemBean;
import com.midezo.face.bean.FacePartBean;
import com.midezo.face.bean.FaceZeroBean;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 描述: 提交数据给这个控件 背后使用多子线程 加载图片资源
 * 加载完成后 绘制在画布上
 */
public class FaceEditView extends View {

    private static final String TAG = "FaceEditView";

    /**
     * Drawn bottom to top by list position; it is only cleared and refilled inside a post, so it
     * changes on the UI thread that reads it in onDraw.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Built lazily by the first onDraw that sees a non-zero size, then reused by every later draw.
     */
    private Matrix matrix;
    private Paint paint;
    private Callback callback;
    /**
     * Replaced by each parseBitmaps run with a count equal to its number of load tasks; every
     * loadBitmap counts it down.
     */
    private CountDownLatch latch;

    public FaceEditView(Context context) {
        this(context, null);
    }

    public FaceEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.i(TAG, "onDraw: 开始绘制 bitmap size: " + bitmaps.size());
        // The matrix is only made once the view has been laid out, because the scale depends on
        // the width.
        if (matrix == null) {
            if (getWidth() > 0 && getHeight() > 0) {
                matrix = new Matrix();
                // The scale maps a width of 600 source pixels onto the view width: a
                // 1080-pixel-wide view gives 1.8, so a 600-pixel bitmap spans the full width.
                float scale = getWidth() / 600.0f;
                matrix.setScale(scale, scale);
            }
        }

        // With no matrix yet, nothing is drawn, even if bitmaps are loaded.
        if (!bitmaps.isEmpty() && matrix != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
            }
        }

        Log.i(TAG, "onDraw: 绘制结束");

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 提交数据
     *
     * @param beans  部位 id 与所选部件
     * @param urlMap 部件 id -> 图层 id -> 颜色 id -> 图片
     * @param detail 详情面板 获取部位列表与图层顺序
     */
    public void submitTask(HashMap<String, FaceZeroBean> beans,
                           HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> urlMap,
                           FaceDetailBean detail) {
        Log.i(TAG, "submitTask: 开始提交数据");
        // onStart runs on the calling thread, before validation, so a rejected call still gets
        // onStart followed by onResult(false).
        if (callback != null) callback.onStart();
        // Any null or empty input ends here, with onResult(false) on the calling thread and
        // nothing queued.
        if (beans == null || beans.isEmpty() || urlMap == null || urlMap.isEmpty() ||
            detail == null) {
            Log.e(TAG, "数据异常 不去加载数据: ");
            if (callback != null) callback.onResult(false);
            return;
        }

        // Building and loading run off the calling thread; the result is posted back to the UI
        // thread.
        AppExecutors.singleThreadPool()
            .execute(() -> buildLayers(beans, urlMap, detail));
    }

    /**
     * 子线程 -->
     * 构建图层
     */
    private void buildLayers(HashMap<String, FaceZeroBean> beans,
                             HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> urlMap,
                             FaceDetailBean detail) {

        List<FaceEditBean> data = new ArrayList<>();

        Set<Map.Entry<String, FaceZeroBean>> entries = beans.entrySet();
        for (Map.Entry<String, FaceZeroBean> entry : entries) {
            String part = entry.getKey();
            FaceZeroBean bean = entry.getValue();

            // 当前部件 各图层对应的图片
            HashMap<String, HashMap<String, FaceImgItemBean>> layerUrlMap =
                urlMap.get("" + bean.getItmId());
            if (layerUrlMap == null) continue;

            // 找到当前部位 获取它所有的图层 ids
            List<FacePartBean> list = detail.getPartList();
            // An empty part list skips every chosen part, leaving data empty.
            if (list.isEmpty()) continue;

            FacePartBean partDetail = null;
            for (int i = 0; i < list.size(); i++) {
                // Part ids are compared as strings against the map key, so the id 7 matches the
                // key "7".
                if (TextUtils.equals(list.get(i).getPId() + "", part)) {
                    partDetail = list.get(i);
                    break;
                }
            }

            if (partDetail == null) continue;
            // The part's layer ids give the order in which its layers are added before ranking.
            ArrayList<Integer> ids = partDetail.getLyrs();
            if (ids == null || ids.isEmpty()) continue;

            for (int i = 0; i < ids.size(); i++) {
                Integer layerId = ids.get(i);
                HashMap<String, FaceImgItemBean> colorMap = layerUrlMap.get(layerId.toString());
                if (colorMap == null || colorMap.isEmpty()) continue;
                // The colour is picked by the bean's colour id: with CId 2, only the "2" entry of
                // each layer is used, and layers without that colour are skipped.
                FaceImgItemBean imgItem = colorMap.get(bean.getCId() + "");
                if (imgItem == null) continue;
                data.add(new FaceEditBean(layerId, imgItem.getImgUrl()));
            }
        }

        // After this call, data is in draw order, lowest rank first.
        applyLayerRanks(data, detail.getLyrList());

        // 开始解析图片 bitmap
        parseBitmaps(data);
    }

    /**
     * 子线程实现 加载 bitmap 内容
     */
    private void parseBitmaps(List<FaceEditBean> data) {
        // No layer image matches the choices: the caller still hears of it, on the main thread.
        if (data == null || data.isEmpty()) {
            post(() -> {
                if (callback != null) callback.onResult(false);
            });
            return;
        }

        // 多个线程同时写入
        List<LayerBitmap> bitmaps = Collections.synchronizedList(new ArrayList<>());

        int size = data.size();
        Log.w(TAG, "parseBitmapData 开始解析所有的图片资源: size: " + size);
        // Because every task counts down in its finally block, await returns even when some loads
        // fail; those layers are then just missing from the result.
        latch = new CountDownLatch(size);
        for (int i = 0; i < size; i++) {
            // Each task carries its own position i, so a result can be matched back to its layer
            // whatever order the loads finish in.
            AppExecutors.fixedThreadPool(10)
                .execute(new BitmapLoadTask(i,
                     index -> loadBitmap(data, bitmaps, index)));
        }

        try {
            // Blocks the single background thread until every load task has counted down.
            latch.await();
        } catch (Exception e) {
            Log.e(TAG, "parseBitmapData 异常: ", e);
            e.printStackTrace();
        }

        Log.w(TAG, "parseBitmapData: 结束，size: " + bitmaps.size());
        // Loads finish in any order, for example 2, 0, 1; sorting by index restores the ranked
        // order 0, 1, 2.
        Collections.sort(bitmaps);
        // The drawn list changes on the UI thread, where onDraw reads it: the earlier layers stay
        // drawn until the new set replaces them.
        post(() -> {
            this.bitmaps.clear();
            for (int i = 0; i < bitmaps.size(); i++) {
                this.bitmaps.add(bitmaps.get(i).bitmap);
            }
            // invalidate schedules onDraw with the new list.
            invalidate();
            Log.i(TAG, "submitTask: 数据解析完成 " + this.bitmaps.size());
            if (callback != null) callback.onResult(true);
        });
    }

    /**
     * 加载其中的一张图片
     */
    private Void loadBitmap(List<FaceEditBean> data, List<LayerBitmap> bitmaps, Integer index) {
        // index is the position in the rank-sorted data list.
        FaceEditBean bean = data.get(index);
        try {
            // submit().get() blocks until the bitmap is ready, which is why this runs on a pool
            // thread.
            Bitmap bitmap = Glide
                .with(getContext())
                .asBitmap()
                .load(bean.url)
                .submit()
                .get();
            // The index travels with the bitmap so the later sort can restore layer order.
            bitmaps.add(new LayerBitmap(index, bitmap));
        } catch (Exception e) {
            Log.e(TAG, "加载 bitmap 数据异常: url: " + bean, e);
        } finally {
            latch.countDown();
        }
        return null;
    }

    /**
     * 更新图层顺序信息
     */
    private void applyLayerRanks(List<FaceEditBean> data, HashMap<String, Integer> lyrList) {
        if (data == null || data.isEmpty() ||
            lyrList == null || lyrList.isEmpty()) return;

        for (int i = 0; i < data.size(); i++) {
            FaceEditBean bean = data.get(i);
            // Ranks are keyed by the layer id as a string. A layer with no rank keeps 0 and sorts
            // first: with ranks {"3":2, "5":1}, layer 5 is drawn below layer 3.
            Integer rank = lyrList.get("" + bean.layerId);
            if (rank != null) bean.layerRank = rank;
        }

        // Collections.sort is stable, so layers with equal rank keep the order buildLayers gave
        // them.
        Collections.sort(data);
    }

    public interface Callback {

        void onStart();

        void onResult(boolean success);

    }

    /**
     * Adapts an index and a loader function into a Runnable for the executor; run just passes the
     * index to the loader.
     */
    public static class BitmapLoadTask implements Runnable {

        private final Function1<Integer, Void> loader;
        private final int index;

        public BitmapLoadTask(int index, Function1<Integer, Void> loader) {
            this.index = index;
            this.loader = loader;
        }

        @Override
        public void run() {
            loader.invoke(index);
        }
    }

    public static class LayerBitmap implements Comparable<LayerBitmap> {

        public int index; // 在排序后图层列表中的下标
        public Bitmap bitmap;

        public LayerBitmap(int index, Bitmap bitmap) {
            this.index = index;
            this.bitmap = bitmap;
        }

        @Override
        public int compareTo(LayerBitmap o) {
            // Subtraction gives ascending order; indices are non-negative list positions, so it
            // cannot overflow.
            return index - o.index;
        }
    }

    public static class FaceEditBean implements Comparable<FaceEditBean> {

        public int layerId; // 图层id

        public int layerRank; // 图层级别

        public String url;

        public FaceEditBean(int layerId, String url) {
            this.layerId = layerId;
            this.url = url;
        }

        @Override
        public int compareTo(FaceEditBean o) {
            // Ascending rank, so lower ranks are drawn first and end up underneath.
            return layerRank - o.layerRank;
        }

        @Override
        public String toString() {
            return "FaceEditBean{" +
                "layerId=" + layerId +
                ", layerRank=" + layerRank +
                ", url='" + url + '\'' +
                '}';
        }
    }
}
