/*
 * Clickable span that opens the user agreement page in a web view screen, styled like the privacy
 * link: primary color, no underline, no background.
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

final class UserAgreementSpan extends ClickableSpan {
    /**
     * Context for launching the page, kept for as long as the text holding this span exists.
     */
    private final Context context;

    UserAgreementSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NotNull View widget) {
        // 跳转到用户协议页面
        BaseWebViewFragment.Launcher.startActivityDefault(BaseWebViewFragment.Companion, context, null, AppConfig.userAgreementUrl, 2, null);
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // super runs first and sets the link color and underline, which the lines below then
        // replace.
        super.updateDrawState(ds);
        ds.linkColor = ResUtils.Companion.getColor(R.color.primary_color);
        ds.setColor(ResUtils.Companion.getColor(R.color.primary_color));
        ds.bgColor = Color.TRANSPARENT;
        ds.setUnderlineText(false); // 不显示下划线
        ds.drawableState = new int[0];
    }
}
