/*
 * Drives the app's screens under Robolectric against the face server from TestServers. Each test
 * taps bottom tabs, list rows and buttons, then checks which page the router started, what the
 * page shows and what the view model holds afterwards. Pages reached by a tap are mostly checked
 * through the module name extra on the next started intent and are not built. Pages a test opens
 * on purpose go through Pages.open. Before each test, setUp turns ads off, grants storage
 * permissions and resets the view-model factory. It then builds a FaceViewModel on this test's
 * application, which tests use to seed and read favourites, history and uploads.
 */
package com.midezo.face.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.lib_common.base.BaseWebViewFragment;
import com.calsalix.lib_common.ext.ContextExtensionKt;
import com.midezo.face.MainActivity;
import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.base.ModuleTransActivity;
import com.midezo.face.home.fragment.FaceAboutFragment;
import com.midezo.face.home.fragment.FaceDetailFragment;
import com.midezo.face.home.fragment.FaceEditFragment;
import com.midezo.face.home.fragment.FaceFavoriteFragment;
import com.midezo.face.home.fragment.FaceHistoryFragment;
import com.midezo.face.home.fragment.FaceHomeFragment;
import com.midezo.face.home.fragment.FaceMiddleFragment;
import com.midezo.face.home.fragment.FaceMineDataFragment;
import com.midezo.face.home.fragment.FaceMineFragment;
import com.midezo.face.home.view.FaceRecyclerView;
import com.midezo.face.user.manager.FaceViewModel;
import com.midezo.face.user.manager.FaceViewModelTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.ads.topon.AdConfig;
import com.app.common.utils.DeviceInfo;
import app.util.AppConfig;
import standin.TestServers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static {
        // The static block runs once, when the class loads, so the face server call comes before
        // setUp and before any page makes a request.
        TestServers.face();
    }

    /**
     * JUnit makes a new instance for every test method, so this field holds the application
     * Robolectric made for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FaceViewModel model;

    @Before
    public void setUp() {
        // Ads start off so list rows hold only faces; the works test switches them on for a moment
        // and then off again.
        AdConfig.getInstance().setAllAdEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The reset has to come before any page builds its models so they bind to this test's
        // application; the model on the next line is built directly and does not go through the
        // factory.
        Pages.freshViewModels();
        model = new FaceViewModel(app);
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible, so the
     * bottom bar can be tapped at once.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom tab and hands back the tab's page. */
    private static Fragment tab(MainActivity main, int index, Class<? extends Fragment> page) {
        // The tabs are the children of ll_parent in order: index 0 is home, 1 is the square page
        // and 2 is mine.
        ViewGroup bar = main.findViewById(R.id.bottom_bar).findViewById(R.id.ll_parent);
        bar.getChildAt(index).performClick();
        // Advancing the main looper by one second runs the fragment transaction and any delayed
        // work before the page is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tab pages live in the child manager of the activity's first fragment and are tagged with
        // their class name; a page that was never added gives null.
        Fragment host = main.getSupportFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().findFragmentByTag(page.getName());
    }

    private static String started(Activity from) {
        // Each call takes the next intent off the activity's shadow queue, so two calls in a row
        // read two different starts.
        return shadowOf(from).getNextStartedActivity().getStringExtra(ModuleTransActivity.EXTRA_MODULE_NAME);
    }

    private static void tap(RecyclerView list, int position, int id) {
        // Pages.row waits until the adapter has the position, then lays the list out so the row's
        // view holder exists.
        View row = Pages.row(list, position);
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form row takes taps on the layout it holds. */
    private static View row(View page, int id) {
        // A form row's clickable layout is its first child, so the tap goes there and not to the
        // form view.
        return ((ViewGroup) page.findViewById(id)).getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomTabsSwitchTheShownPage() {
        MainActivity main = main();
        Fragment home = tab(main, 0, FaceHomeFragment.class);
        Fragment square = tab(main, 1, FaceMiddleFragment.class);
        // A tab switch hides the previous page instead of removing it, so the fragment references
        // held here stay valid across taps.
        assertTrue(square.isVisible());
        assertTrue(home.isHidden());
        Fragment mine = tab(main, 2, FaceMineFragment.class);
        assertTrue(mine.isVisible());
        assertTrue(square.isHidden());
        assertTrue(tab(main, 0, FaceHomeFragment.class).isVisible());
        assertTrue(mine.isHidden());
    }

    @Test
    public void homeListRefreshesLoadsMoreAndATapOpensTheEditor() {
        MainActivity main = main();
        View home = tab(main, 0, FaceHomeFragment.class).requireView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // Page one of the home list holds ten faces. Load more adds the second page of two, giving
        // 12. A refresh goes back to page one alone, giving 10.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 12);
        // await calls autoRefresh again and again until it returns true, which means the refresh
        // has started.
        await(refresh::autoRefresh);
        await(() -> list.getAdapter().getItemCount() == 10);

        // A tap on the second row opens the editor and also records the face in history. The
        // newest history entry comes first, so entry 0 carries the tapped face's title.
        tap(list, 1, R.id.cl_root);
        assertEquals(FaceEditFragment.class.getName(), started(main));
        assertEquals("酷酷男孩", model.getHistoryData().get(0).getTitle());
    }

    @Test
    public void squareLikesUnlikesAndATapOpensTheDetail() {
        MainActivity main = main();
        View square = tab(main, 1, FaceMiddleFragment.class).requireView();
        RecyclerView list = square.findViewById(R.id.recycler_view);
        // The first row call waits for data and lays the list out, because indexOf reads the
        // list's data directly.
        Pages.row(list, 0);
        // The position is looked up by the id s01, so the test holds whatever order the square
        // list uses.
        int position = indexOf(list, "s01");
        String count = text(Pages.row(list, position), R.id.tv_like_count);
        tap(list, position, R.id.view_like_click);
        // The like goes through the server, so the test waits for the shown count to change and
        // then checks it is exactly one higher. The second tap undoes the like, and the text
        // returns to the old count.
        await(() -> !count.equals(text(Pages.row(list, position), R.id.tv_like_count)));
        assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(text(Pages.row(list, position), R.id.tv_like_count)));
        tap(list, position, R.id.view_like_click);
        await(() -> count.equals(text(Pages.row(list, position), R.id.tv_like_count)));

        // On the square page the row root opens the detail page, whereas on the home list it opens
        // the editor.
        tap(list, position, R.id.cl_root);
        assertEquals(FaceDetailFragment.class.getName(), started(main));
    }

    /** The position of a face in a list. */
    private static int indexOf(RecyclerView list, String id) {
        // The cast requires the list to be a FaceRecyclerView. An id missing from its data fails
        // the test with an AssertionError.
        List<FaceBean> data = ((FaceRecyclerView) list).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        throw new AssertionError("no face " + id);
    }

    @Test
    public void detailShowsTheFaceSavesItToTheAlbumAndOpensTheEditor() {
        // The face comes from page one of the home list, through a separate model, so it carries
        // the server's ids.
        FaceBean face = Pages.homeFace(0);
        ModuleTransActivity detail = Pages.open(() -> FaceDetailFragment.startActivity(app, face));
        assertEquals(face.getTitle(), text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
        detail.findViewById(R.id.cl_download).performClick();
        // The save reports through a toast once it is done, so the test waits for that text rather
        // than checking at once.
        await(() -> "已保存到系统相册中".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.cl_face).performClick();
        // The editor is not built. Its intent carries the face as a Parcelable under param_data,
        // and that face keeps the same id.
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(FaceEditFragment.class.getName(), editor.getStringExtra(ModuleTransActivity.EXTRA_MODULE_NAME));
        assertEquals(face.getId(), ((FaceBean) editor.getParcelableExtra("param_data")).getId());
    }

    @Test
    public void mineRowsOpenTheirPages() {
        MainActivity main = main();
        View mine = tab(main, 2, FaceMineFragment.class).requireView();
        // The two arrays pair up by index: each form row must start the page at the same position.
        int[] rows = {R.id.form_mine, R.id.form_favorite, R.id.form_history, R.id.form_about};
        Class<?>[] pages = {FaceMineDataFragment.class, FaceFavoriteFragment.class, FaceHistoryFragment.class, FaceAboutFragment.class};
        for (int i = 0; i < rows.length; i++) {
            row(mine, rows[i]).performClick();
            assertEquals(pages[i].getName(), started(main));
        }
        // Each intent is taken right after its own click, because both starts come from the same
        // activity's queue.
        row(mine, R.id.form_user_agreement).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        row(mine, R.id.form_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewFragment.class.getName(), agreement.getStringExtra(ModuleTransActivity.EXTRA_MODULE_NAME));
        assertEquals(AppConfig.userAgreementUrl, agreement.getStringExtra("web_url"));
        assertEquals(AppConfig.privacyPolicyUrl, privacy.getStringExtra("web_url"));
        // Only the privacy page is built, and its WebView shadow's last loaded url shows that the
        // page loaded the url it was given.
        ModuleTransActivity web = Robolectric.buildActivity(ModuleTransActivity.class, privacy).setup().get();
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private void upload(String title) {
        // Uploads one fresh picture with template t01 and detail "{}", and blocks until the
        // success callback fires; the failure callback is null.
        FaceViewModelTest.<FaceBean>answer(cb -> model.uploadSingleFile(List.of(FaceViewModelTest.picture()), "t01", "{}", title, cb, null));
    }

    private static int checkAllIcon(Activity page) {
        // The shadow records which resource the check-all drawable was created from, so the icon
        // can be compared with mipmap ids.
        return shadowOf(((ImageView) page.findViewById(R.id.iv_check_all)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myWorksEditSelectSelectAllDeleteAndOpen() {
        for (String title : List.of("作品一", "作品二", "作品三", "作品四")) {
            upload(title);
        }
        // With native ads on, position 4 holds an ad row after the four uploaded works. Ads are
        // switched off again before the taps.
        AdConfig.getInstance().setAllAdEnabled(true).setNativeEnabled(true);
        ModuleTransActivity page = Pages.open(() -> ContextExtensionKt.startActivity(app, new FaceMineDataFragment(), null));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertNotNull(Pages.row(list, 4).findViewById(R.id.ad_native));
        AdConfig.getInstance().setAllAdEnabled(false);
        tap(list, 0, R.id.cl_root);
        assertEquals(FaceEditFragment.class.getName(), started(page));

        // iv_right switches the page into edit mode, where row taps select works instead of
        // opening the editor.
        page.findViewById(R.id.iv_right).performClick();
        tap(list, 0, R.id.cl_root);
        assertEquals("已选择 1 个作品", text(page.getWindow().getDecorView(), R.id.tv_check_num));
        assertEquals(View.VISIBLE, Pages.row(list, 0).findViewById(R.id.iv_check).getVisibility());
        for (int i = 1; i < 4; i++) {
            tap(list, i, R.id.cl_root);
        }
        // Selecting the four rows one by one shows the checked icon. One tap on check-all clears
        // the selection, and a second tap selects all four again.
        assertEquals(R.mipmap.icon_face_edit_item_check, checkAllIcon(page));
        page.findViewById(R.id.iv_check_all).performClick();
        assertEquals(R.mipmap.icon_face_edit_item_uncheck, checkAllIcon(page));
        page.findViewById(R.id.iv_check_all).performClick();
        assertEquals("已选择 4 个作品", text(page.getWindow().getDecorView(), R.id.tv_check_num));
        assertFalse(((FaceRecyclerView) list).getCheckList().contains(null));
        // Confirm deletes the selected works on the server. The page then shows the empty view,
        // and the server's mine list comes back empty.
        page.findViewById(R.id.tv_confirm).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(FaceViewModelTest.<FaceResponse>answer(cb -> model.requestMineList(1, cb)).getData().isEmpty());
    }

    @Test
    public void favouritesUnfavouriteAndOpen() {
        FaceBean face = Pages.homeFace(0);
        // The unfavourite tap on the page is later seen through this model, so the page and the
        // model read the same kept favourites.
        model.addFavorite(face);
        ModuleTransActivity page = Pages.open(() -> ContextExtensionKt.startActivity(app, new FaceFavoriteFragment(), null));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        tap(list, 0, R.id.iv_favorite);
        assertFalse(model.isFavorite(face.getOutId()));
        tap(list, 0, R.id.cl_root);
        assertEquals(FaceEditFragment.class.getName(), started(page));
    }

    @Test
    public void historyClearsOnlyAfterConfirming() {
        model.addHistory(Pages.homeFace(0));
        ModuleTransActivity page = Pages.open(() -> ContextExtensionKt.startActivity(app, new FaceHistoryFragment(), null));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waiting for the row means the page has loaded before the clear button is tapped.
        Pages.row(list, 0);
        page.findViewById(R.id.iv_right).performClick();
        // Clearing asks through a dialog: cancel keeps the single entry, and confirm empties
        // history and shows the empty view.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, model.getHistoryData().size());
        page.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(model.getHistoryData().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aboutShowsNameVersionAndEmail() {
        ModuleTransActivity page = Pages.open(() -> ContextExtensionKt.startActivity(app, new FaceAboutFragment(), null));
        assertEquals(app.getString(R.string.app_name), text(page.findViewById(R.id.form_app_name), R.id.tv_sub_title));
        // The version name shown must be 1.0.0, and the version code read through DeviceInfo must
        // be 1.
        assertEquals("1.0.0", text(page.findViewById(R.id.form_version), R.id.tv_sub_title));
        assertEquals(1, (int) DeviceInfo.companion.getAppVersionCode());
        assertEquals("暂未开放", text(page.findViewById(R.id.from_email), R.id.tv_sub_title));
    }
}
