/*
 * Gives Toothpick a singleton GetFormattedApplicationVersionUseCase. The scope and singleton flags
 * are true, and getTargetScope moves to the root scope. The instance is therefore created there,
 * and its four dependencies (a Context and three qualified version values) all come from root
 * bindings.
 */
package com.obnomex.utils.platform

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GetFormattedApplicationVersionUseCase__Factory : Factory<GetFormattedApplicationVersionUseCase> {
            override fun hasScopeAnnotation(): Boolean {
                return true
            }

            override fun hasProvidesSingletonAnnotation(): Boolean {
                return false
            }

            override fun hasSingletonAnnotation(): Boolean {
                return true
            }

            override fun hasProvidesReleasableAnnotation(): Boolean {
                return false
            }

            override fun hasReleasableAnnotation(): Boolean {
                return false
            }

            /**
             * Redirecting to rootScope ties the single instance to the root, so it outlives any
             * child scope that first asked for it. A dependency bound only in a child scope is not
             * visible from here.
             */
            override fun getTargetScope(scope: Scope): Scope {
                return scope.rootScope
            }

            @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
            override fun createInstance(scope: Scope): GetFormattedApplicationVersionUseCase {
                val targetScope = getTargetScope(scope)
                val context = targetScope.getInstance(Context::class.java) as Context
                // The two String values are told apart only by their qualifier names, so swapping
                // the strings would swap the version name and the Bedrock version name.
                val versionName = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName") as String
                val versionCode = targetScope.getInstance(java.lang.Long.TYPE, "fr.m6.m6replay.common.inject.annotation.VersionCode") as Long
                val bedrockVersionName = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.BedrockVersionName") as String
                val getFormattedApplicationVersionUseCase =
                    GetFormattedApplicationVersionUseCase(
                        context,
                        versionName,
                        versionCode,
                        bedrockVersionName
                    )
                return getFormattedApplicationVersionUseCase
            }
        }
