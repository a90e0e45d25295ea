/*
 * Signals that no user face was found by invoking the callback with null, without suspending.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.SelUserFaceEmptyCoroutine(callback: (FaceResponse?) -> Unit){
    callback.invoke(null)
}
