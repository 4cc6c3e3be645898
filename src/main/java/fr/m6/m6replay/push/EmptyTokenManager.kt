/*
 * Satisfies TokenManager with a fetch that does nothing at all.
 */
package fr.m6.m6replay.push

import push.TokenManager

import javax.inject.Inject

class EmptyTokenManager @Inject constructor() : TokenManager {

    override fun fetchPushToken() {}
}
