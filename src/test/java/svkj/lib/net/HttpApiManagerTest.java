/*
 * Checks that a service built by the shared HttpApiManager sends the client headers with its
 * request. The test stores a token in MMKV and initializes the modules. It then calls a local HTTP
 * server through a small Retrofit interface and checks the headers that the server captured.
 */
package svkj.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ModuleLauncher;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiManagerTest {
    /**
     * The relative path "ping" resolves against the base URL given to createService, so the call
     * reaches the /ping context.
     */
    interface Ping {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void requestCarriesClientHeaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The token is written before the service is created, so the authorization header asserted
        // below can carry it.
        MMKV.defaultMMKV().encode("token", "t-42");
        ModuleLauncher.init(app);
        // The handler runs on the server's thread, and the AtomicReference passes the captured
        // headers back to the test thread.
        AtomicReference<Headers> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            seen.set(exchange.getRequestHeaders());
            // The length 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Ping ping = HttpApiManager.companion.getSharedInstance().createService(Ping.class, base);
            assertEquals("ok", ping.ping().execute().body().string());
        } finally {
            // The server stops in finally so that its port is released even when the call throws.
            server.stop(0);
        }
        Headers headers = seen.get();
        assertEquals("t-42", headers.getFirst("authorization"));
        assertEquals("Android", headers.getFirst("platform"));
        assertEquals(app.getPackageName(), headers.getFirst("packageName"));
        // Only equality is checked here, so type must mirror whatever channel is sent.
        assertEquals(headers.getFirst("channel"), headers.getFirst("type"));
        assertNotNull(headers.getFirst("androidVersionCode"));
        assertTrue(Long.parseLong(headers.getFirst("time")) > 0);
    }
}
