/*
 * Clickable span that opens the privacy policy page in a web view screen and draws its link text
 * in the primary color, with no underline and no background.
 */
package app.util;

import com.app.common.utils.ResUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.midezo.face.R;
import com.calsalix.lib_common.base.BaseWebViewFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义点击span
 */
final class PrivacyLinkSpan extends ClickableSpan {
    /**
     * Context used to launch the page; the span holds it for as long as the text carrying the span
     * exists.
     */
    private final Context context;

    PrivacyLinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NotNull View widget) {
        // 跳转到隐私协议页面
        BaseWebViewFragment.Launcher.startActivityDefault(BaseWebViewFragment.Companion, context, null, AppConfig.privacyPolicyUrl, 2, null);
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // super runs first, so the settings below override its link color and underline.
        super.updateDrawState(ds);
        ds.linkColor = ResUtils.Companion.getColor(R.color.primary_color);
        ds.setColor(ResUtils.Companion.getColor(R.color.primary_color));
        ds.bgColor = Color.TRANSPARENT;
        ds.setUnderlineText(false); // 不显示下划线
    }
}
