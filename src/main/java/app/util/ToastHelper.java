package app.util;

import android.widget.Toast;

import app.core.ModuleLauncher;

/**
 * Short toasts on the app context.
 */
public class ToastHelper {
    public static void show(String message) {
        Toast.makeText(ModuleLauncher.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
