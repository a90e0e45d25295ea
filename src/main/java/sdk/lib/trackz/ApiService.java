/*
 * Retrofit endpoint declarations for the tracking server, turned into a working client by
 * RetrofitClient.createService. Relative paths resolve against the base URL set there, and every
 * request passes through HeaderInterceptor, which adds device headers. Most endpoints POST a JSON
 * RequestBody that the caller builds and get back a BaseTrackResponse wrapper holding the typed
 * payload. A few send only a query parameter or nothing at all. Each method returns an unexecuted
 * Call, so the caller chooses between execute and enqueue.
 */
package sdk.lib.trackz;

import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.BulletBean;
import com.calsalix.lib_trackz.bean.BuyResultBean;
import com.calsalix.lib_trackz.bean.DeleteResultBean;
import com.calsalix.lib_trackz.bean.IPResponse;
import com.calsalix.lib_trackz.bean.MemberBean;
import com.calsalix.lib_trackz.bean.OpenBean;
import com.calsalix.lib_trackz.bean.SwitchBean;
import com.calsalix.lib_trackz.bean.UserBean;
import com.calsalix.lib_trackz.bean.WxLoginBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Like most endpoints here, the body is a RequestBody the caller has already serialised; the
     * header only labels it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/member/getBulletScreens")
    Call<BaseTrackResponse<List<BulletBean>>> getBulletScreens(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/member/getMemberDetail")
    Call<BaseTrackResponse<List<MemberBean>>> getMemberDetail(@Body RequestBody body);

    /**
     * Sends the user id as a query parameter and no request body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/delInfo")
    Call<BaseTrackResponse<DeleteResultBean>> deleteInfo(@Query("userUuid") String userUuid);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/ad")
    Call<BaseTrackResponse<String>> reportAd(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/sms/submitVerificationCode")
    Call<BaseTrackResponse<DeleteResultBean>> submitVerificationCode(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/sms/oneClickLogin")
    Call<BaseTrackResponse<DeleteResultBean>> oneClickLogin(@Body RequestBody body);

    /**
     * An absolute URL overrides the base URL, so this call goes to an external IP-location service
     * instead of the tracking server. Its response is not wrapped in BaseTrackResponse.
     * HeaderInterceptor still adds its device headers, because it runs on every request of the
     * shared client.
     */
    @GET("https://apis.map.qq.com/ws/location/v1/ip?key=YOUR_MAP_API_KEY&sig=YOUR_MAP_API_SIG\n")
    Call<IPResponse> getIp();

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/clickAdRepot")
    Call<BaseTrackResponse<String>> clickAdReport(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/getInfo")
    Call<BaseTrackResponse<UserBean>> getUserInfo(@Query("userUuid") String userUuid);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/addFeedBack")
    Call<BaseTrackResponse<String>> addFeedback(@Body RequestBody body);

    /**
     * Passes the phone number as the query parameter phoneOn, and the payload is a plain string.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/sms/getVerificationCode")
    Call<BaseTrackResponse<String>> getVerificationCode(@Query("phoneOn") String phoneOn);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/member/userSign")
    Call<BaseTrackResponse<String>> userSign(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/loginByWx")
    Call<BaseTrackResponse<WxLoginBean>> loginByWx(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/updateInfo")
    Call<BaseTrackResponse<String>> updateInfo(@Body RequestBody body);

    /**
     * Takes no body or parameters, so the only client data sent are the headers that
     * HeaderInterceptor adds.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/open")
    Call<BaseTrackResponse<OpenBean>> open();

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/member/buy")
    Call<BaseTrackResponse<BuyResultBean>> buy(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/takeFreeBenefits")
    Call<BaseTrackResponse<String>> takeFreeBenefits(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/system/selConfig")
    Call<BaseTrackResponse<List<SwitchBean>>> selectConfig(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/testLogin")
    Call<BaseTrackResponse<String>> testLogin(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/api/datacenter/appReport/generateUploadUrl")
    Call<BaseTrackResponse<String>> generateUploadUrl(@Body RequestBody body);
}
