package com.midezo.face.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of faces.
 */
data class FaceResponse(
    val data: List<FaceBean>? = null,
    @SerializedName("lastPage") val isLastPage: Boolean = false
)
