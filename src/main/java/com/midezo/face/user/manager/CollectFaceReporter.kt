/*
 * Suspendable action that ignores the given coroutine scope and always reports false to its
 * callback.
 */
package com.midezo.face.user.manager

import kotlinx.coroutines.CoroutineScope

class CollectFaceReporter(private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(false)
    }
}
