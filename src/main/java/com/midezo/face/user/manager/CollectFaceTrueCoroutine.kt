package com.midezo.face.user.manager

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that reports a successful face collection to the callback. */
class CollectFaceTrueCoroutine(private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The result is fixed at true, and the callback runs in the launching coroutine's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(true)
    }
}
