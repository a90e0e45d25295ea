/*
 * Builds one intent for the host activity ModuleTransActivity, carrying the fragment name, and
 * starts it either plainly or for a result. Both public methods go through hostIntent, so the
 * NEW_TASK rule for non-activity contexts holds for each. startActivity also lets the caller edit
 * the intent before launch.
 */
package app.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.midezo.face.common.base.ModuleTransActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a page: the host activity creates the fragment named in its "module_name" extra. The
 * caller may put more extras on the host's intent.
 */
public final class PageRouter {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        private Intent hostIntent(Context context, String fragmentName) {
            Intent intent = new Intent(context, ModuleTransActivity.class);
            intent.putExtra(ModuleTransActivity.EXTRA_MODULE_NAME, fragmentName);
            // A context that is not an Activity has no task of its own, so starting an activity
            // from it needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        public void startActivity(Context context, String fragmentName, Function1<? super Intent, Unit> handleIntent) {
            Intent intent = hostIntent(context, fragmentName);
            // handleIntent may be null; the intent then carries only the module name.
            if (handleIntent != null) {
                handleIntent.invoke(intent);
            }
            context.startActivity(intent);
        }

        public void startActivityForResult(Context context, String fragmentName, int requestCode) {
            Intent intent = hostIntent(context, fragmentName);
            // Only an Activity can receive a result; from any other context the page opens without
            // one and requestCode is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
