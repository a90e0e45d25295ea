/*
 * Builds the Retrofit client for ApiService lazily: the first createService call runs
 * initRetrofit, and later calls reuse that instance. Every request goes through HeaderInterceptor,
 * with 30-second connect and read timeouts and retry on connection failure.
 */
package sdk.lib.trackz;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import svkj.lib.net.ResponseConverterFactory;

public class RetrofitClient {

    private Retrofit retrofit;
    public static final long CONNECT_TIMEOUT_SECONDS = 30;
    public static final long READ_TIMEOUT_SECONDS = 30;

    public OkHttpClient createHttpClient() {
        //头信息拦截器
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient();
        return okHttpClient.newBuilder()
                .addInterceptor(headerInterceptor)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public ApiService createService(Class<ApiService> serviceClass) {
        if (this.retrofit == null) {
            initRetrofit();
        }
        return retrofit.create(serviceClass);
    }


    public void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(System.getProperty("track.server.url", "http://203.0.113.10:6001/"))
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
    }

}
