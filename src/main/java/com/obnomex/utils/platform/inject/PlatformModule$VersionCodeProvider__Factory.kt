/*
 * Creates PlatformModule.VersionCodeProvider for Toothpick and passes it the Context bound in the
 * requesting scope. No flag is set, so each request yields a new provider. The version code is not
 * read here: the provider's get asks the PackageManager on every call and returns 0 if its own
 * package is not found.
 */
package com.obnomex.utils.platform.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `PlatformModule$VersionCodeProvider__Factory` : Factory<PlatformModule.VersionCodeProvider> {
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
            override fun createInstance(scope: Scope): PlatformModule.VersionCodeProvider {
                val targetScope = getTargetScope(scope)
                // Context is resolved by class alone, with no qualifier name.
                val context = targetScope.getInstance(Context::class.java) as Context
                val versionCodeProvider =
                    PlatformModule.VersionCodeProvider(
                        context
                    )
                return versionCodeProvider
            }
        }
