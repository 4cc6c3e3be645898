/*
 * Supplies DefaultRegistrationSourceProvider to Toothpick. It takes the Context bound in the
 * requesting scope and hands it to the constructor, which reads the registration source string
 * from resources. No scope or singleton flag is set, so every request builds a new provider and
 * reads the resource again.
 */
package com.obnomex.utils.platform

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultRegistrationSourceProvider__Factory : Factory<DefaultRegistrationSourceProvider> {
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
            override fun createInstance(scope: Scope): DefaultRegistrationSourceProvider {
                val targetScope = getTargetScope(scope)
                // Context is looked up by class alone, with no qualifier, so whichever Context the
                // scope binds is used.
                val context = targetScope.getInstance(Context::class.java) as Context
                val defaultRegistrationSourceProvider =
                    DefaultRegistrationSourceProvider(
                        context
                    )
                return defaultRegistrationSourceProvider
            }
        }
