package com.midezo.face.user.manager

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that reports a failed face deletion to the callback. */
class DelUserFaceFalseCoroutine(private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The result is fixed at false; a successful deletion uses DelUserFaceTrueCoroutine instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(false)
    }
}
