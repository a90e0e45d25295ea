/*
 * Accumulates text in one SpannableStringBuilder, with lastStart marking where the latest append
 * began, and writes it to the TextView on create.
 */
package lib.utils.core.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text piece by piece; a style applies to the piece appended just before it.
 */
public final class SpanBuilder {
    private final TextView textView;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    private SpanBuilder(TextView textView) {
        this.textView = textView;
    }

    public static SpanBuilder with(TextView textView) {
        return new SpanBuilder(textView);
    }

    public SpanBuilder append(CharSequence piece) {
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    public SpanBuilder setForegroundColor(int color) {
        // Colours only lastStart up to the current end; called before any append the range is
        // empty, and exclusive bounds keep later appends uncoloured.
        text.setSpan(new ForegroundColorSpan(color), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The TextView gets the builder object itself, and that same object is returned.
        textView.setText(text);
        return text;
    }
}
