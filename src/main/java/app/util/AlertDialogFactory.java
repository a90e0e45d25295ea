/*
 * Builds already-shown, full-screen AlertDialogs with custom layouts: a yes/no confirmation, an
 * agreement prompt that can't be cancelled and has two clickable links, a save-choice sheet that
 * slides in from below, a spinning loading overlay and a text-entry prompt. Each builder follows
 * the same order: create and show the dialog, stretch its window to MATCH_PARENT, set the dim and
 * cancel rules, replace the content view, clear the window background, then wire up the views
 * found in the layout. Results go back through the caller's callback. Every button that reports a
 * result dismisses the dialog before invoking it. Callers reach the builders through the INSTANCE
 * singleton.
 */
package app.util;

import app.common.ext.view.EditTextHelper;
import app.common.utils.window.WindowHelper;
import com.app.common.utils.ViewExtKt;
import app.ui.animation.ViewAnimator;
import app.ui.animation.SlideState;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.midezo.face.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 统一管理各种 AlertDialog 的创建。
 *
 * 所有通过 Builder 构造并 show() 的对话框都收敛到这里。
 */
public final class AlertDialogFactory {

    private static final String TAG = "AlertDialogFactory::";

    /**
     * Single shared instance; the constructor is private, so this is the only way to reach the
     * builders.
     */
    public static final AlertDialogFactory INSTANCE = new AlertDialogFactory();

    private AlertDialogFactory() {}

    /**
     * Returns quietly on a null view, so callers need no check of their own.
     */
    private static void showKeyboard(EditText editText) {
        if (editText == null) return;
        EditTextHelper.showSoftInput(editText);
    }

    /**
     * Shows a full-screen confirmation with the given title and content. The callback gets true
     * from the confirm button and false from the cancel button. Tapping outside or pressing back
     * also dismisses it, but without invoking the callback, so the caller may get no answer at
     * all. The returned dialog is already showing.
     */
    public AlertDialog createConfirmDialog(@NotNull Context context, @NotNull String title, @NotNull String content, @NotNull Function1<? super Boolean, Unit> callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first created, and a layout set earlier would be replaced by it.
        dialog.show();

        // 设置宽高铺满屏幕
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Writing the params back is what applies the MATCH_PARENT size; changing the attributes
        // object alone does not update the window.
        if (dialog.getWindow() != null) dialog.getWindow().setAttributes(params);

        // 设置遮罩透明度
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(0.6f);

        // 设置点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        // Being cancelable means the back key dismisses the dialog too, again without a callback.
        dialog.setCancelable(true);

        // 设置布局文件
        dialog.setContentView(R.layout.layout_face_confirm_dialog);

        // 设置背景透明
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 设置 StatusBar 颜色
        if (dialog.getWindow() != null) WindowHelper.setStatusBarColor(dialog.getWindow(), Color.WHITE);

        // 初始化点击事件
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        // A view missing from the layout is skipped rather than causing a failure, so a renamed id
        // silently leaves that part unwired.
        if (tvTitle != null) tvTitle.setText(title);
        if (tvContent != null) tvContent.setText(content);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                // Dismiss runs before the callback, so a callback that opens another dialog does
                // so with this one already closed.
                dialog.dismiss();
                callback.invoke(false);
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                callback.invoke(true);
            });
        }
        return dialog;
    }

    /**
     * Shows the agreement prompt, which only its buttons can close. Outside taps and back are
     * disabled, so leaving it means tvYes (callback true) or tvNo (callback false).
     */
    public AlertDialog createSplashDialog(@NotNull Context context, @NotNull Function1<? super Boolean, Unit> callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        // 设置宽高铺满屏幕
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (dialog.getWindow() != null) dialog.getWindow().setAttributes(params);

        // 设置遮罩透明度
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(0.6f);

        // 设置点击外部不可关闭
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // 设置布局文件
        dialog.setContentView(R.layout.layout_public_dialog_splash);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView tvAgreement = dialog.findViewById(R.id.tv_agreement);
        TextView tvYes = dialog.findViewById(R.id.tv_yes);
        TextView tvNo = dialog.findViewById(R.id.tv_no);

        // The span offsets are character indices with an exclusive end. 9..15 covers 《隐私政策》 at
        // indices 9–14, and 16..22 covers 《用户协议》 at 16–21. Any edit to this text must recompute
        // both ranges, or the links will cover the wrong characters, or throw if they run past the
        // end.
        SpannableString ss = new SpannableString("3.您可查看完整版《隐私政策》和《用户协议》。");
        ss.setSpan(new PrivacyLinkSpan(context), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UserAgreementSpan(context), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置内容
        if (tvAgreement != null) tvAgreement.setText(ss);
        // LinkMovementMethod is what routes taps to the spans' onClick; without it the links are
        // drawn but do nothing.
        if (tvAgreement != null) tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        if (tvYes != null) ViewExtKt.handleTouchDefault(tvYes);
        if (tvNo != null) ViewExtKt.handleTouchDefault(tvNo);

        // 初始化点击事件
        if (tvYes != null) {
            tvYes.setOnClickListener(v -> {
                dialog.dismiss();
                callback.invoke(true);
            });
        }
        if (tvNo != null) {
            tvNo.setOnClickListener(v -> {
                dialog.dismiss();
                callback.invoke(false);
            });
        }
        return dialog;
    }

    /**
     * Shows the save-choice sheet. tvSaveImg reports true and tvSaveFace reports false. tvCancel,
     * view_click, an outside touch and back all close it with no callback.
     */
    public AlertDialog createEditSaveDialog(@NotNull Context context, @NotNull Function1<? super Boolean, Unit> callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        // 设置宽高铺满屏幕
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (dialog.getWindow() != null) dialog.getWindow().setAttributes(params);

        // 设置遮罩透明度
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(0.6f);

        // 设置点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // 设置布局文件
        dialog.setContentView(R.layout.layout_face_edit_save_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 设置 StatusBar 颜色
        if (dialog.getWindow() != null) WindowHelper.setStatusBarColor(dialog.getWindow(), Color.WHITE);

        // 内容区滑入滑出动画
        setupSlideAnimation(dialog);

        // 初始化点击事件
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSaveImg = dialog.findViewById(R.id.tv_save_img);
        TextView tvSaveFace = dialog.findViewById(R.id.tv_save_face);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
        if (tvSaveImg != null) {
            tvSaveImg.setOnClickListener(v -> {
                dialog.dismiss();
                callback.invoke(true);
            });
        }
        if (tvSaveFace != null) {
            tvSaveFace.setOnClickListener(v -> {
                dialog.dismiss();
                callback.invoke(false);
            });
        }
        return dialog;
    }

    /**
     * Shows a loading overlay that can't be cancelled, with no dim and transparent system bars. It
     * has no buttons, so the caller closes it by dismissing the returned dialog.
     */
    public AlertDialog createLoadingDialog(@NotNull Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // 设置宽高铺满屏幕
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (dialog.getWindow() != null) dialog.getWindow().setAttributes(params);
        // 设置遮罩透明度
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(0.0f);
        // 设置点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 设置布局文件
        dialog.setContentView(R.layout.layout_public_loading_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // 设置状态栏和导航栏颜色
        if (dialog.getWindow() != null) WindowHelper.setStatusBarColor(dialog.getWindow(), Color.TRANSPARENT);
        if (dialog.getWindow() != null) WindowHelper.setNavigationBarColor(dialog.getWindow(), Color.TRANSPARENT);
        // 定义动画
        View ivLoading = dialog.findViewById(R.id.iv_loading);
        if (null != ivLoading) {
            // Spins iv_loading one full turn per 1000 ms, at constant speed and with no end; for
            // example, it reaches 90 degrees after 250 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();
            // An INFINITE animator never finishes by itself, so dismissal ends it. This is the
            // dialog's dismiss listener, and a listener the caller sets later would replace it.
            dialog.setOnDismissListener(dialog1 -> {
                animator.end(); // 彻底停止
            });
        }
        return dialog;
    }

    /**
     * Shows a text prompt. On confirm the callback receives the typed text; from cancel or close
     * it receives an empty string, so an empty result means the user backed out. Back and outside
     * taps dismiss with no callback.
     */
    public AlertDialog createPublishDialog(@NotNull Context context, @NotNull Function1<? super String, Unit> callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // 设置宽高铺满屏幕
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (dialog.getWindow() != null) dialog.getWindow().setAttributes(params);
        // 设置遮罩透明度
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(0.6f);
        // 设置点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // 设置布局文件
        dialog.setContentView(R.layout.layout_face_publish_dialog);
        if (dialog.getWindow() != null) {
            // 允许弹出输入法
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it is built without a text-input view,
            // as here. That flag keeps the soft keyboard away, so both flags are cleared to let
            // et_content bring up the keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // 设置 StatusBar 颜色
        if (dialog.getWindow() != null) WindowHelper.setStatusBarColor(dialog.getWindow(), Color.WHITE);
        // 初始化点击事件
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        EditText etContent = dialog.findViewById(R.id.et_content);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                // The keyboard is hidden before dismissing, while the field is still attached to
                // its window.
                if (etContent != null) EditTextHelper.hideKeyboard(etContent);
                dialog.dismiss();
                callback.invoke("");
            });
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> {
                if (etContent != null) EditTextHelper.hideKeyboard(etContent);
                dialog.dismiss();
                callback.invoke("");
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> {
                Editable editable = etContent != null ? etContent.getText() : null;
                String msg = editable != null ? editable.toString() : "";
                // Empty text keeps the dialog open and shows a toast. Whitespace-only text is not
                // empty and passes through as the result.
                if (msg.isEmpty()) {
                    ToastHelper.show("请输入标题！");
                    return;
                }
                if (etContent != null) EditTextHelper.hideKeyboard(etContent);
                dialog.dismiss();
                callback.invoke(msg);
            });
        }
        // 延迟弹出键盘
        if (etContent != null) etContent.postDelayed(() -> showKeyboard(etContent), 300);
        return dialog;
    }

    /**
     * Slides cl_content in from below when the sheet opens and moves it back down when the sheet
     * is dismissed; a tap on view_click dismisses.
     */
    private void setupSlideAnimation(AlertDialog dialog) {
        View contentView = dialog.findViewById(R.id.cl_content);
        View viewClick = dialog.findViewById(R.id.view_click);
        // hideState is shared by the entry step and the dismiss listener; it only gets its
        // TRANSLATION_Y offset inside the posted block below.
        SlideState hideState = new SlideState("hide");

        if (contentView != null) {
            // post defers the work until after layout, so getHeight() returns the measured height
            // instead of 0.
            contentView.post(() -> {
                if (contentView != null && viewClick != null) {
                    // 入场：从屏幕底部移动到初始位置
                    SlideState showState = new SlideState("show");
                    showState.set(View.TRANSLATION_Y, -0f);
                    // Offsets the content by 110% of its own height, so it starts clear of where
                    // it rests; for example, a 600 px view starts 660 px down. It is set to that
                    // offset first, then showState plays it back to 0.
                    hideState.set(View.TRANSLATION_Y, contentView.getHeight() * 1.1f);

                    ViewAnimator.of(contentView).set(hideState);
                    ViewAnimator.of(contentView).play(showState);
                }
            });
        }

        if (viewClick != null) {
            viewClick.setOnClickListener(v -> dialog.dismiss());
        }

        // 出场：从初始位置移动到屏幕底部
        dialog.setOnDismissListener(di -> {
            if (contentView != null) {
                ViewAnimator.of(contentView).play(hideState);
            }
        });
    }
}
