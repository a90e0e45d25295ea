/*
 * Checks FaceViewModel and the remote repository against the face server. It covers home list
 * paging, likes, uploads and deletes, favourites and history kept on the device, token-based user
 * lookup, the switch value, and what each request hands back when the server can't be reached.
 * answer turns any request that reports through a Kotlin callback into a blocking call by waiting
 * until that callback fires. suspended builds on answer to drive Kotlin suspend functions from
 * Java. answer and picture are public because the screen tests and Pages reuse them.
 */
package com.midezo.face.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.base.BaseResponse;
import com.midezo.face.user.bean.UserBean;
import com.midezo.face.user.bean.WxLoginBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import standin.TestServers;

@RunWith(RobolectricTestRunner.class)
public class FaceViewModelTest {
    static {
        // Running the face server call in the static block means it happens before the model field
        // below is built.
        TestServers.face();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The model is built directly on the application, without the view-model factory, and each
     * test instance gets its own.
     */
    private final FaceViewModel model = new FaceViewModel(app);

    /** What the callback the request is handed receives. */
    @SuppressWarnings("unchecked")
    public static <T> T answer(Consumer<Function1<T, Unit>> request) {
        // The box holds the value and the flag marks that the callback ran, so a null answer, as
        // on the offline paths, still ends the wait.
        AtomicReference<Object> box = new AtomicReference<>();
        boolean[] done = {false};
        // The value is stored before the flag is set, so once the wait sees the flag the box
        // already holds the answer.
        request.accept(value -> {
            box.set(value);
            done[0] = true;
            return Unit.INSTANCE;
        });
        TestServers.await(() -> done[0]);
        // The cast is unchecked: T comes from the type the caller expects, so a mismatch shows up
        // where the caller uses the result.
        return (T) box.get();
    }

    private static List<String> titles(FaceResponse response) {
        return response.getData().stream().map(FaceBean::getTitle).collect(Collectors.toList());
    }

    private static FaceBean find(FaceResponse response, String id) {
        // Gives null when no face in the response has that id.
        return response.getData().stream().filter(f -> id.equals(f.getId())).findFirst().orElse(null);
    }

    /** A small picture file, as the editor saves before an upload. */
    public static String picture() {
        try {
            // Writes an 8 by 8 PNG to a temp file and returns its absolute path. IO failures are
            // rethrown as unchecked so the method can be called inside lambdas.
            File file = File.createTempFile("face", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void homeListPagesToTheLastPage() {
        // Page one has ten faces and is not last; page two has the two remaining titles and is
        // last, so the home list holds twelve faces.
        FaceResponse first = answer(cb -> model.requestHomeList(1, cb));
        assertEquals(10, first.getData().size());
        assertFalse(first.isLastPage());
        // Only the end of cfJson is checked, so any host prefix on the config path passes.
        assertTrue(first.getData().get(0).getCfJson().endsWith("res/face/classic/config.json"));
        FaceResponse second = answer(cb -> model.requestHomeList(2, cb));
        assertEquals(List.of("复古明星", "萌系猫咪"), titles(second));
        assertTrue(second.isLastPage());
    }

    @Test
    public void likeThenUnlikeMovesTheCountUpAndBack() {
        FaceResponse before = answer(cb -> model.requestGroundList(1, cb));
        // The count is read first, so the checks hold whatever like count the server already had.
        int count = find(before, "s01").getLikeCount();
        assertTrue(answer(cb -> model.requestLike("s01", true, true, cb)));
        FaceBean liked = find(answer(cb -> model.requestGroundList(1, cb)), "s01");
        assertEquals(Boolean.TRUE, liked.isLike());
        assertEquals(count + 1, (int) liked.getLikeCount());
        assertTrue(answer(cb -> model.requestLike("s01", false, true, cb)));
        FaceBean unliked = find(answer(cb -> model.requestGroundList(1, cb)), "s01");
        assertEquals(Boolean.FALSE, unliked.isLike());
        assertEquals(count, (int) unliked.getLikeCount());
        // For an unknown face id, the like request hands back false instead of failing.
        assertFalse(answer(cb -> model.requestLike("no-such-face", true, true, cb)));
    }

    @Test
    public void uploadedFacesShowInMineAndSquareAndOnlyOwnOnesDelete() throws Exception {
        String detail = "{\"1\":{\"itmId\":102,\"cId\":2}}";
        // The success callback passes on the face and the failure callback passes null, so a
        // failed upload makes answer return null.
        FaceBean first = answer(cb -> model.uploadSingleFile(Collections.singletonList(picture()), "t01", detail, "周一的脸",
                face -> cb.invoke(face), message -> cb.invoke(null)));
        FaceBean second = answer(cb -> model.uploadSingleFile(Collections.singletonList(picture()), "t02", "", "周二的脸",
                face -> cb.invoke(face), message -> cb.invoke(null)));
        // detailData is parsed from the detail JSON, so key 1 yields itmId 102.
        assertEquals(102, first.getDetailData().get("1").getItmId());
        FaceResponse mine = answer(cb -> model.requestMineList(1, cb));
        // The mine list shows the newest upload first.
        assertEquals(List.of("周二的脸", "周一的脸"), titles(mine));
        assertEquals(first.getId(), find(answer(cb -> model.requestGroundList(1, cb)), first.getId()).getId());

        // The delete names both own faces plus s01 and still reports true. Afterwards the mine
        // list is empty while s01 stays in the square list. Naming s02 alone reports false.
        assertTrue(answer(cb -> model.deleteFaces(first.getId() + "," + second.getId() + ",s01", cb)));
        // The explicit cast fixes answer's type parameter, since getData is called on the result
        // directly.
        assertTrue(answer((Consumer<Function1<FaceResponse, Unit>>) cb -> model.requestMineList(1, cb)).getData().isEmpty());
        assertEquals("s01", find(answer(cb -> model.requestGroundList(1, cb)), "s01").getId());
        assertFalse(answer(cb -> model.deleteFaces("s02", cb)));
    }

    @Test
    public void favouritesAndHistoryAreKeptPerFace() {
        FaceResponse home = answer(cb -> model.requestHomeList(1, cb));
        FaceBean a = home.getData().get(0);
        FaceBean b = home.getData().get(2);
        model.addFavorite(a);
        // Adding the same face twice keeps one entry, and a new model sees that entry, so
        // favourites outlive a model instance.
        model.addFavorite(a);
        assertTrue(model.isFavorite(a.getOutId()));
        assertFalse(model.isFavorite(b.getOutId()));
        assertEquals(1, new FaceViewModel(app).getFavoriteList().size());
        model.removeFavorite(a);
        assertFalse(model.isFavorite(a.getOutId()));
        // a face saved from a's template shares its outId
        FaceBean saved = new FaceBean("u1", a.getOutId(), "C", null, 0, null, null, null, null, null, null, 0, false);
        model.addHistory(saved);
        model.addHistory(a);
        model.addHistory(b);
        model.addHistory(a);
        // Adds go saved, a, b, a and the result is a, b, C. So history is newest first and keeps
        // one entry per face id. saved stays even though it shares a's outId.
        assertEquals(List.of(a.getTitle(), b.getTitle(), "C"), model.getHistoryData().stream().map(FaceBean::getTitle).collect(Collectors.toList()));
        model.clearHistory();
        assertTrue(model.getHistoryData().isEmpty());
    }

    /** What a suspending call hands back, run as a coroutine with no dispatcher. */
    @SuppressWarnings("unchecked")
    private static <T> T suspended(Function1<Continuation<T>, Object> call) {
        // A suspend function either returns its value at once or returns COROUTINE_SUSPENDED and
        // later resumes the continuation. Both routes end in the same callback.
        return answer(cb -> {
            Object now = call.invoke(new Continuation<T>() {
                @Override
                public CoroutineContext getContext() {
                    // The empty context has no dispatcher, so resumption runs on whatever thread
                    // completes the call.
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                    cb.invoke((T) result);
                }
            });
            if (now != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                cb.invoke((T) now);
            }
        });
    }

    @Test
    public void getInfoAnswersTheUserOfTheKeptTokenOnly() {
        HandRemoteRepository repository = HandRepositoryFactory.INSTANCE.invoke();
        MMKV.defaultMMKV().encode("token", "");
        // With the kept token empty, getInfo hands back null.
        assertNull(suspended(repository::getInfo));
        BaseResponse<WxLoginBean> login = suspended(c -> repository.wxLogin("code-7", "", "", "", "", "", "", "", c));
        // The login's token is kept under the key getInfo reads, so the next call answers the same
        // user id. The token is emptied again at the end.
        MMKV.defaultMMKV().encode("token", login.getResult().token);
        UserBean user = suspended(repository::getInfo);
        assertEquals(login.getResult().userId, user.userId);
        MMKV.defaultMMKV().encode("token", "");
    }

    @Test
    public void loadSwitchHandsOnTheSwitchValue() {
        // The server's switch value is "1".
        assertEquals("1", answer(model::loadSwitch));
    }

    @Test
    public void requestsWhileTheServerIsDownTakeTheEmptyPaths() throws Exception {
        String url = System.getProperty("face.server.url");
        // Binding port 0 and closing the socket yields a local port that is most likely free, so
        // requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("face.server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        try {
            // A new model is built after the property changes, while the shared model field stays
            // as it was.
            FaceViewModel offline = new FaceViewModel(app);
            assertNull(answer(cb -> offline.requestHomeList(1, cb)));
            assertNull(answer(cb -> offline.requestMineList(1, cb)));
            assertFalse(answer(cb -> offline.requestLike("s01", true, true, cb)));
            // Success would hand back "uploaded"; the failure callback passes its message, which
            // is expected to be null here.
            assertNull(answer(cb -> offline.uploadSingleFile(Collections.singletonList(picture()), "classic", "", "x",
                    face -> cb.invoke("uploaded"), cb::invoke)));
            assertEquals("", answer(offline::loadSwitch));
        } finally {
            // The url is restored in finally, so a failed assertion does not leave later tests
            // pointed at the dead port.
            System.setProperty("face.server.url", url);
        }
    }
}
