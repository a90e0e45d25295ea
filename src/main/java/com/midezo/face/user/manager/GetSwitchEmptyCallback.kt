/*
 * Suspendable action that hands its callback an empty string on every invocation and ignores the
 * scope.
 */
package com.midezo.face.user.manager

import kotlinx.coroutines.CoroutineScope

class GetSwitchEmptyCallback(private val callback: (String) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback("")
    }
}
