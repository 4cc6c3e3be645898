/*
 * Holds a process-wide CommonDeepLinkCreator; init must run before instance is read, or the
 * lateinit access throws.
 */
package fr.m6.m6replay.deeplink

import toothpick.Scope

object SingletonDeepLinkCreator  {

    lateinit var instance: CommonDeepLinkCreator

    @JvmStatic
    fun init(scope: Scope) {
        instance = scope.getInstance(CommonDeepLinkCreator::class.java)
    }

}
