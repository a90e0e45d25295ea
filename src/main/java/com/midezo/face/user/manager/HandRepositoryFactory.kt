/*
 * Creates a new HandRemoteRepository on each invoke call, so it can be passed as a no-argument
 * factory function.
 */
package com.midezo.face.user.manager


object HandRepositoryFactory : Function0<HandRemoteRepository> {
    override fun invoke(): HandRemoteRepository = HandRemoteRepository()
}
