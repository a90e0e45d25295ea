/*
 * Shows one FaceBean that arrives as a parcelable extra in the launching intent: its image, its
 * title and a native ad, plus two actions, saving the image to the gallery and opening the editor.
 * initData reads the extra that startActivity stores under PARAM_DATA_KEY and closes the screen if
 * it is missing. Saving goes through checkStoragePermission, shows a dialog and then runs a
 * background task that fetches the image as a bitmap through Glide and writes it. The dialog is
 * dismissed and a toast reports the outcome.
 */
package com.midezo.face.home.fragment;

import sdk.lib.trackz.AdType;
import app.core.ads.loader.NativeAdLoader.NativeAdCallback;
import app.ads.AdUtils;
import com.tools.base.util.AppExecutors;
import com.tools.base.util.BitmapSaver;
import app.util.ImageSaver;
import com.tools.base.util.FileDeleter;
import com.tools.base.util.PathUtil;
import app.util.ToastHelper;
import com.bumptech.glide.Glide;
import com.calsalix.lib_common.ext.ContextExtensionKt;
import com.app.common.utils.ViewExtKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceDetailBinding;

import java.io.File;

public class FaceDetailFragment extends BaseHandFragment<FragmentFaceDetailBinding> {

    private static final String PARAM_DATA_KEY = "param_data";
    /**
     * Set only in initData. If the extra is absent, the activity is finished before any click
     * listener is attached.
     */
    private FaceBean face;

    @Override
    public FragmentFaceDetailBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);
        // Both callbacks pass the ad that is currently shown, tagged as NATIVE: bindAdView runs on
        // show and trackAdEvent runs on click.
        binding.adNative.showDefaultWithListener(requireActivity(), new NativeAdCallback() {
            @Override
            public void onNativeShow() {
                Log.d(tag, "onNativeShow: ");
                AdUtils.bindAdView(null, binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }

            @Override
            public void onNativeClick() {
                Log.d(tag, "onNativeClick: ");
                AdUtils.trackAdEvent(binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }
        });
    }

    @Override
    public void initData() {
        // Each step is null-checked so that a detached fragment, or an intent without the extra,
        // leaves face null instead of throwing.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getParcelableExtra(PARAM_DATA_KEY) != null) {
            face = getActivity().getIntent().getParcelableExtra(PARAM_DATA_KEY);
        }
        Log.w(tag, "initData: 解析的数据" + face);
        // Returning here skips the image, the title and both listeners, so onSaveClick and
        // onEditClick can rely on face being non-null.
        if (face == null) {
            ToastHelper.show("数据异常");
            finishActivity();
            return;
        }
        Glide.with(binding.ivIcon).load(face.getImgUrl())
                .placeholder(R.color.hand_whole_bg_color)
                .into(binding.ivIcon);
        binding.tvDetailTitle.setText(face.getTitle());

        ViewExtKt.handleTouchDefault(binding.clDownload);
        ViewExtKt.handleTouchDefault(binding.clFace);

        // 监听事件
        binding.clDownload.setOnClickListener(this::onSaveClick);
        binding.clFace.setOnClickListener(this::onEditClick);

        trackEvent("cp4", "捏脸详情页");
    }

    private void onSaveClick(View view) {
        ViewExtKt.performHapticFeedback(view);
        saveToGallery();
    }

    private void onEditClick(View view) {
        ViewExtKt.performHapticFeedback(view);
        FaceEditFragment.startActivity(requireActivity(), face);
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    private void saveToGallery() {
        // The save work is handed to checkStoragePermission as a runnable. The dialog created
        // inside it is dismissed on both the onFail and onSuccess paths.
        checkStoragePermission(new Runnable() {
            @Override
            public void run() {
                createDialog();

                //子线程
                AppExecutors.execute(new AppExecutors.Task<Boolean>() {

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        dismissDialog();
                        Log.e(tag, "onSuccess: ", e);
                        ToastHelper.show("保存失败，请重试！");
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        dismissDialog();
                        Log.d(tag, "saveLocalGallery-onSuccess: " + aBoolean);
                        // aBoolean is the value returned by doInBackground, and false means both
                        // the file write and the ImageSaver fallback failed.
                        if (aBoolean) {
                            ToastHelper.show("已保存到系统相册中");
                        } else {
                            ToastHelper.show("保存失败，请重试");
                        }
                    }

                    @Override
                    public Boolean doInBackground() throws Throwable {
                        // Using the current millisecond count as the name gives saves made in
                        // different milliseconds distinct file names.
                        String name = System.currentTimeMillis() + ".png";
                        File file = new File(PathUtil.getPath(), name);

                        // submit().get() blocks this background thread until Glide delivers the
                        // bitmap. A failed load throws out of doInBackground, which its throws
                        // Throwable allows.
                        Bitmap bitmap = Glide.with(binding.ivIcon).asBitmap()
                                .load(face.getImgUrl()).submit().get();
                        boolean result = BitmapSaver.save(bitmap, file, Bitmap.CompressFormat.PNG);
                        // Falls back to inserting through ImageSaver when the file write fails; a
                        // non-null return counts as success.
                        if (!result) {
                            // The file is deleted after the fallback runs, whatever the fallback
                            // returned.
                            result = (ImageSaver.saveBitmap(bitmap, requireActivity(), name, "", 75) != null);
                            // 删除文件
                            FileDeleter.delete(file);
                        }
                        // True if either the file write or the insert succeeded; a written file is
                        // the album copy and stays.
                        return result;
                    }
                });
            }
        });
    }

    /**
     * Static launcher; the bean travels as a parcelable extra and initData reads it back.
     */
    public static void startActivity(Context context, FaceBean bean) {
        // A new fragment instance is handed to the extension. The lambda only adds the bean under
        // PARAM_DATA_KEY, the same key initData reads.
        ContextExtensionKt.startActivity(context, new FaceDetailFragment(), intent -> {
            intent.putExtra(PARAM_DATA_KEY, bean);
            return null;
        });
    }

}
