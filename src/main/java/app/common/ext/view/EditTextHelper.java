/*
 * Opens or closes the soft keyboard for an EditText through the InputMethodManager of the view's
 * own context.
 */
package app.common.ext.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EditTextHelper {
    private EditTextHelper() {
    }

    public static void showSoftInput(EditText editText) {
        // Focus comes first because the input method shows only for the focused view.
        editText.requestFocus();
        inputMethods(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        // This uses the view's window token, so the view must be attached to a window for the
        // request to take effect.
        inputMethods(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethods(EditText editText) {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
