/*
 * When invoked, reads the token from the provider at that moment and passes it straight to the
 * string callback; the scope is unused.
 */
package com.midezo.face.user.manager

import app.common.data.source.token.TokenProvider
import kotlinx.coroutines.CoroutineScope

class GetSwitchValueCallback(
    private val callback: (String) -> Unit,
    private val provider: TokenProvider
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(provider.getToken())
    }
}
