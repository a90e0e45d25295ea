/*
 * Declares the server calls as Retrofit suspend functions: each POST except the upload takes a
 * prebuilt RequestBody, the switch, auth string and info calls use GET, and the upload goes as
 * multipart parts. Each answer is wrapped in BaseResponse, whose code tells success, while an HTTP
 * error status makes the suspend call throw instead of returning.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceBean
import com.midezo.face.bean.FaceResponse
import com.midezo.face.common.base.BaseResponse
import com.midezo.face.user.bean.SwitchBean
import com.midezo.face.user.bean.UserBean
import com.midezo.face.user.bean.WxLoginBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The face server's API; every path the app calls is here.
 */
interface HandService {
    @POST("face/selFaceList")
    suspend fun selFaceList(@Body body: RequestBody): BaseResponse<FaceResponse>

    @POST("face/selUserFace")
    suspend fun selUserFace(@Body body: RequestBody): BaseResponse<FaceResponse>

    @POST("face/selSquareList")
    suspend fun selSquareList(@Body body: RequestBody): BaseResponse<FaceResponse>

    @POST("face/delUserFace")
    suspend fun delUserFace(@Body body: RequestBody): BaseResponse<String>

    @POST("face/collectFace")
    suspend fun collectFace(@Body body: RequestBody): BaseResponse<String>

    /**
     * Both values go as query parameters, so the version code must already be turned into a
     * string.
     */
    @GET("face/getSwitch")
    suspend fun getSwitch(@Query("type") type: String, @Query("androidVersionCode") androidVersionCode: String): BaseResponse<SwitchBean>

    /**
     * Each part in the list must carry its own form name and content type, since no per-part
     * annotation names them here.
     */
    @Multipart
    @POST("face/uploadSingleFile")
    suspend fun uploadSingleFile(@Part parts: List<MultipartBody.Part>): BaseResponse<FaceBean>

    @POST("user/wxLogin")
    suspend fun wxLogin(@Body body: RequestBody): BaseResponse<WxLoginBean>

    @GET("user/getAuthString")
    suspend fun getAuthString(): BaseResponse<String>

    @POST("user/drawOut")
    suspend fun drawOut(@Body body: RequestBody): BaseResponse<String>

    @GET("user/getInfo")
    suspend fun getInfo(): BaseResponse<UserBean>
}
