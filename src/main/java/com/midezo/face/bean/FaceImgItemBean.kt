/*
 * Holds one face image path read from the JSON key "url", parcelable for passing between Android
 * components, and builds its full address.
 */
package com.midezo.face.bean

import android.os.Parcelable
import app.util.AppConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FaceImgItemBean(@SerializedName("url") val thumbUrl: String) : Parcelable {

    /**
     * Joins by plain concatenation with no separator added, so any slash must come from either
     * part.
     */
    fun getImgUrl() = AppConfig.RESOURCE_BASE_URL + thumbUrl

}
