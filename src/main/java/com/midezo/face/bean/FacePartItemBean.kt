package com.midezo.face.bean

import android.os.Parcelable
import app.util.AppConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One choice of a part; the clear item takes the part off the face.
 */
@Parcelize
data class FacePartItemBean(
    val itmId: Int = 0,
    @SerializedName("thumb") val thumbUrl: String? = null,
    var isSelect: Boolean = false,
    val isClear: Boolean = false
) : Parcelable {

    fun getImgUrl() = AppConfig.RESOURCE_BASE_URL + thumbUrl

    companion object {
        val CLEAR_PART_ITEM_BEAN = FacePartItemBean(itmId = -1, thumbUrl = "", isClear = true)
    }
}
