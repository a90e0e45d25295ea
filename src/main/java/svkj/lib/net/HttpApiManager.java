package svkj.lib.net;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import android.text.TextUtils;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Metadata(
   d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00162\u00020\u0001:\u0001\u0016B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0002J\n\u0010\t\u001a\u0004\u0018\u00010\nH\u0002J)\u0010\u000b\u001a\u0002H\f\"\u0004\b\0\u0010\f2\f\u0010\r\u001a\b\u0012\u0004\u0012\u0002H\f0\u000e2\b\b\u0002\u0010\u000f\u001a\u00020\b\u00a2\u0006\u0002\u0010\u0010J\u001e\u0010\u0011\u001a\u00020\u00122\u0016\b\u0002\u0010\u0013\u001a\u0010\u0012\u0004\u0012\u00020\u0015\u0012\u0004\u0012\u00020\u0012\u0018\u00010\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017",
   d2 = {"Lcom/calsalix/lib_net/ApiManager;", "", "()V", "defaultOkHttpClient", "Lokhttp3/OkHttpClient;", "createRetrofit", "Lretrofit2/Retrofit;", "url", "", "createSSLSocketFactory", "Ljavax/net/ssl/SSLSocketFactory;", "createService", "T", "clazz", "Ljava/lang/Class;", "baseUrl", "(Ljava/lang/Class;Ljava/lang/String;)Ljava/lang/Object;", "initOkHttpClient", "", "callback", "Lkotlin/Function1;", "Lokhttp3/OkHttpClient$Builder;", "Companion", "lib_net_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class HttpApiManager {
   @NotNull
   private static final Lazy<HttpApiManager> instanceLazy;
   @NotNull
   public static final ApiManagerCompanion companion;
   private static final int CONNECT_TIMEOUT_SECONDS = 30;
   private static final int READ_TIMEOUT_SECONDS = 30;
   @Nullable
   private OkHttpClient okHttpClient;

   private HttpApiManager() {
   }

   private static X509TrustManager createTrustManager() {
      try {
         TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         tmf.init((KeyStore) null);
         for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
               return (X509TrustManager) tm;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   private final SSLSocketFactory createSSLSocketFactory() {
      X509TrustManager trustManager = createTrustManager();
      if (trustManager == null) {
         return null;
      }

      TrustManager[] trustManagers = new TrustManager[]{trustManager};
      SSLSocketFactory factory = null;

      try {
         SSLContext context = SSLContext.getInstance("TLS");
         context.init(null, trustManagers, new SecureRandom());
         factory = context.getSocketFactory();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return factory;
   }

   // Calls createService, using an empty base URL when bit 2 of the mask is set.
   public static Object createServiceDefault(HttpApiManager manager, Class clazz, String baseUrl, int mask, Object marker) {
      if ((mask & 2) != 0) {
         baseUrl = "";
      }

      return manager.createService(clazz, baseUrl);
   }

   private final Retrofit createRetrofit(String url) {
      if (this.okHttpClient == null) {
         initOkHttpClientDefault(this, null, 1, null);
      }

      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(this.okHttpClient);
      builder.addConverterFactory(new ResponseConverterFactory());
      builder.addCallAdapterFactory(CoroutineCallAdapterFactory.Companion.create());
      builder.addConverterFactory(GsonConverterFactory.create());
      if (!TextUtils.isEmpty(url)) {
         builder.baseUrl(url);
      }

      return builder.build();
   }

   // Calls initOkHttpClient, using no callback when bit 1 of the mask is set.
   public static void initOkHttpClientDefault(HttpApiManager manager, Function1 callback, int mask, Object marker) {
      if ((mask & 1) != 0) {
         callback = null;
      }

      manager.initOkHttpClient(callback);
   }

   public final void initOkHttpClient(@Nullable Function1<? super OkHttpClient.Builder, Unit> callback) {
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
      ApiInterceptor apiInterceptor = new ApiInterceptor();
      interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.addInterceptor(interceptor);
      builder.addInterceptor(apiInterceptor);
      builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
      builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
      builder.retryOnConnectionFailure(true);
      if (callback != null) {
         callback.invoke(builder);
      }

      X509TrustManager trustManager = createTrustManager();
      SSLSocketFactory factory = this.createSSLSocketFactory();
      if (factory != null && trustManager != null) {
         builder.sslSocketFactory(factory, trustManager);
      }

      builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
      this.okHttpClient = builder.build();
   }

   public final <T> T createService(@NotNull Class<T> clazz, @NotNull String baseUrl) {
      return this.createRetrofit(baseUrl).create(clazz);
   }

   public HttpApiManager(DefaultConstructorMarker marker) {
      this();
   }

   // Checks the host name against the server certificate with the platform's default verifier.
   private static final boolean verifyHostname(String hostname, SSLSession session) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
   }

   public static final Lazy getInstanceLazy() {
      return instanceLazy;
   }

   static {
      instanceLazy = LazyKt.lazy(HttpApiManagerFactory.instance);
      companion = new ApiManagerCompanion(null);
   }

   @Metadata(
      d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u001b\u0010\u0006\u001a\u00020\u00078FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\t\u00a8\u0006\f",
      d2 = {"Lcom/calsalix/lib_net/ApiManager$Companion;", "", "()V", "CONNECT_TIME", "", "READ_TIME", "instance", "Lcom/calsalix/lib_net/ApiManager;", "getInstance", "()Lcom/calsalix/lib_net/ApiManager;", "instance$delegate", "Lkotlin/Lazy;", "lib_net_release"},
      k = 1,
      mv = {1, 6, 0},
      xi = 48
   )
   public static final class ApiManagerCompanion {
      private ApiManagerCompanion() {
      }

      @NotNull
      public final HttpApiManager getSharedInstance() {
         return (HttpApiManager)HttpApiManager.getInstanceLazy().getValue();
      }

      public ApiManagerCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
