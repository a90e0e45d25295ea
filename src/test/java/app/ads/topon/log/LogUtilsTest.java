/*
 * Starts disk logging under a temporary folder, writes one info line and one error line, and reads
 * back logs_0.csv once the error line has reached it. The writer works on its own thread, named
 * after the directory. init is called twice with the same path, and the test checks this leaves a
 * single writer thread and a single copy of the info line.
 */
package app.ads.topon.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void logsGoToCsvFilesUnderTheGivenDirectory() throws Exception {
        File dir = new File(folder.getRoot(), "logs");
        LogUtils.init(dir.getAbsolutePath());
        // A second init with the same path must not add a writer; the thread and line counts below
        // check that.
        LogUtils.init(dir.getAbsolutePath());
        LogUtils.info("Tag", "hello, disk");
        LogUtils.error("Tag", "broken", new IllegalStateException("boom"));
        File csv = new File(dir, "logs_0.csv");
        // Polls up to 100 times at 20 ms, about two seconds, because the write happens off the
        // test thread. The loop stops once the file holds an ERROR line.
        for (int i = 0; i < 100 && (!csv.exists() || csv.length() == 0 || !read(csv).contains("ERROR")); i++) {
            Thread.sleep(20);
        }
        String text = read(csv);
        // Splitting with limit -1 keeps trailing empty parts, so the number of pieces minus one is
        // the exact number of matches. One means the info line was written once.
        assertEquals(text, 1, text.split(",INFO,PRETTY_LOGGER-Tag,hello, disk", -1).length - 1);
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("DiskLogger." + dir.getAbsolutePath())).count());
        assertTrue(text, text.contains(",ERROR,PRETTY_LOGGER-Tag,broken : java.lang.IllegalStateException: boom"));
    }

    private static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }
}
