package com.calsalix.lib_common.ext;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calsalix.lib_common.base.BaseFragment;
import app.lib.common.util.PageRouter;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Context, Fragment and View helpers for opening fragment pages and showing toasts.
 */
@Metadata(d1 = {"\0:\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\u001a\f\u0010\u0002\u001a\u0004\u0018\u00010\u0003*\u00020\u0004\u001a,\u0010\u0005\u001a\u00020\u0006*\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\b2\u0016\b\u0002\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u0006\u0018\u00010\n\u001a,\u0010\u0005\u001a\u00020\u0006*\u0004\u0018\u00010\f2\u0006\u0010\u0007\u001a\u00020\b2\u0016\b\u0002\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u0006\u0018\u00010\n\u001a,\u0010\u0005\u001a\u00020\u0006*\u0004\u0018\u00010\r2\u0006\u0010\u0007\u001a\u00020\b2\u0016\b\u0002\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u0006\u0018\u00010\n\u001a\u001c\u0010\u000e\u001a\u00020\u0006*\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\u000f\u001a\u00020\u0010\u001a\u0014\u0010\u0011\u001a\u00020\u0006*\u0004\u0018\u00010\u00042\u0006\u0010\u0012\u001a\u00020\u0001\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"}, d2 = {"TAG", "", "getActivity", "Landroidx/appcompat/app/AppCompatActivity;", "Landroid/content/Context;", "startActivity", "", "fragment", "Lcom/calsalix/lib_common/base/BaseFragment;", "handleIntent", "Lkotlin/Function1;", "Landroid/content/Intent;", "Landroid/view/View;", "Landroidx/fragment/app/Fragment;", "startActivityForResult", "requestCode", "", "toast", "content", "lib_common_release"}, k = 2, mv = {1, 6, 0}, xi = 48)
public final class ContextExtensionKt {
    @NotNull
    private static final String tag = "ContextExtension:";

    public static /* synthetic */ void startActivity(Context context, BaseFragment fragment, Function1 handleIntent, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            handleIntent = null;
        }
        startActivity(context, fragment, handleIntent);
    }


    public static final void startActivity(@Nullable Context context, @NotNull BaseFragment fragment,
                                           @Nullable Function1<? super Intent, Unit> handleIntent) {
        if (context == null) {
            return;
        }
        PageRouter.companion.startActivity(context, fragment.getClass().getName(), handleIntent);
    }

    public static /* synthetic */ void startActivity(Fragment host, BaseFragment fragment, Function1 handleIntent, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            handleIntent = null;
        }
        startActivity(host, fragment, handleIntent);
    }


    public static final void startActivity(@Nullable Fragment host, @NotNull BaseFragment fragment,
                                           @Nullable Function1<? super Intent, Unit> handleIntent) {
        if (host == null || host.getActivity() == null) {
            return;
        }
        PageRouter.companion.startActivity(host.getActivity(), fragment.getClass().getName(), handleIntent);
    }

    public static /* synthetic */ void startActivity(View view, BaseFragment fragment, Function1 handleIntent, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            handleIntent = null;
        }
        startActivity(view, fragment, handleIntent);
    }


    public static final void startActivity(@Nullable View view, @NotNull BaseFragment fragment,
                                           @Nullable Function1<? super Intent, Unit> handleIntent) {
        if (view == null || view.getContext() == null) {
            return;
        }
        PageRouter.companion.startActivity(view.getContext(), fragment.getClass().getName(), handleIntent);
    }

    public static final void startActivityForResult(@Nullable Context context, @NotNull BaseFragment fragment, int requestCode) {
        if (context == null) {
            return;
        }
        PageRouter.companion.startActivityForResult(context, fragment.getClass().getName(), requestCode);
    }

    @Nullable
    public static final AppCompatActivity getActivity(@NotNull Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final void toast(@Nullable Context context, @NotNull String content) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
