/*
 * Lets the user assemble a face from parts, choosing one item and one colour per part, and renders
 * the result in a FaceEditView. initData takes a FaceBean from the host activity's intent,
 * loadFaceData downloads its config JSON and image JSON through Glide on a background task, and
 * applyFaceData fills the tab, part and colour lists once both have been parsed. The selection
 * lives in zeroDataMap, keyed by part id as a string. Every click, random and reset handler edits
 * it and then hands it to the edit view together with imgItemMap and detailBean. refreshType
 * records which action queued the render, so the view's result callback can report it. The
 * finished picture can be favourited, written to the pictures folder, or uploaded with the
 * selection as JSON.
 */
package com.midezo.face.home.fragment;

import com.app.base.common.util.AdHelper;
import app.util.AlertDialogFactory;
import app.util.ImageSaver;
import app.util.ToastHelper;
import com.bumptech.glide.Glide;
import com.calsalix.lib_common.ext.ContextExtensionKt;
import com.app.common.utils.JsonHolder;
import com.app.common.utils.ViewExtKt;
import com.tools.base.util.AppExecutors;
import com.tools.base.util.BitmapSaver;
import com.tools.base.util.DensityUtil;
import com.tools.base.util.FileDeleter;
import com.tools.base.util.FileReadUtil;
import com.tools.base.util.GsonUtil;
import com.tools.base.util.PathUtil;
import com.tools.base.util.ScreenUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceColorBean;
import com.midezo.face.bean.FaceDetailBean;
import com.midezo.face.bean.FaceImgItemBean;
import com.midezo.face.bean.FacePartBean;
import com.midezo.face.bean.FacePartItemBean;
import com.midezo.face.bean.FaceZeroBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceEditBinding;
import com.midezo.face.home.view.FaceEditView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Members used here but not declared here (binding, tag, faceViewModel, createDialog,
 * dismissDialog, trackEvent, finishActivity, checkStoragePermission) are inherited from
 * BaseHandFragment.
 */
public class FaceEditFragment extends BaseHandFragment<FragmentFaceEditBinding> {

    /**
     * Render sources stored in refreshType. TYPE_AD is the start value and is used by every single
     * part or colour edit through refreshEditView; the other three mark the first render, a random
     * fill and a reset.
     */
    private static final int TYPE_AD = 0;
    private static final int TYPE_FIRST_INIT = 1;
    private static final int TYPE_RANDOM = 2;
    private static final int TYPE_RESET = 3;

    /**
     * Current selection: part id as a decimal string (pId + "") mapped to the chosen item id and
     * colour id. A part with no entry has no stored choice, and the list highlights then fall back
     * to the part's default item and to colour id -1.
     */
    private final HashMap<String, FaceZeroBean> zeroDataMap = new HashMap<>();
    /**
     * Written just before each submitTask and read back in the edit view's onResult, so it always
     * holds the source of the most recent request.
     */
    private int refreshType = TYPE_AD;

    private int clickCount = 0;

    private FaceBean faceBean;
    private FaceDetailBean detailBean;
    /**
     * Part whose tab is selected. It is set to the first part when data loads and changed on each
     * tab click, and its pId is the key every click handler uses in zeroDataMap.
     */
    private FacePartBean currentPart;
    /**
     * Parsed image JSON, three nested string-keyed levels ending in FaceImgItemBean, passed
     * unchanged to the edit view with each render.
     */
    private HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> imgItemMap;

    /**
     * The same key writes the bean in startActivity and reads it back in initData.
     */
    private static final String PARAM_DATA = "param_data";

    /**
     * Puts the FaceBean into the launching intent under PARAM_DATA; the lambda has to return a
     * value, so it returns null.
     */
    public static void startActivity(Context context, FaceBean bean) {
        ContextExtensionKt.startActivity(context, new FaceEditFragment(), intent -> {
            intent.putExtra(PARAM_DATA, bean);
            return null;
        });
    }

    @Override
    public boolean isAutoInterstitialSupported() {
        return true;
    }

    @Override
    public FragmentFaceEditBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceEditBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);
        // init底部
        bindClickListeners();
        // init编辑View
        binding.editView.setCallback(new FaceEditView.Callback() {
            @Override
            public void onStart() {
                createDialog();
            }

            @Override
            public void onResult(boolean result) {
                Log.w(tag, "onFinish: type: " + refreshType);
                // Dismissed before any check, so a failed render still closes the dialog opened in
                // onStart.
                dismissDialog();
                if (!result) {
                    ToastHelper.show("数据加载异常，请重试!");
                }

                // Maps the render source to a tracking event. First load, random and reset each
                // send one, while TYPE_AD, used for ordinary part and colour edits, only logs. A
                // failed result still reaches this branch and is tracked.
                if (refreshType == TYPE_FIRST_INIT) {
                    // 首次进入
                    trackEvent("cp5", "捏脸编辑-首次初始化");
                } else if (refreshType == TYPE_RANDOM) {
                    // 随机
                    trackEvent("cp5", "捏脸编辑-随机");
                } else if (refreshType == TYPE_AD) {
                    Log.d(tag, "onFinish: clickInsertScreenAd: " + AdHelper.clickInsertScreenAd + ", mCurrentClickCount: " + clickCount);
                } else if (refreshType == TYPE_RESET) {
                    // 重置
                    trackEvent("cp5", "捏脸编辑-重置");
                }
            }
        });
    }

    @Override
    public void initData() {
        // The parcelable extra is read from the host activity's intent, not from fragment
        // arguments; the three checks cover a missing activity, a missing intent and a missing
        // extra.
        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getParcelableExtra(PARAM_DATA) != null) {
            faceBean = getActivity().getIntent().getParcelableExtra(PARAM_DATA);
        }
        Log.w(tag, "initData: 解析的数据" + faceBean);
        // Every later step reads faceBean, so without it the activity closes and loadFaceData
        // never starts.
        if (faceBean == null) {
            ToastHelper.show("数据异常");
            finishActivity();
            return;
        }
        // The icon state comes from the view model's favourite check for this outId, before any
        // face data has loaded.
        updateFavoriteIcon(faceViewModel.isFavorite(faceBean.getOutId()));
        loadFaceData();
    }

    private void updateFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            binding.editBottomBar.ivFavorite.setImageResource(R.mipmap.icon_face_edit_bottom_bar_favorite_select);
        } else {
            binding.editBottomBar.ivFavorite.setImageResource(R.mipmap.icon_face_edit_bottom_bar_favorite);
        }
    }

    private void bindClickListeners() {
        // 重置按钮
        ViewExtKt.handleTouchDefault(binding.editBottomBar.llRest);
        binding.editBottomBar.llRest.setOnClickListener(this::onDefaultClick);
        // 随机按钮
        ViewExtKt.handleTouchDefault(binding.editBottomBar.llRandom);
        binding.editBottomBar.llRandom.setOnClickListener(this::onRandomClick);
        // 收藏按钮
        ViewExtKt.handleTouchDefault(binding.editBottomBar.llFavorite);
        binding.editBottomBar.llFavorite.setOnClickListener(this::onFavoriteClick);
        // 中间页按钮
        ViewExtKt.handleTouchDefault(binding.editBottomBar.llGround);
        binding.editBottomBar.llGround.setOnClickListener(this::onMiddleClick);
        // 保存按钮
        ViewExtKt.handleTouchDefault(binding.editBottomBar.llSave);
        binding.editBottomBar.llSave.setOnClickListener(this::onSaveClick);
    }


    private void onFavoriteClick(View v) {
        // 收藏
        ViewExtKt.performHapticFeedback(v);
        // 收藏
        boolean favorite = faceViewModel.isFavorite(faceBean.getOutId());
        // Toggles from the state read just above and sets the icon to the opposite value directly,
        // without asking the view model again.
        if (favorite) {
            faceViewModel.removeFavorite(faceBean);
        } else {
            faceViewModel.addFavorite(faceBean);
        }
        updateFavoriteIcon(!favorite);
        // 收藏
        trackEvent("cp5", "捏脸编辑-收藏");

    }

    private void onMiddleClick(View view) {
        ViewExtKt.performHapticFeedback(view);
        ContextExtensionKt.startActivity(requireActivity(), new FaceMiddleFragment(), null);
    }

    private void onSaveClick(View v) {
        ViewExtKt.performHapticFeedback(v);
        // The dialog's boolean picks the target: true writes a PNG locally via saveToAlbum, false
        // asks for a name and uploads through saveToGallery.
        AlertDialogFactory.INSTANCE.createEditSaveDialog(requireActivity(), load -> {
            if (load) {
                // 本地
                saveToAlbum();
            } else {
                // 云端
                saveToGallery();
            }
            return null;
        });
    }

    private void onDefaultClick(View view) {
        // 默认重置
        ViewExtKt.performHapticFeedback(view);
        // Reset goes back to the loaded config's zeroConf, not to any detailData the FaceBean
        // arrived with. The reset render runs even when loadZeroConf changed nothing.
        loadZeroConf(detailBean.getZeroConf());
        refreshEditState(TYPE_RESET);

    }

    private void loadZeroConf(HashMap<String, FaceZeroBean> zeroConf) {
        // A null or empty config returns before the clear below, so the existing selection stays
        // as it was.
        if (zeroConf == null || zeroConf.isEmpty()) {
            return;
        }

        // Fills zeroDataMap from what GsonUtil.copy returns for zeroConf rather than from zeroConf
        // directly.
        HashMap<String, FaceZeroBean> copyMap = GsonUtil.copy(zeroConf, new TypeToken<HashMap<String, FaceZeroBean>>() {
        }.getType());
        zeroDataMap.clear();
        for (Map.Entry<String, FaceZeroBean> itemEntry : copyMap.entrySet()) {
            String key = itemEntry.getKey();
            FaceZeroBean zeroBean = itemEntry.getValue();
            // Entries with item id 0 are dropped, which leaves that part without a stored choice;
            // for example {"3": item 0, "5": item 12} keeps only "5".
            if (zeroBean.getItmId() == 0) {
                continue;
            }

            zeroDataMap.put(key, zeroBean);
        }

        Log.w(tag, "配置用户数据: " + zeroDataMap);
    }

    private void onRandomClick(View view) {
        // 随机
        ViewExtKt.performHapticFeedback(view);
        randomizeData();
    }

    void onBackClick(View v) {
        finishActivity();
    }

    /**
     * Sizes the part panel to fit between its own top and the bottom bar, capped at the height of
     * three rows of a five-column grid.
     */
    private void adjustPreviewHeight() {
        // Posted to the view's queue instead of run at once, so getTop is read after this call
        // returns.
        binding.clPart.post(new Runnable() {
            @Override
            public void run() {
                int previewViewTop = binding.clPart.getTop();
                // 底栏高度 = 底栏 top - 10
                int bottomHeight = binding.editBottomBar.getRoot().getTop() - DensityUtil.dp(10);

                // 默认高度：按每行 5 个条目计算 3 行的高度
                int defaultHeight = (int) ((ScreenUtil.getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.public_content_margin) * 2 - DensityUtil.dp(10) * 6) / 5.0f);

                // Example with a screen width of 1080 px, a margin of 48 px and dp(10) = 30 px:
                // one cell is (1080 - 96 - 180) / 5 = 160 px after truncation, three rows give
                // 480, then adding 96 for the margins and 60 for the padding gives 636.
                defaultHeight *= 3;
                defaultHeight += getResources().getDimensionPixelOffset(R.dimen.public_content_margin) * 2;
                defaultHeight += (DensityUtil.dp(10) * 2);

                // Space actually available. If the bottom bar top is 2000 and the panel top is
                // 1200, this is 2000 - 30 - 1200 = 770, so Math.min keeps 636.
                int newHeight = bottomHeight - previewViewTop;

                ViewGroup.LayoutParams layoutParams = binding.clPart.getLayoutParams();
                layoutParams.height = Math.min(newHeight, defaultHeight);
                binding.clPart.setLayoutParams(layoutParams);
            }
        });
    }

    private void loadFaceData() {

        // 创建dialog
        createDialog();

        // Downloading and parsing happen in doInBackground; onSuccess and onFail handle the
        // outcome and dismiss the dialog opened just above.
        AppExecutors.execute(new AppExecutors.Task<ArrayList<Object>>() {
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                Log.e(tag, "onFail: requestData\t", e);
                dismissDialog();
                ToastHelper.show("加载数据异常，请重试~");
            }

            @Override
            public ArrayList<Object> doInBackground() throws Throwable {

                // submit().get() blocks this background call until Glide returns the file; any
                // download or parse error is thrown and ends in onFail.
                File imgFile = Glide.with(requireActivity()).asFile().load(faceBean.getImgJson()).submit().get();
                File cfFile = Glide.with(requireActivity()).asFile().load(faceBean.getCfJson()).submit().get();
                String json = FileReadUtil.readText(cfFile);
                // The part list is filtered before the result is built, so applyFaceData and the
                // tabs never see parts or items with an empty thumbnail.
                FaceDetailBean faceDetailBean = JsonHolder.INSTANCE.gson().fromJson(json, FaceDetailBean.class);
                filterData(faceDetailBean);
                String imgJson = FileReadUtil.readText(imgFile);
                Type type = new TypeToken<HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>>>() {
                }.getType();
                HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> itemBeanHashMap = JsonHolder.INSTANCE.gson().fromJson(imgJson, type);
                // Position matters: onSuccess casts index 0 to FaceDetailBean and index 1 to the
                // image map.
                ArrayList<Object> result = new ArrayList<>();
                result.add(faceDetailBean);
                result.add(itemBeanHashMap);

                Log.d(tag, "doInBackground: imgFile: " + imgFile + "\tcfFile: " + cfFile);

                // 配置数据创建
                HashMap<String, FaceZeroBean> copyData = faceBean.getDetailData();
                // Saved detailData on the FaceBean takes priority and replaces the selection as it
                // is. Only without it is the config's zeroConf used, with its zero item ids
                // dropped.
                if (copyData != null && !copyData.isEmpty()) {
                    // 使用已保存的数据
                    zeroDataMap.clear();
                    zeroDataMap.putAll(copyData);
                } else {
                    // 默认：读取配置文件
                    HashMap<String, FaceZeroBean> zeroConf = faceDetailBean.getZeroConf();
                    loadZeroConf(zeroConf);
                }
                return result;
            }

            // Rebuilds the part list. A part is kept only if it has a thumbnail, a non-null item
            // list, and at least one item with a thumbnail. For example, a part whose items have
            // thumbs "" and "a.png" keeps one item; if both were empty, the part would be dropped.
            private void filterData(FaceDetailBean faceDetailBean) {
                Log.w(tag, "filterData: 开始过滤数据");
                if (faceDetailBean == null || faceDetailBean.getPartList() == null) {
                    Log.w(tag, "filterData: 过滤数据结束！");
                    return;
                }

                ArrayList<FacePartBean> partList = faceDetailBean.getPartList();
                ArrayList<FacePartBean> resultList = new ArrayList<>();
                for (int i = 0; i < partList.size(); i++) {
                    FacePartBean partBean = partList.get(i);
                    if (TextUtils.isEmpty(partBean.getThumbUrl())) {
                        // 空白图片不处理
                        continue;
                    }

                    ArrayList<FacePartItemBean> itemBeans = partBean.getItemList();
                    if (itemBeans == null) {
                        continue;
                    }

                    ArrayList<FacePartItemBean> itemBeanList = new ArrayList<>();
                    for (int itemIndex = 0; itemIndex < itemBeans.size(); itemIndex++) {
                        FacePartItemBean itemBean = itemBeans.get(itemIndex);
                        if (TextUtils.isEmpty(itemBean.getThumbUrl())) {
                            // 空白图片不处理
                            continue;
                        }

                        itemBeanList.add(itemBean);
                    }

                    // The item list is replaced even on a part that is dropped next; only
                    // resultList decides which parts survive.
                    partBean.setItemList(itemBeanList);

                    if (itemBeanList.isEmpty()) {
                        continue;
                    }

                    resultList.add(partBean);
                }

                faceDetailBean.setPartList(resultList);
                Log.w(tag, "filterData: 过滤数据结束！");
            }

            @Override
            public void onSuccess(ArrayList<Object> result) {

                // Checks the two-element layout produced by doInBackground before the casts below.
                if (result == null || result.size() < 2) {
                    dismissDialog();
                    ToastHelper.show("加载数据异常，请重试~");
                    return;
                }

                detailBean = (FaceDetailBean) result.get(0);
                imgItemMap = (HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>>) result.get(1);

                dismissDialog();

                // An empty part list is rejected here because applyFaceData reads index 0 without
                // checking.
                if (detailBean == null || imgItemMap == null || detailBean.getPartList() == null || detailBean.getPartList().isEmpty()) {
                    ToastHelper.show("加载数据异常，请重试~");
                    return;
                }

                // 默认显示第一个
                applyFaceData();
            }
        });
    }

    private void applyFaceData() {

        // Start-up order: the tabs get their data, the part and colour lists are filled for the
        // first part, listeners are attached, the panel is sized, and finally the first render is
        // queued as TYPE_FIRST_INIT.
        currentPart = detailBean.getPartList().get(0);
        binding.tabRecyclerView.setData(detailBean.getPartList());
        // The tab selection by part id is deferred 20 ms after setData; scrollToCurrentPart reads
        // currentPart at the moment it runs.
        binding.tabRecyclerView.postDelayed(this::scrollToCurrentPart, 20);
        // 刷新 parts
        refreshPartList();
        // 刷新 color
        refreshColorList();
        binding.tabRecyclerView.setListener(this::onPartTabClick);
        // 调整 previewView 预览界面大小
        adjustPreviewHeight();
        // 配置部件点击
        binding.partRecyclerView.setListener(this::onPartItemClick);
        // 配置底部颜色点击
        binding.colorRecyclerView.setListener(this::onColorClick);
        // 刷新编辑View
        refreshEditState(TYPE_FIRST_INIT);
    }

    private void scrollToCurrentPart() {
        binding.tabRecyclerView.selectPart(currentPart.getPId());
    }

    private void onPartTabClick(int position, FacePartBean partBean) {

        // The part is looked up in detailBean by position rather than taken from partBean, so
        // position has to index the same list that was passed to setData.
        Log.w(tag, "onItemClick: tab 点击\t" + position + ", defaultId: " + partBean.getDefItmId());
        // 记录当前部位
        currentPart = detailBean.getPartList().get(position);
        // 刷新颜色列表
        refreshColorList();
        // 刷新 parts
        refreshPartList();
        // 刷新
        refreshEditView();
    }

    private void onPartItemClick(int position, FacePartItemBean partItemBean) {
        Log.w(tag, "onItemClick: 底部 part 点击\t" + position + ", itemId: " + partItemBean.getItmId());
        // 存放颜色id
        FaceZeroBean zeroBean = zeroDataMap.get(currentPart.getPId() + "");
        // An existing entry keeps its colour and only its item changes. A new entry gets the first
        // colour of the part's colour group (cpId), or 0 when that group is missing or empty.
        if (zeroBean == null) {
            int cId = 0;
            ArrayList<FaceColorBean> colorsBean = detailBean.getColorMap().get(currentPart.getCpId());
            // 默认取第一个颜色
            if (colorsBean != null && !colorsBean.isEmpty()) {
                cId = colorsBean.get(0).getCId();
            }
            zeroBean = new FaceZeroBean(partItemBean.getItmId(), cId);
        } else {
            zeroBean.setItmId(partItemBean.getItmId());
        }
        // 点击清空
        if (partItemBean.isClear()) {
            // A clear item removes the part's entry instead of storing the clear item's id, so the
            // part goes back to having no stored choice.
            zeroDataMap.remove(currentPart.getPId() + "");
        } else {
            zeroDataMap.put(currentPart.getPId() + "", zeroBean);
        }

        refreshEditView();
    }

    private void onColorClick(int position, FaceColorBean colorBean) {
        Log.w(tag, "onItemClick: 颜色 点击\t" + position + ", id: " + colorBean.getCId() + ", color: " + colorBean.getColor());
        // 存放颜色id
        FaceZeroBean zeroBean = zeroDataMap.get(currentPart.getPId() + "");
        // Without an entry, the colour is paired with the part's default item id, so picking a
        // colour first still gives a complete selection.
        if (zeroBean == null) {
            zeroBean = new FaceZeroBean(currentPart.getDefItmId(), colorBean.getCId());
        } else {
            zeroBean.setCId(colorBean.getCId());
        }
        zeroDataMap.put(currentPart.getPId() + "", zeroBean);
        refreshEditView();
    }

    private void randomizeData() {
        // 开始随机
        Log.d(tag, "randomData: 开始进行随机");
        // Every part gets a fresh entry. A part with no items gets item id 0, and one with no
        // colours gets colour id 0. For example, 4 items and 6 colours give an item index in 0..3
        // and a colour index in 0..5.
        zeroDataMap.clear();
        ArrayList<FacePartBean> partList = detailBean.getPartList();
        if (!partList.isEmpty()) {
            for (int i = 0; i < partList.size(); i++) {
                FacePartBean partBean = partList.get(i);
                String partId = "" + partBean.getPId();

                ArrayList<FacePartItemBean> partItems = partBean.getItemList();
                int itmId = 0;
                if (!partItems.isEmpty()) {
                    int itemSize = partItems.size();
                    itmId = partItems.get(new Random().nextInt(itemSize)).getItmId();
                }

                ArrayList<FaceColorBean> colorBeans = detailBean.getColorMap().get(partBean.getCpId());

                int cId = 0;
                if (colorBeans != null && !colorBeans.isEmpty()) {
                    int colorSize = colorBeans.size();
                    cId = colorBeans.get(new Random().nextInt(colorSize)).getCId();
                }

                zeroDataMap.put(partId, new FaceZeroBean(itmId, cId));
            }
        }


        refreshEditState(TYPE_RANDOM);
        Log.d(tag, "randomData: 随机结束");
    }

    private void refreshPartList() {
        // The highlight is applied 20 ms later from zeroDataMap, falling back to the part's
        // default item id when the part has no entry.
        binding.partRecyclerView.setParts(currentPart, currentPart.getItemList());
        binding.partRecyclerView.postDelayed(this::highlightPartItem, 20);
    }

    private void highlightPartItem() {
        int i = currentPart.getDefItmId();
        // 已保存的配置
        FaceZeroBean zeroBean = zeroDataMap.get(currentPart.getPId() + "");
        if (zeroBean != null) {
            i = zeroBean.getItmId();
        }
        // 选中当前
        binding.partRecyclerView.refreshSelect(i);
    }

    private void refreshColorList() {
        // Colours are looked up by the part's colour group id cpId, so parts with the same cpId
        // get the same colour list. When the group is missing or empty, setData is skipped and the
        // strip keeps its previous content, but the selection step still runs.
        ArrayList<FaceColorBean> colorBeans = detailBean.getColorMap().get(currentPart.getCpId());
        if (colorBeans != null && !colorBeans.isEmpty()) {
            binding.colorRecyclerView.setData(colorBeans);
        }
        binding.colorRecyclerView.postDelayed(this::highlightPartColor, 20);

    }

    private void highlightPartColor() {
        // With no stored colour, an id no colour has: the strip falls back to its first colour.
        int i = -1;
        // 存放颜色id
        FaceZeroBean zeroBean = zeroDataMap.get(currentPart.getPId() + "");
        if (zeroBean != null) {
            i = zeroBean.getCId();
        }
        // 选中当前
        binding.colorRecyclerView.selectColor(i);
    }

    /**
     * Ordinary edits render as TYPE_AD, which onResult only logs.
     */
    private void refreshEditView() {
        refreshEditState(TYPE_AD);
    }

    private void refreshEditState(int type) {
        Log.w(tag, "refreshEditInvalidate: type: " + type);
        // Set before submitTask so that the callback for this request reads the right source.
        refreshType = type;
        binding.editView.submitTask(zeroDataMap, imgItemMap, detailBean);
    }

    private void saveToGallery() {
        // An empty name stops here, before the dialog opens or any work starts.
        AlertDialogFactory.INSTANCE.createPublishDialog(requireActivity(), name -> {
            if (TextUtils.isEmpty(name)) {
                return null;
            }

            // 创建dialog
            createDialog();

            AppExecutors.execute(new AppExecutors.Task<String>() {

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    dismissDialog();
                    Log.e(tag, "onSuccess: ", e);
                    ToastHelper.show("保存失败，请重试！");
                    // 保存
                    trackEvent("cp5", "捏脸编辑-保存");
                }

                @Override
                public String doInBackground() throws Throwable {
                    // A millisecond timestamp names the PNG in the cache path; the method returns
                    // "" when the write fails, so onSuccess can tell that failure apart.
                    String imgName = System.currentTimeMillis() + ".png";
                    File saveFile = new File(PathUtil.getCachePath(), imgName);

                    Bitmap bitmap = DensityUtil.toBitmap(binding.editView);
                    boolean saveResult = BitmapSaver.save(bitmap, saveFile, Bitmap.CompressFormat.PNG);

                    return saveResult ? saveFile.getAbsolutePath() : "";
                }

                @Override
                public void onSuccess(String savePath) {
                    dismissDialog();
                    Log.d(tag, "saveLocalGallery-onSuccess: " + savePath);
                    // The save event is tracked on both outcomes, here and in onFail, whether or
                    // not the upload is started.
                    if (TextUtils.isEmpty(savePath)) {
                        ToastHelper.show("保存失败，请重试");
                    } else {
                        // The upload carries the picture path, this face's outId, the selection
                        // serialised to JSON and the typed name; its result is reported only as a
                        // toast.
                        String jsonData = JsonHolder.INSTANCE.gson().toJson(zeroDataMap);
                        List<String> localPaths = Collections.singletonList(savePath);
                        faceViewModel.uploadSingleFile(localPaths, faceBean.getOutId(), jsonData, name, faceBean -> {
                            Log.d(tag, "onSuccess: " + faceBean);
                            ToastHelper.show("保存成功, 请到我的捏脸处查看~ ");
                            return null;
                        }, throwable -> {
                            ToastHelper.show("保存失败，请重试");
                            return null;
                        });
                    }
                    // 保存
                    trackEvent("cp5", "捏脸编辑-保存");
                }
            });

            return null;

        });

    }

    /**
     * Everything below runs in the Runnable passed to checkStoragePermission, which decides
     * whether and when it runs.
     */
    private void saveToAlbum() {
        // 进行存储权限判断
        checkStoragePermission(new Runnable() {
            @Override
            public void run() {
                // 创建 dialog
                createDialog();

                AppExecutors.execute(new AppExecutors.Task<Boolean>() {

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        dismissDialog();
                        Log.e(tag, "onSuccess: ", e);
                        ToastHelper.show("保存失败，请重试！");
                        // 保存
                        trackEvent("cp5", "捏脸编辑-保存");
                    }

                    @Override
                    public Boolean doInBackground() throws Throwable {
                        // Writes to the pictures path first. If that write fails, the code falls
                        // back to ImageSaver at quality 75, deletes whatever the first attempt
                        // left at saveFile, and the fallback's result decides success.
                        String imgName = System.currentTimeMillis() + ".png";
                        File saveFile = new File(PathUtil.getPicturesPath(), imgName);
                        Bitmap bitmap = DensityUtil.toBitmap(binding.editView);
                        boolean saveResult = BitmapSaver.save(bitmap, saveFile, Bitmap.CompressFormat.PNG);
                        if (!saveResult) {
                            saveResult = ImageSaver.saveBitmap(bitmap, requireActivity(), imgName, "", 75) != null;
                            FileDeleter.delete(saveFile);
                        }
                        // A written file is the album copy and stays.
                        return saveResult;
                    }

                    @Override
                    public void onSuccess(Boolean savePath) {
                        dismissDialog();
                        Log.d(tag, "saveLocalGallery-onSuccess: " + savePath);
                        // savePath holds the boolean from doInBackground, not a path; true shows
                        // the album message.
                        if (savePath) {
                            ToastHelper.show("已保存到系统相册中");
                        } else {
                            ToastHelper.show("保存失败，请重试");
                        }
                        // 保存完成
                        trackEvent("cp5", "捏脸编辑-保存");
                    }
                });
            }
        });
    }
}
