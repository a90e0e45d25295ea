package com.midezo.face.home;

import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.base.ModuleTransActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens pages as the app does, through the page router, and finds their rows.
 */
public final class Pages {
    private Pages() {
    }

    /**
     * Robolectric gives each test a new application, while the view-model factory keeps the one
     * of the first test; a fresh factory gives the pages' models this test's application.
     */
    public static void freshViewModels() {
        try {
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app last started, built and shown. */
    public static ModuleTransActivity openStarted(Activity from) {
        freshViewModels();
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ModuleTransActivity.class, intent).setup().get();
    }

    public static ModuleTransActivity open(Runnable start) {
        start.run();
        return openStarted(null);
    }

    /** A face of the home list, as the face server gives it. */
    public static FaceBean homeFace(int index) {
        com.midezo.face.user.manager.FaceViewModel model = new com.midezo.face.user.manager.FaceViewModel(RuntimeEnvironment.getApplication());
        com.midezo.face.bean.FaceResponse page = com.midezo.face.user.manager.FaceViewModelTest.answer(cb -> model.requestHomeList(1, cb));
        return page.getData().get(index);
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
