package com.midezo.face.bean

import android.os.Parcelable
import com.app.common.utils.JsonHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.android.parcel.Parcelize

/**
 * A face in a list: type 0 is a face, type 1 the place of an ad. imgJson and cfJson are the
 * addresses of its template's image map and config; detail holds its own choices as JSON.
 */
@Parcelize
data class FaceBean(
    val id: String? = null,
    val outId: String? = null,
    val title: String? = null,
    val creator: String? = null,
    val createTime: Long = 0,
    val imgUrl: String? = null,
    val imgJson: String? = null,
    val cfJson: String? = null,
    val detail: String? = null,
    @SerializedName("like") var isLike: Boolean? = null,
    var likeCount: Int? = null,
    val type: Int = 0,
    var isSelect: Boolean = false
) : Parcelable, MultiItemEntity {

    override val itemType: Int
        get() = type

    /** The face's own part choices, by part id; null when it has none. */
    val detailData: HashMap<String, FaceZeroBean>?
        get() = if (detail.isNullOrEmpty()) null
        else JsonHolder.gson.fromJson(detail, object : TypeToken<HashMap<String, FaceZeroBean>>() {}.type)

    companion object {
        /** The place of an ad in a list. */
        fun empty() = FaceBean(type = 1)
    }
}
