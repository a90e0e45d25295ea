/*
 * Wraps a lazily created remote service in suspend calls for face listings, deleting and
 * collecting faces, a switch lookup, a login, an auth string, drawOut, multi-image upload and user
 * info. Most calls pack string parameters into a HashMap, serialise it to JSON with the shared
 * Gson instance and send it as a UTF-8 JSON request body. Uploads instead send multipart form
 * parts, and the switch lookup passes its arguments straight to the service. Every method catches
 * Exception and returns null, so callers see a network, parse or cancellation failure only as a
 * null result.
 */
package com.midezo.face.user.manager

import android.util.Log
import svkj.lib.net.HttpApiManager
import com.app.common.utils.DeviceInfo
import com.app.common.utils.JsonHolder
import com.midezo.face.bean.FaceBean
import com.midezo.face.bean.FaceResponse
import com.midezo.face.common.base.BaseResponse
import com.midezo.face.user.bean.SwitchBean
import com.midezo.face.user.bean.UserBean
import com.midezo.face.user.bean.WxLoginBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class HandRemoteRepository {

    companion object {
        private const val TAG = "HandRemoteRepository:"
    }

    /**
     * Built on first use from the shared HttpApiManager; the base URL comes from the
     * face.server.url system property, with a fixed default when it is unset, so the property must
     * be set before the first call to take effect.
     */
    private val mService: HandService by lazy {
        HttpApiManager.companion.sharedInstance.createService(HandService::class.java, System.getProperty("face.server.url", "http://203.0.113.10:5003/"))
    }

    /**
     * All values go out as JSON strings: page 2 and userId u1 give userId u1, page "2" and
     * pageSize "10", in hash-map key order.
     */
    suspend fun selFaceList(page: Int, userId: String): BaseResponse<FaceResponse>? {
        try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["userId"] = userId
            paramMutableMap["page"] = page.toString()
            // Page size is fixed at ten, so callers page through results by incrementing page
            // alone.
            paramMutableMap["pageSize"] = "10"
            val param = JsonHolder.gson.toJson(paramMutableMap)
            Log.d(TAG, "selFaceList: param: $param")
            val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return mService.selFaceList(body)
        } catch (e: Exception) {
            Log.d(TAG, "selFaceList: $e")
            return null
        }
    }

    /**
     * Builds the same three-field body as selFaceList; only the service endpoint differs.
     */
    suspend fun selUserFace(page: Int, userId: String): BaseResponse<FaceResponse>? {
        try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["userId"] = userId
            paramMutableMap["page"] = page.toString()
            paramMutableMap["pageSize"] = "10"
            val param = JsonHolder.gson.toJson(paramMutableMap)
            Log.d(TAG, "selUserFace: param: $param")
            val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return mService.selUserFace(body)
        } catch (e: Exception) {
            Log.d(TAG, "selUserFace: $e")
            return null
        }
    }

    /**
     * Same paging body as selFaceList, sent to the square-list endpoint.
     */
    suspend fun selSquareList(page: Int, userId: String): BaseResponse<FaceResponse>? {
        try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["userId"] = userId
            paramMutableMap["page"] = page.toString()
            paramMutableMap["pageSize"] = "10"
            val param = JsonHolder.gson.toJson(paramMutableMap)
            Log.d(TAG, "selFaceList: param: $param")
            val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return mService.selSquareList(body)
        } catch (e: Exception) {
            Log.d(TAG, "selSquareList: $e")
            return null
        }
    }

    /**
     * Sends only userId and faceId; the String payload in the response is passed back unchanged.
     */
    suspend fun delUserFace(faceId: String, userId: String): BaseResponse<String>? {
        try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["userId"] = userId
            paramMutableMap["faceId"] = faceId

            val param = JsonHolder.gson.toJson(paramMutableMap)
            Log.d(TAG, "selFaceList: param: $param")
            val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return mService.delUserFace(body)
        } catch (e: Exception) {
            Log.d(TAG, "delUserFace: $e")
            return null
        }
    }

    /**
     * operationType and type are forwarded verbatim as strings; their allowed values are decided
     * by the server, not checked here.
     */
    suspend fun collectFace(faceId: String, userId: String, operationType: String, type: String): BaseResponse<String>? {
        try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["userId"] = userId
            paramMutableMap["faceId"] = faceId
            paramMutableMap["operationType"] = operationType
            paramMutableMap["type"] = type

            val param = JsonHolder.gson.toJson(paramMutableMap)
            Log.d(TAG, "selFaceList: param: $param")
            val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return mService.collectFace(body)
        } catch (e: Exception) {
            Log.d(TAG, "collectFace: $e")
            return null
        }
    }

    /**
     * Returns only the unwrapped result, so a response with a null result and a failed request
     * both come back as null.
     */
    suspend fun getSwitch(type: String, androidVersionCode: String): SwitchBean? {
        return try {
            mService.getSwitch(type, androidVersionCode).result
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "getSwitch: ")
            null
        }
    }

    /**
     * Every device field is sent as given, including empty strings, since the map takes any String
     * value.
     */
    suspend fun wxLogin(
        code: String,
        deviceId: String,
        position: String,
        phoneNo: String,
        imei: String,
        androidid: String,
        mac: String,
        oaid: String
    ): BaseResponse<WxLoginBean>? {
        return try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["code"] = code
            paramMutableMap["deviceId"] = deviceId
            paramMutableMap["position"] = position
            paramMutableMap["phoneNo"] = phoneNo
            paramMutableMap["imei"] = imei
            paramMutableMap["androidid"] = androidid
            paramMutableMap["mac"] = mac
            paramMutableMap["oaid"] = oaid
            // The channel is always sent as "1", whatever the caller passes.
            paramMutableMap["tfChannel"] = "1"
            //获得 当前ua
            paramMutableMap["ua"] = DeviceInfo.getUserAgent()
            val param = JsonHolder.gson.toJson(paramMutableMap)
            // only the keys are logged, the values hold the login code and device ids
            Log.d(TAG, "wxLogin: param: ${paramMutableMap.keys}")
            val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            mService.wxLogin(body)
        } catch (e: Exception) {
            Log.d(TAG, "wxLogin error!: ${e.message}")
            null
        }
    }

    /**
     * Takes no parameters; any exception, cancellation included, becomes null.
     */
    suspend fun getAuthString(): BaseResponse<String>? {
        return try {
            Log.d(TAG, "getAuthString: ")
            mService.getAuthString()
        } catch (e: Exception) {
            Log.d(TAG, "getAuthString: $e")
            null
        }
    }

    /**
     * The caller's code is sent under the key auth_code, not code.
     */
    suspend fun drawOut(code: String): BaseResponse<String>? {
        try {
            val paramMutableMap = hashMapOf<String, String>()
            paramMutableMap["auth_code"] = code

            val aesEncrypt = JsonHolder.gson.toJson(paramMutableMap)
            // only the keys are logged, the value is an auth code
            Log.d(TAG, "drawOut: param: ${paramMutableMap.keys}")
            val body = aesEncrypt.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return mService.drawOut(body)
        } catch (e: Exception) {
            Log.d(TAG, "drawOut: $e")
            return null
        }
    }

    /**
     * Sends one multipart request holding every image in path plus the text fields; an empty list
     * still sends the text fields alone.
     */
    suspend fun uploadSingleFile(
        path: MutableList<String>,
        userId: String,
        outId: String,
        detail: String,
        title: String
    ): BaseResponse<FaceBean>? {
        try {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Each path becomes its own part under the shared field name file, so the server
            // receives them as repeated fields in list order.
            path.forEach {
                val file = File(it)
                val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The upload filename is always IMG.jpg whatever the real file is called, and the
                // part type is multipart/form-data rather than an image type.
                builder.addFormDataPart("file", "IMG.jpg", requestBody)
            }
            builder.addFormDataPart("userId", userId)
            builder.addFormDataPart("title", title)
            builder.addFormDataPart("outId", outId)
            builder.addFormDataPart("detail", detail)
            // Stamped with the device clock in epoch milliseconds at the moment of the call.
            builder.addFormDataPart("createTime", System.currentTimeMillis().toString())
            // The builder only assembles the parts with their form-data headers; the list of
            // parts, not the built body, is what the service receives.
            val parts = builder.build().parts
            return mService.uploadSingleFile(parts)
        } catch (e: Exception) {
            Log.e(TAG, "uploadSingleFile: ", e)
            return null
        }
    }

    /**
     * As with getSwitch, a missing result and a thrown exception both yield null, and the stack
     * trace is printed before returning.
     */
    suspend fun getInfo(): UserBean? {
        return try {
            mService.getInfo().result
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "getInfo: ")
            null
        }
    }
}
