package com.midezo.face.user.manager

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that reports a successful face deletion to the callback. */
class DelUserFaceTrueCoroutine(private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The result is fixed at true; a failed deletion uses DelUserFaceFalseCoroutine instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(true)
    }
}
