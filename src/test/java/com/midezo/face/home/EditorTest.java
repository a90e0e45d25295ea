/*
 * Drives FaceEditFragment inside ModuleTransActivity on the first home face. It checks results by
 * pixel colour, by FaceViewModel state and by toasts. setUp turns off all ads, opens the editor
 * through Pages, and waits until the edit view draws something at its centre, so every test starts
 * with the face rendered. Pixel reads measure, lay out and draw a view at 600×600 in native
 * graphics mode. Saving always goes through the save dialog: an image goes to the pictures path,
 * and a named face goes to the mine list read through FaceViewModelTest.answer.
 */
package com.midezo.face.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.base.ModuleTransActivity;
import com.midezo.face.home.fragment.FaceEditFragment;
import com.midezo.face.home.fragment.FaceMiddleFragment;
import com.midezo.face.home.view.FaceEditView;
import com.midezo.face.user.manager.FaceViewModel;
import com.midezo.face.user.manager.FaceViewModelTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.topon.AdConfig;
import com.tools.base.util.PathUtil;
import com.calsalix.lib_common.base.BaseFragment;
import standin.TestServers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    static {
        // The face server is started before any test opens the editor.
        TestServers.face();
    }

    private ModuleTransActivity page;
    private FaceEditView editView;
    private FaceBean face;

    @Before
    public void setUp() {
        AdConfig.getInstance().setAllAdEnabled(false);
        face = Pages.homeFace(0);
        page = Pages.open(() -> FaceEditFragment.startActivity(RuntimeEnvironment.getApplication(), face));
        editView = page.findViewById(R.id.edit_view);
        // A value of 0 is a fully transparent pixel, so the wait ends once the face has been drawn
        // there.
        await(() -> pixel(300, 330) != 0);
    }

    /** The face's colour at a point of the 600-unit design canvas. */
    private int pixel(int x, int y) {
        return pixel(editView, x, y);
    }

    private static int pixel(View view, int x, int y) {
        // Laying the view out at exactly 600 gives one bitmap pixel per design unit, whatever the
        // activity's real size.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture.getPixel(x, y);
    }

    private static void click(RecyclerView list, int position) {
        View row = Pages.row(list, position);
        View target = row.findViewById(R.id.iv_icon);
        // On the tab list the row's icon takes the click, elsewhere the whole row does. Idling
        // afterwards lets the redraw happen.
        View clickable = list.getId() == R.id.tab_recycler_view ? target : row;
        clickable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitPixel(int x, int y, int color) {
        await(() -> pixel(x, y) == color);
    }

    @Test
    public void choicesRedrawTheFaceLayers() {
        assertEquals(Color.parseColor("#F3CFA6"), pixel(300, 330));
        // The stroke view draws nothing at the centre, so the colour there comes from the edit
        // view alone.
        assertEquals(0, pixel(page.findViewById(R.id.view_stroke), 300, 330));
        RecyclerView tabs = page.findViewById(R.id.tab_recycler_view);
        RecyclerView items = page.findViewById(R.id.part_recycler_view);
        RecyclerView colors = page.findViewById(R.id.color_recycler_view);
        assertEquals(4, tabs.getAdapter().getItemCount());
        // The second colour recolours the centre to #C68E5A. The second item then draws a part at
        // 110,540 in that chosen colour.
        click(colors, 1);
        awaitPixel(300, 330, Color.parseColor("#C68E5A"));
        click(items, 1);
        awaitPixel(110, 540, Color.parseColor("#C68E5A"));

        // The fourth tab lists three items. Its layer at 300,150 starts as #3E2A1E and takes the
        // chosen #C68E5A once the first item is picked.
        click(tabs, 3);
        assertEquals(3, items.getAdapter().getItemCount());
        awaitPixel(300, 150, Color.parseColor("#3E2A1E"));
        click(items, 0);
        awaitPixel(300, 150, Color.parseColor("#C68E5A"));

        // Reset restores the first colours and removes the part drawn at 110,540, which reads as
        // transparent again.
        page.findViewById(R.id.ll_rest).performClick();
        awaitPixel(300, 150, Color.parseColor("#3E2A1E"));
        assertEquals(0, pixel(110, 540));
        assertEquals(Color.parseColor("#F3CFA6"), pixel(300, 330));
        // Random shows a dialog until its load ends, and the last toast must not be the error
        // text.
        page.findViewById(R.id.ll_random).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("数据加载异常，请重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteToggles() {
        // The provider returns the FaceViewModel kept by the page's activity, so the test sees the
        // state the clicks change.
        FaceViewModel model = new ViewModelProvider(page).get(FaceViewModel.class);
        page.findViewById(R.id.ll_favorite).performClick();
        assertTrue(model.isFavorite(face.getOutId()));
        // Only the opened face becomes a favourite; another home face stays unmarked.
        assertFalse(model.isFavorite(Pages.homeFace(2).getOutId()));
        page.findViewById(R.id.ll_favorite).performClick();
        assertFalse(model.isFavorite(face.getOutId()));
        page.findViewById(R.id.ll_ground).performClick();
        // The ground button starts ModuleTransActivity naming FaceMiddleFragment.
        assertEquals(FaceMiddleFragment.class.getName(),
                shadowOf(page).getNextStartedActivity().getStringExtra(ModuleTransActivity.EXTRA_MODULE_NAME));
    }

    @Test
    public void savesToTheAlbumAndToTheCloud() {
        // Storage permissions are granted so saving the image can write, and the pictures folder
        // starts empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.ll_save).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        File pictures = new File(PathUtil.getPicturesPath());
        assertEquals(0, pictures.list().length);
        choose.findViewById(R.id.tv_save_img).performClick();
        await(() -> "已保存到系统相册中".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pictures.list()[0].endsWith(".png"));

        page.findViewById(R.id.ll_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_save_face).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the naming dialog saves nothing, so the mine list stays empty.
        name.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FaceViewModel model = new ViewModelProvider(page).get(FaceViewModel.class);
        // FaceViewModelTest.answer hands the callback to requestMineList and returns the response
        // it receives.
        FaceResponse before = FaceViewModelTest.answer(cb -> model.requestMineList(1, cb));
        assertTrue(before.getData().isEmpty());

        page.findViewById(R.id.ll_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_save_face).performClick();
        AlertDialog named = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.et_content)).setText("我的元气脸");
        named.findViewById(R.id.tv_confirm).performClick();
        // After saving with a name, the first mine entry carries that title and non-empty detail
        // data.
        await(() -> "保存成功, 请到我的捏脸处查看~ ".equals(ShadowToast.getTextOfLatestToast()));
        FaceResponse mine = FaceViewModelTest.answer(cb -> model.requestMineList(1, cb));
        assertEquals("我的元气脸", mine.getData().get(0).getTitle());
        assertNotEquals(0, mine.getData().get(0).getDetailData().size());
    }
}
