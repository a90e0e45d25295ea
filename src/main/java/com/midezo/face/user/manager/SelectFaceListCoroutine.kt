package com.midezo.face.user.manager

import com.midezo.face.bean.FaceResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that hands the loaded face list response to the callback. */
class SelectFaceListCoroutine(private val callback: (FaceResponse) -> Unit, private val response: FaceResponse) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, so the callback runs in whatever context launches this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(response)
    }
}
