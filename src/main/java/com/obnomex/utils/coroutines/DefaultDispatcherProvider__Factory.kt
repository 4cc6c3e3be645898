/*
 * Tells Toothpick how to build DefaultDispatcherProvider. Every flag method answers false, so the
 * type is not scoped, singleton or releasable. createInstance calls the no-argument constructor,
 * so each request gets a fresh instance.
 */
package com.obnomex.utils.coroutines

import toothpick.Factory
import toothpick.Scope

class DefaultDispatcherProvider__Factory : Factory<DefaultDispatcherProvider> {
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

            /**
             * The requesting scope is returned unchanged, and createInstance never reads it
             * because there is nothing to inject.
             */
            override fun getTargetScope(scope: Scope): Scope {
                return scope
            }

            @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
            override fun createInstance(scope: Scope): DefaultDispatcherProvider {
                val defaultDispProvider =
                    DefaultDispatcherProvider(
                    )
                return defaultDispProvider
            }
        }
