/*
 * Provides Android component base classes that pass the context the framework hands them through
 * Wrapper.wrap before the platform superclass stores it, so any subclass runs on the wrapped
 * context. Applications, activities and services do this in attachBaseContext, while content
 * providers, which receive their context through attachInfo, do it there and pass the ProviderInfo
 * on unchanged. A component only picks this up by extending the matching wrapper class, so each
 * platform base class needs its own nested subclass. The application wrapper additionally keeps
 * the unwrapped context and returns it from getBaseContext.
 */
package app.sdk.proxy;

import android.accounts.AccountAuthenticatorActivity;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AliasActivity;
import android.app.Application;
import android.app.ExpandableListActivity;
import android.app.IntentService;
import android.app.LauncherActivity;
import android.app.ListActivity;
import android.app.NativeActivity;
import android.app.Service;
import android.app.TabActivity;
import android.app.job.JobService;
import android.app.slice.SliceProvider;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.preference.PreferenceActivity;
import android.provider.DocumentsProvider;

import androidx.annotation.RequiresApi;

import app.sdk.ttsdk.ProxyClass;

import com.snassdk.sdk.wrapper.Wrapper;

public class ComponentWrappers {

    @ProxyClass
    public static class WrappedApplication extends Application {
        /**
         * The context the system supplied before wrapping; it stays null until attachBaseContext
         * runs, which the framework does before the application's onCreate.
         */
        private Context baseContext;

        @Override
        public void attachBaseContext(Context base) {
            // Recorded before the superclass call so that getBaseContext can hand back the
            // original context while ContextWrapper holds the wrapped one.
            this.baseContext = base;
            super.attachBaseContext(Wrapper.wrap(base));
        }

        /**
         * Overrides the platform getter, which would return the wrapped context passed to super;
         * callers of getBaseContext therefore see the raw context, while the other Context methods
         * that ContextWrapper delegates through its stored base still go through the wrapped one.
         */
        @Override
        public Context getBaseContext() {
            return baseContext;
        }
    }

    /**
     * Java has no mixins, so each Activity subclass below repeats this one-line override; a
     * further activity base class needs its own copy to get the wrapped context.
     */
    @ProxyClass
    public static class WrappedActivity extends Activity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedAccountAuthenticatorActivity extends AccountAuthenticatorActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedActivityGroup extends ActivityGroup {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedAliasActivity extends AliasActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedExpandableListActivity extends ExpandableListActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedListActivity extends ListActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedNativeActivity extends NativeActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedLauncherActivity extends LauncherActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedPreferenceActivity extends PreferenceActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    @ProxyClass
    public static class WrappedTabActivity extends TabActivity {
        @Override
        public void attachBaseContext(Context newBase) {
            super.attachBaseContext(Wrapper.wrap(newBase));
        }
    }

    /**
     * Abstract because query, insert, update, delete, getType and onCreate are left to subclasses;
     * only the context handed to attachInfo is changed here.
     */
    @ProxyClass
    public abstract static class WrappedContentProvider extends ContentProvider {
        @Override
        public void attachInfo(Context context, ProviderInfo info) {
            super.attachInfo(Wrapper.wrap(context), info);
        }
    }

    public abstract static class WrappedDocumentsProvider extends DocumentsProvider {
        @Override
        public void attachInfo(Context context, ProviderInfo info) {
            super.attachInfo(Wrapper.wrap(context), info);
        }
    }

    public abstract static class WrappedSearchRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
        @Override
        public void attachInfo(Context context, ProviderInfo info) {
            super.attachInfo(Wrapper.wrap(context), info);
        }
    }

    /**
     * SliceProvider exists only from API 28, so this class must not be loaded on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public abstract static class WrappedSliceProvider extends SliceProvider {
        @Override
        public void attachInfo(Context context, ProviderInfo info) {
            super.attachInfo(Wrapper.wrap(context), info);
        }
    }

    /**
     * Abstract because onBind is left to the concrete service.
     */
    @ProxyClass
    public abstract static class WrappedService extends Service {
        @Override
        public void attachBaseContext(Context base) {
            super.attachBaseContext(Wrapper.wrap(base));
        }
    }

    @ProxyClass
    public abstract static class WrappedIntentService extends IntentService {
        /**
         * IntentService has no no-argument constructor, so this wrapper must forward the worker
         * thread name that its subclasses supply.
         */
        public WrappedIntentService(String name) {
            super(name);
        }

        @Override
        public void attachBaseContext(Context base) {
            super.attachBaseContext(Wrapper.wrap(base));
        }
    }

    /**
     * JobService appeared in API 21, hence the annotation; onStartJob and onStopJob are left to
     * subclasses.
     */
    @ProxyClass
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public abstract static class WrappedJobService extends JobService {
        @Override
        public void attachBaseContext(Context base) {
            super.attachBaseContext(Wrapper.wrap(base));
        }
    }
}
