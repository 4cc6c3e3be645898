/*
 * Builds DefaultUserAgentProvider for Toothpick with no scope, singleton or releasable flag, so
 * every request runs createInstance again. It resolves the version code and the platform code from
 * the requesting scope by qualifier name strings, then passes them to the constructor in that
 * order.
 */
package com.obnomex.utils.network

import toothpick.Factory
import toothpick.Scope

class DefaultUserAgentProvider__Factory : Factory<DefaultUserAgentProvider> {
            override fun hasScopeAnnotation(): Boolean {
                return false
            }

            override fun hasProvidesSingletonAnnotation(): Boolean {
                return false
            }

            override fun hasSingletonAnnotation(): Boolean {
                return false
            }

            override fun hasProvidesReleasableAnnotation(): Boolean {
                return false
            }

            override fun hasReleasableAnnotation(): Boolean {
                return false
            }

            override fun getTargetScope(scope: Scope): Scope {
                return scope
            }

            @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
            override fun createInstance(scope: Scope): DefaultUserAgentProvider {
                val targetScope = getTargetScope(scope)
                // Lookups match both the class and the exact name string. java.lang.Long.TYPE asks
                // for the primitive long binding, and the result is cast back to a Kotlin Long.
                val versionCode = targetScope.getInstance(java.lang.Long.TYPE, "com.obnomex.utils.platform.inject.VersionCode") as Long
                val platformCode = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String
                val defaultUserAgentProvider =
                    DefaultUserAgentProvider(
                        versionCode,
                        platformCode
                    )
                return defaultUserAgentProvider
            }
        }
