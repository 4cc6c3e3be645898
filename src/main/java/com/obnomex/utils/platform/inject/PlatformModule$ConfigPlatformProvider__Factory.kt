/*
 * Lets Toothpick build PlatformModule.ConfigPlatformProvider from the Context in the requesting
 * scope, with no scoping or singleton flags. The factory creates only the provider. Each call to
 * the provider's get then builds a new PlatformConfig from that Context.
 */
package com.obnomex.utils.platform.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `PlatformModule$ConfigPlatformProvider__Factory` : Factory<PlatformModule.ConfigPlatformProvider> {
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
            override fun createInstance(scope: Scope): PlatformModule.ConfigPlatformProvider {
                val targetScope = getTargetScope(scope)
                // A new provider is made on each request, so providers created from different
                // scopes each hold their own scope's Context.
                val context = targetScope.getInstance(Context::class.java) as Context
                val configPlatformProvider =
                    PlatformModule.ConfigPlatformProvider(
                        context
                    )
                return configPlatformProvider
            }
        }
