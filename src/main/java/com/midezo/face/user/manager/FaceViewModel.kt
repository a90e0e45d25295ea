package com.midezo.face.user.manager

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.device.lib.oaid.DeviceIds
import com.app.common.utils.DeviceInfo
import com.app.common.utils.JsonHolder
import com.google.gson.reflect.TypeToken
import com.hhjz.adlib.base.BaseAdApp
import com.midezo.face.bean.FaceBean
import com.midezo.face.bean.FaceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The faces of every screen: the server's lists, likes, uploads and deletes, and the favourites
 * and history kept on the device. Callbacks come on the main thread; a failed request gives the
 * callback null or false.
 */
class FaceViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: HandRemoteRepository = HandRepositoryFactory.invoke()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val prefs = application.getSharedPreferences("face_local_lists", Context.MODE_PRIVATE)

    /** This device's user on the face server. */
    private val userId: String = DeviceIds.getUniqueId(application)

    init {
        scope.launch {
            repository.getInfo()
            RefreshUserBeanAction().invoke(this)
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    fun requestHomeList(page: Int, callback: (FaceResponse?) -> Unit) {
        scope.launch {
            val result = repository.selFaceList(page, userId)?.result
            if (result != null) SelectFaceListCoroutine(callback, result).invoke(this) else SelFaceListEmptyCoroutine(callback)
        }
    }

    fun requestGroundList(page: Int, callback: (FaceResponse?) -> Unit) {
        scope.launch {
            val result = repository.selSquareList(page, userId)?.result
            if (result != null) SelSquareListResult(callback, result) else SelSquareListEmpty(callback)
        }
    }

    fun requestMineList(page: Int, callback: (FaceResponse?) -> Unit) {
        scope.launch {
            val result = repository.selUserFace(page, userId)?.result
            if (result != null) SelUserFaceResultCoroutine(callback, result) else SelUserFaceEmptyCoroutine(callback)
        }
    }

    /** Likes (or unlikes) a face; fromSquare tells the server which list it was in. */
    fun requestLike(faceId: String?, like: Boolean, fromSquare: Boolean, callback: (Boolean) -> Unit) {
        scope.launch {
            val response = repository.collectFace(faceId ?: "", userId, if (like) "1" else "0", if (fromSquare) "1" else "0")
            if (response?.code == 200) CollectFaceTrueCoroutine(callback).invoke(this) else CollectFaceReporter(callback).invoke(this)
        }
    }

    /** Deletes this user's faces; ids are joined by ",". */
    fun deleteFaces(ids: String, callback: (Boolean) -> Unit) {
        scope.launch {
            val response = repository.delUserFace(ids, userId)
            if (response?.code == 200) DelUserFaceTrueCoroutine(callback).invoke(this) else DelUserFaceFalseCoroutine(callback).invoke(this)
        }
    }

    /** Saves a face to the cloud: its picture, template, choices and title; it is kept in mine too. */
    fun uploadSingleFile(
        paths: List<String>, outId: String?, detail: String, title: String,
        success: ((FaceBean) -> Unit)?, failure: ((String?) -> Unit)?
    ) {
        scope.launch {
            val response = repository.uploadSingleFile(paths.toMutableList(), userId, outId ?: "", detail, title)
            if (response?.code == 200 && response.result != null) {
                saveList(MINE, MineDataType(), readList(MINE, MineDataType()) + response.result)
                UploadSingleFileSuccess(success, response)
            } else {
                UploadSingleFileFailure(failure, response)
            }
        }
    }

    /** Hands the face switch of this app type to the callback; "" when there is none. */
    fun loadSwitch(callback: (String) -> Unit) {
        scope.launch {
            val switch = repository.getSwitch(BaseAdApp.instance.appTypeId, DeviceInfo.companion.appVersionCode.toString())
            if (switch != null) GetSwitchValueCallback(callback, switch).invoke(this) else GetSwitchEmptyCallback(callback).invoke(this)
        }
    }

    private fun <T : List<FaceBean?>?> readList(key: String, token: TypeToken<T>): List<FaceBean> =
        prefs.getString(key, null)?.let { JsonHolder.gson.fromJson<T>(it, token.type) }?.filterNotNull() ?: emptyList()

    private fun saveList(key: String, token: TypeToken<*>, list: List<FaceBean>) {
        prefs.edit().putString(key, JsonHolder.gson.toJson(list, token.type)).apply()
    }

    fun isFavorite(outId: String?): Boolean = readList(FAVORITES, FavoriteDataType()).any { it.outId == outId }

    fun addFavorite(face: FaceBean) {
        if (!isFavorite(face.outId)) saveList(FAVORITES, FavoriteDataType(), listOf(face) + readList(FAVORITES, FavoriteDataType()))
    }

    fun removeFavorite(face: FaceBean) {
        saveList(FAVORITES, FavoriteDataType(), readList(FAVORITES, FavoriteDataType()).filter { it.outId != face.outId })
    }

    /** Newest first; reads storage, so off the main thread. */
    fun getFavoriteList(): List<FaceBean> = readList(FAVORITES, FavoriteDataType())

    /** Puts the face first in the history, once per face id. */
    fun addHistory(face: FaceBean) {
        saveList(HISTORY, HistoryDataTypeToken(), listOf(face) + readList(HISTORY, HistoryDataTypeToken()).filter { it.id != face.id })
    }

    /** Newest first; reads storage, so off the main thread. */
    fun getHistoryData(): List<FaceBean> = readList(HISTORY, HistoryDataTypeToken())

    fun clearHistory() {
        prefs.edit().remove(HISTORY).apply()
    }

    private companion object {
        const val FAVORITES = "favorites"
        const val HISTORY = "history"
        const val MINE = "mine"
    }
}
