/*
 * Hands a non-null FaceResponse to the callback, which runs directly in the caller's coroutine
 * without suspending.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.SelUserFaceResultCoroutine(callback: (FaceResponse?) -> Unit, result: FaceResponse){
    callback.invoke(result)
}
