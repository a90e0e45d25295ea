/*
 * Implements the suspend (CoroutineScope) -> Unit function type, so it can be passed wherever such
 * an action is expected.
 */
package com.midezo.face.user.manager

import kotlinx.coroutines.CoroutineScope

class RefreshUserBeanAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Intentionally does nothing.
    }
}
