/*
 * Creates PlatformModule.VersionNameProvider for Toothpick and passes it the Context bound in the
 * requesting scope. No flag is set, so each request yields a new provider. The version name is not
 * read here: the provider's get asks the PackageManager on every call and returns an empty string
 * if its own package is not found.
 */
package com.obnomex.utils.platform.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `PlatformModule$VersionNameProvider__Factory` : Factory<PlatformModule.VersionNameProvider> {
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
            override fun createInstance(scope: Scope): PlatformModule.VersionNameProvider {
                val targetScope = getTargetScope(scope)
                // The Context is the only dependency and is looked up without a qualifier, in the
                // requesting scope itself.
                val context = targetScope.getInstance(Context::class.java) as Context
                val versionNameProvider =
                    PlatformModule.VersionNameProvider(
                        context
                    )
                return versionNameProvider
            }
        }
