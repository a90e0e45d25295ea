/*
 * Drives each dialog that AlertDialogFactory builds inside a real AppCompatActivity. Each test
 * clicks views by id, idles the main looper, and checks what the dialog passed to its callback,
 * whether it still shows, and which toast or activity start followed. Every callback is
 * this::answer, which appends to the answers list, so each test's last assertion checks all
 * answers in order. setUp initialises ModuleLauncher before building the activity and then applies
 * the app theme to it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calsalix.lib_common.base.BaseWebViewFragment;
import com.midezo.face.R;
import com.midezo.face.common.base.ModuleTransActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.ModuleLauncher;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogFactoryTest {
    private AppCompatActivity activity;
    /**
     * Dialog answers in the order received. JUnit makes a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        ModuleLauncher.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Returning Unit.INSTANCE lets this method be passed as the Kotlin function that the factory
     * methods take.
     */
    private Unit answer(Object value) {
        answers.add(value);
        return Unit.INSTANCE;
    }

    /**
     * Idling after the click lets any posted dismissal or callback run before the caller asserts.
     */
    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmAndEditSaveDialogsAnswerTheirButtons() {
        AlertDialog confirm = AlertDialogFactory.INSTANCE.createConfirmDialog(activity, "Title", "Body", this::answer);
        assertEquals("Body", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // Confirming answers true and dismisses the dialog.
        click(confirm, R.id.tv_confirm);
        assertFalse(confirm.isShowing());
        click(AlertDialogFactory.INSTANCE.createConfirmDialog(activity, "T", "B", this::answer), R.id.tv_cancel);
        click(AlertDialogFactory.INSTANCE.createEditSaveDialog(activity, this::answer), R.id.tv_save_img);
        click(AlertDialogFactory.INSTANCE.createEditSaveDialog(activity, this::answer), R.id.tv_save_face);
        AlertDialog cancelled = AlertDialogFactory.INSTANCE.createEditSaveDialog(activity, this::answer);
        // Cancelling the edit-save dialog dismisses it without answering, which is why only four
        // answers are expected.
        click(cancelled, R.id.tv_cancel);
        assertFalse(cancelled.isShowing());
        // The order traces the clicks: confirm gives true, cancel gives false, save image gives
        // true and save face gives false.
        assertEquals(List.of(true, false, true, false), answers);
    }

    @Test
    public void loadingDialogStaysUntilDismissed() {
        // The factory shows the loading dialog itself, and it stays up until dismiss is called.
        AlertDialog loading = AlertDialogFactory.INSTANCE.createLoadingDialog(activity);
        assertTrue(loading.isShowing());
        loading.dismiss();
        assertFalse(loading.isShowing());
    }

    @Test
    public void publishDialogNeedsAName() {
        AlertDialog empty = AlertDialogFactory.INSTANCE.createPublishDialog(activity, this::answer);
        // With the name field empty, confirming keeps the dialog open and shows a toast instead of
        // answering.
        click(empty, R.id.tv_confirm);
        assertTrue(empty.isShowing());
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) empty.findViewById(R.id.et_content)).setText("My face");
        click(empty, R.id.tv_confirm);
        assertFalse(empty.isShowing());
        // Closing with the close icon answers an empty string, which follows the entered name in
        // the list.
        click(AlertDialogFactory.INSTANCE.createPublishDialog(activity, this::answer), R.id.iv_close);
        assertEquals(List.of("My face", ""), answers);
    }

    @Test
    public void splashDialogAnswersAndItsLinksOpenTheAgreementPages() {
        // Both agreement URLs are set before the dialog is built, so its links carry these values.
        AppConfig.userAgreementUrl = "http://127.0.0.1/yhxy.html";
        AppConfig.privacyPolicyUrl = "http://127.0.0.1/ysxy.html";
        AlertDialog dialog = AlertDialogFactory.INSTANCE.createSplashDialog(activity, this::answer);
        TextView agreement = dialog.findViewById(R.id.tv_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // Each of the two spans starts ModuleTransActivity naming BaseWebViewFragment. Building
        // that page lets the test read the URL its web view loaded.
        assertEquals(2, links.length);
        List<String> opened = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(agreement);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BaseWebViewFragment.class.getName(), intent.getStringExtra(ModuleTransActivity.EXTRA_MODULE_NAME));
            ModuleTransActivity page = Robolectric.buildActivity(ModuleTransActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = page.findViewById(com.calsalix.lib_common.R.id.web_view);
            opened.add(shadowOf(web).getLastLoadedUrl());
        }
        // In the order getSpans returned them, the first link opens the privacy policy and the
        // second opens the user agreement.
        assertEquals(List.of(AppConfig.privacyPolicyUrl, AppConfig.userAgreementUrl), opened);
        // Declining answers false and starts no further activity.
        click(dialog, R.id.tv_no);
        assertEquals(List.of(false), answers);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
