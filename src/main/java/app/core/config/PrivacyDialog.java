/*
 * Builds and shows a privacy-consent dialog that cannot be cancelled, whose body text turns each
 * 《用户协议》 and 《隐私政策》 marker into a bold, coloured, tappable span that opens a web page. Callers
 * configure it through chained setters and then call show(), which builds the dialog through
 * buildDialog and attaches the two button handlers. A preset theme takes its colours and drawables
 * from applyTheme, while CustomTheme inflates a caller's layout and finds its views through six
 * resource ids. Agreeing selects the check image, waits 300 ms, calls onAgree and dismisses;
 * disagreeing calls onDisagree and dismisses at once.
 */
package app.core.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hhjz.pdlib.R;
import com.hhjz.pdlib.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 隐私协议对话框类，用于显示隐私相关协议内容的弹窗
 */
public class PrivacyDialog {
    private final Context context;
    /**
     * Stays null until buildDialog succeeds; once set, buildDialog returns early, so later changes
     * to theme, colours or app name never reach an already built dialog.
     */
    private Dialog dialog = null;
    private PrivacyDialogListener listener;
    private String userAgreementUrl, privacyPolicyUrl;
    private String appName;
    private View dialogView;
    private RelativeLayout contentLayout;

    /**
     * Filled by applyTheme or by setters and applied only to preset-theme views in buildDialog.
     */
    private Drawable backgroundDrawable, sureBackground;
    private DialogTheme theme;
    /**
     * Each string is passed to Color.parseColor, so it must be a form that method accepts, such as
     * "#RRGGBB", or building throws.
     */
    private String titleColor, contentColor, linkColor, buttonTextColor;
    /**
     * Zero means "not set"; checkRequiredResources rejects any zero when the theme is CustomTheme,
     * and preset themes ignore these ids.
     */
    private int layoutId, agreeLayoutId, contentViewId, checkboxId, sureButtonId, disagreeButtonId;
    /**
     * titleView and checkedText are looked up only for preset themes, so under CustomTheme
     * titleView stays null and the title substitution is skipped.
     */
    private TextView titleView, contentView, checkedText, sureButton, cancelButton;
    private View agreeLayout;
    private ImageView checkImage;
    /**
     * Read only by isHuaweiOrHonor.
     */
    private String manufacturer;
    private String cancelTextColor;

    /**
     * 构造方法
     * @param context 上下文
     */
    public PrivacyDialog(Context context) {
        this.context = context;
        // The default preset must be applied here so every colour field is non-null before any
        // build; cancelTextColor is set only in this constructor because applyTheme never touches
        // it.
        this.theme = DialogTheme.WhiteBgAndBlueBt;
        this.cancelTextColor = "#767676";
        applyTheme();
    }

    /**
     * 同意按钮点击事件处理
     * @param view 点击的视图
     */
    private void onAgreeClicked(View view) {
        // Selecting the image first lets the checked state be drawn during the 300 ms delay before
        // the dialog closes.
        checkImage.setSelected(true);
        // The no-argument Handler binds to the calling thread's looper; click callbacks run on the
        // main thread, which has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            }
        }, 300);
    }

    /**
     * 对话框主题样式枚举
     */
    public static enum DialogTheme {
        /** 黑色背景和红色按钮 */
        BlackBgAndRedBt,
        /** 黑色背景和蓝色按钮 */
        BlackBgAndBlueBt,
        /** 黑色背景和白色按钮 */
        BlackBgAndWhiteBt,
        /** 白色背景和红色按钮 */
        WhiteBgAndRedBt,
        /** 白色背景和蓝色按钮 */
        WhiteBgAndBlueBt,
        /** 白色背景和黑色按钮 */
        WhiteBgAndBlackBt,
        /** 自定义主题 */
        CustomTheme
    }

    /**
     * 应用链接到文本视图中的指定关键词
     * @param context 上下文
     * @param textView 文本视图
     * @param content 文本内容
     */
    private void applyPolicyLinks(Context context, final TextView textView, final String content) {
        // One SpannableString collects the spans for both markers, so the setText in the second
        // loop also carries the spans added by the first.
        SpannableString spannableString = new SpannableString(content);

        // 处理用户协议链接
        String userAgreementText = "《用户协议》";
        // Neither marker contains regex metacharacters, so the pattern matches the text literally;
        // every occurrence gets its own set of spans.
        Pattern userAgreementPattern = Pattern.compile(userAgreementText);
        Matcher userAgreementMatcher = userAgreementPattern.matcher(content);
        while (userAgreementMatcher.find()) {
            // 创建用户协议点击事件
            ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The URL is read at tap time, not when the span is created; a null or empty
                    // value falls back to a fixed default address.
                    WebViewActivity.start(context, !TextUtils.isEmpty(userAgreementUrl) ? userAgreementUrl : "http://www.baidu.com");
                }
            };

            // 创建加粗样式
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            // 应用点击事件、加粗和文字颜色
            spannableString.setSpan(userAgreementClickableSpan, userAgreementMatcher.start(), userAgreementMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(boldSpan, userAgreementMatcher.start(), userAgreementMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link colour is parsed again for each match, using linkColor as it stands at
            // build time.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(linkColor)), userAgreementMatcher.start(), userAgreementMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置文本并启用链接点击
            textView.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // 处理隐私政策链接
        String privacyPolicyText = "《隐私政策》";
        Pattern privacyPolicyPattern = Pattern.compile(privacyPolicyText);
        Matcher privacyPolicyMatcher = privacyPolicyPattern.matcher(content);
        while (privacyPolicyMatcher.find()) {
            // 创建隐私政策点击事件
            ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Same tap-time lookup and fallback as the user-agreement link, but reading
                    // privacyPolicyUrl.
                    WebViewActivity.start(context, !TextUtils.isEmpty(privacyPolicyUrl) ? privacyPolicyUrl : "http://www.baidu.com");
                }
            };

            // 创建加粗样式
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            // 应用点击事件、加粗和文字颜色
            spannableString.setSpan(privacyPolicyClickableSpan, privacyPolicyMatcher.start(), privacyPolicyMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(boldSpan, privacyPolicyMatcher.start(), privacyPolicyMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(linkColor)), privacyPolicyMatcher.start(), privacyPolicyMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置文本并启用链接点击
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 取消按钮点击事件处理
     * @param view 点击的视图
     */
    private void onCancelClicked(View view) {
        // Unlike agreeing, there is no delay here: the callback fires and the dialog closes in the
        // same call.
        if (listener != null) {
            listener.onDisagree();
        }
        dismiss();
    }

    /**
     * 检查是否是华为或荣耀设备
     * @return 如果是华为或荣耀设备返回true否则返回false
     */
    private boolean isHuaweiOrHonor() {
        // The comparison is exact and case-sensitive, so only the lowercase strings "huawei" and
        // "honor" match; "HUAWEI" returns false.
        return !TextUtils.isEmpty(manufacturer) && ("huawei".equals(manufacturer) || "honor".equals(manufacturer));
    }

    /**
     * 构建弹窗内容
     */
    private void buildDialog() {
        // Building happens once per instance; repeated show() calls reuse the same dialog and
        // views.
        if (dialog != null) return;

        // 如果是自定义主题，检查必需的资源是否已设置
        if (theme == DialogTheme.CustomTheme && !checkRequiredResources()) return;
        if (theme == DialogTheme.CustomTheme) {
            dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        } else {
            dialogView = LayoutInflater.from(context).inflate(R.layout.pdsdk_dialog_privacy, null);
        }
        dialog = new Dialog(context, R.style.hhpdDialog);
        dialog.setContentView(dialogView);
        // With both flags off, neither an outside touch nor the back key closes the dialog; only
        // the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        if (theme != DialogTheme.CustomTheme) {
            contentLayout = dialogView.findViewById(R.id.rl_content);
            titleView = dialogView.findViewById(R.id.tv_title);
            checkedText = dialogView.findViewById(R.id.tv_checked);
            // The drawables and colours set by applyTheme or the setters are applied only here, at
            // build time.
            contentLayout.setBackground(backgroundDrawable);
            titleView.setTextColor(Color.parseColor(titleColor));
            contentView = dialogView.findViewById(R.id.tv_content);
            agreeLayout = dialogView.findViewById(R.id.ll_agree);
            checkImage = dialogView.findViewById(R.id.img_checked);
            sureButton = dialogView.findViewById(R.id.bt_sure);
            cancelButton = dialogView.findViewById(R.id.bt_cancel);
            sureButton.setBackground(sureBackground);
            sureButton.setTextColor(Color.parseColor(buttonTextColor));
            checkedText.setTextColor(Color.parseColor(buttonTextColor));
            // Uses cancelTextColor, which keeps the constructor's value unless setCancelTextColor
            // changed it.
            cancelButton.setTextColor(Color.parseColor(cancelTextColor));
            contentView.setTextColor(Color.parseColor(contentColor));
        } else {
            // 根据自定义布局资源查找对应的视图
            contentView = dialogView.findViewById(contentViewId);
            agreeLayout = dialogView.findViewById(agreeLayoutId);
            checkImage = dialogView.findViewById(checkboxId);
            sureButton = dialogView.findViewById(sureButtonId);
            cancelButton = dialogView.findViewById(disagreeButtonId);
        }

        // String.replace substitutes every "app_name" occurrence; with appName "Foo",
        // "欢迎使用app_name" becomes "欢迎使用Foo", and a null or empty name inserts "本应用" instead.
        String contentText = context.getString(R.string.pdlib_app_start_tip);
        if (!TextUtils.isEmpty(appName)) {
            contentText = contentText.replace("app_name", appName);
            if (titleView != null) {
                titleView.setText(titleView.getText().toString().replace("app_name", appName));
            }
        } else {
            contentText = contentText.replace("app_name", "本应用");
            if (titleView != null) {
                titleView.setText(titleView.getText().toString().replace("app_name", "本应用"));
            }
        }
        // 解析超链接
        applyPolicyLinks(context, contentView, contentText);
    }

    /**
     * 检查自定义主题所需的资源是否已设置
     * @return 如果所有资源都已设置返回true否则返回false
     */
    private boolean checkRequiredResources() {
        // The ids are checked in this fixed order and only the first missing one is reported; for
        // example, if layoutId is set but agreeLayoutId is 0, only the parent-layout toast
        // appears.
        if (layoutId == 0) {
            Toast.makeText(context, "缺少布局资源ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (agreeLayoutId == 0) {
            Toast.makeText(context, "缺少‘我已阅读并同意上述协议和政策’父布局ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (contentViewId == 0) {
            Toast.makeText(context, "缺少内容展示ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (checkboxId == 0) {
            Toast.makeText(context, "缺少‘同意’单选框ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (sureButtonId == 0) {
            Toast.makeText(context, "缺少同意按钮ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (disagreeButtonId == 0) {
            Toast.makeText(context, "缺少不同意按钮ID", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * 应用主题样式
     */
    private void applyTheme() {
        // Each preset assigns the same six fields; CustomTheme assigns none, so it keeps whatever
        // the previous theme or setters left, e.g. the constructor's WhiteBgAndBlueBt colours,
        // including linkColor "#0044FF".
        switch (theme) {
            case BlackBgAndRedBt:
                // Context.getDrawable(int) needs API level 21 or higher.
                backgroundDrawable = context.getDrawable(R.drawable.pdlib_shape_black_bg);
                titleColor = "#FFFFFF";
                contentColor = "#E3E3E3";
                linkColor = "#FF3D00";
                sureBackground = context.getDrawable(R.drawable.pdlib_red_bt);
                buttonTextColor = "#FFFFFF";
                break;
            case BlackBgAndBlueBt:
                backgroundDrawable = context.getDrawable(R.drawable.pdlib_shape_black_bg);
                titleColor = "#FFFFFF";
                contentColor = "#E3E3E3";
                linkColor = "#00C2FF";
                sureBackground = context.getDrawable(R.drawable.pdlib_blue_bt);
                buttonTextColor = "#FFFFFF";
                break;
            case BlackBgAndWhiteBt:
                backgroundDrawable = context.getDrawable(R.drawable.pdlib_shape_black_bg);
                titleColor = "#FFFFFF";
                contentColor = "#E3E3E3";
                linkColor = "#FFFFFF";
                sureBackground = context.getDrawable(R.drawable.pdlib_white_bt);
                buttonTextColor = "#000000";
                break;
            case WhiteBgAndRedBt:
                backgroundDrawable = context.getDrawable(R.drawable.pdlib_shape_white_bg);
                titleColor = "#333333";
                contentColor = "#515253";
                linkColor = "#FF3D00";
                sureBackground = context.getDrawable(R.drawable.pdlib_red_bt);
                buttonTextColor = "#FFFFFF";
                break;
            case WhiteBgAndBlueBt:
                backgroundDrawable = context.getDrawable(R.drawable.pdlib_shape_white_bg);
                titleColor = "#333333";
                contentColor = "#515253";
                linkColor = "#0044FF";
                sureBackground = context.getDrawable(R.drawable.pdlib_blue_bt);
                buttonTextColor = "#FFFFFF";
                break;
            case WhiteBgAndBlackBt:
                backgroundDrawable = context.getDrawable(R.drawable.pdlib_shape_white_bg);
                titleColor = "#333333";
                contentColor = "#515253";
                linkColor = "#000000";
                sureBackground = context.getDrawable(R.drawable.pdlib_black_bt);
                buttonTextColor = "#FFFFFF";
                break;
            case CustomTheme:
                break;
        }
    }

    /**
     * 显示弹窗
     */
    public void show() {
        buildDialog();
        // A custom theme that lacks a layout id builds nothing: its toast has told which one.
        if (dialog == null) return;
        // The listeners are attached on every show() call, each replacing the previous one on the
        // same buttons.
        sureButton.setOnClickListener(view -> onAgreeClicked(view));
        cancelButton.setOnClickListener(view -> onCancelClicked(view));

        dialog.show();
        // The window attributes are set after dialog.show(), when the window is in use.
        Window window = dialog.getWindow();
        if (window != null) {
            // A window background taken from the pdlib_trans_color resource replaces the dialog
            // style's default background.
            window.setBackgroundDrawableResource(R.color.pdlib_trans_color);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width fills the screen and the height follows the content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 设置按钮背景样式
     * @param sureBackground 按钮背景样式
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setSureBackground(Drawable sureBackground) {
        // Like the other style setters, this only takes effect if called after setTheme and before
        // the first show(); applyTheme overwrites it, and a built dialog never reads it again.
        this.sureBackground = sureBackground;
        return this;
    }

    /**
     * 设置内容文字颜色
     * @param contentColor 内容文字颜色
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    /**
     * 设置用户协议的URL链接
     * @param url 用户协议的URL链接
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setUserAgreementUrl(String url) {
        // Unlike the style setters, the URLs are read when a link is tapped, so changing them
        // after show() still takes effect.
        this.userAgreementUrl = url;
        return this;
    }

    /**
     * 设置背景Drawable
     * @param backgroundDrawable 背景Drawable
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    /**
     * 设置链接文字颜色
     * @param linkColor 链接文字颜色
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setLinkColor(String linkColor) {
        // linkColor is the only colour setter that also affects CustomTheme, because
        // applyPolicyLinks uses it for every layout.
        this.linkColor = linkColor;
        return this;
    }

    /**
     * 设置标题文字颜色
     * @param titleColor 标题文字颜色
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * 设置监听器
     * @param listener 监听器
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setListener(PrivacyDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 获取监听器
     * @param dialog PrivacyDialog实例
     * @return 监听器
     */
    public static PrivacyDialogListener getListener(PrivacyDialog dialog) {
        // The static getters read the field of the given instance, so a null argument throws
        // NullPointerException.
        return dialog.listener;
    }

    /**
     * 设置弹窗主题
     * @param theme 弹窗主题
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setTheme(DialogTheme theme) {
        // applyTheme overwrites all six theme fields, so
        // setTheme(WhiteBgAndRedBt).setLinkColor("#00FF00") keeps the green links, while the
        // reverse order loses them.
        this.theme = theme;
        applyTheme();
        return this;
    }

    /**
     * 设置应用名称
     * @param appName 应用名称
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setAppName(String appName) {
        // Read only at build time; a null or empty name makes buildDialog insert "本应用".
        this.appName = appName;
        return this;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Does nothing before the first successful show() or once the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 获取用户协议的URL链接
     * @param dialog PrivacyDialog实例
     * @return 用户协议的URL链接
     */
    public static String getUserAgreementUrl(PrivacyDialog dialog) {
        // Returns the raw field, which may be null; the fixed fallback applies only when a link is
        // tapped.
        return dialog.userAgreementUrl;
    }

    /**
     * 设置按钮文字颜色
     * @param buttonTextColor 按钮文字颜色
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setButtonTextColor(String buttonTextColor) {
        // Also colours checkedText under preset themes, not only the agree button.
        this.buttonTextColor = buttonTextColor;
        return this;
    }

    /**
     * 设置隐私政策的URL链接
     * @param url 隐私政策的URL链接
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setPrivacyPolicyUrl(String url) {
        this.privacyPolicyUrl = url;
        return this;
    }

    /**
     * 获取隐私政策的URL链接
     * @param dialog PrivacyDialog实例
     * @return 隐私政策的URL链接
     */
    public static String getPrivacyPolicyUrl(PrivacyDialog dialog) {
        // Returns the raw field, possibly null, without the tap-time fallback.
        return dialog.privacyPolicyUrl;
    }

    /**
     * 设置自定义布局的资源ID和对应的视图ID
     * @param layoutId 布局资源ID
     * @param agreeLayoutId 同意选项父布局ID
     * @param contentViewId 内容展示ID
     * @param checkboxId 同意单选框ID
     * @param sureButtonId 确认按钮ID
     * @param disagreeButtonId 不同意按钮ID
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setLayoutIds(int layoutId, int agreeLayoutId, int contentViewId, int checkboxId, int sureButtonId, int disagreeButtonId) {
        // All six values must be non-zero for a CustomTheme build; any zero makes show() display
        // one toast and build nothing.
        this.layoutId = layoutId;
        this.agreeLayoutId = agreeLayoutId;
        this.contentViewId = contentViewId;
        this.checkboxId = checkboxId;
        this.sureButtonId = sureButtonId;
        this.disagreeButtonId = disagreeButtonId;
        return this;
    }

    /**
     * 设置拒绝按钮文字颜色
     * @param cancelTextColor 拒绝按钮文字颜色
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setCancelTextColor(String cancelTextColor) {
        // setTheme leaves cancelTextColor unchanged, so this value survives a later theme change.
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * 设置制造商名称
     * @param manufacturer 制造商名称
     * @return 当前PrivacyDialog实例
     */
    public PrivacyDialog setManufacturer(String manufacturer) {
        // The value is compared only in isHuaweiOrHonor, and only in exact lowercase.
        this.manufacturer = manufacturer;
        return this;
    }

    /**
     * 隐私对话框监听器接口
     */
    public interface PrivacyDialogListener {
        /**
         * 同意隐私条款的回调方法
         */
        void onAgree();

        /**
         * 拒绝隐私条款的回调方法
         */
        void onDisagree();
    }
}
