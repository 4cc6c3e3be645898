/*
 * Supplies JwtConfig from the app configuration through a nested javax Provider.
 */
package com.obnomex.component.jwt.inject

import config.Config

import com.obnomex.component.config.domain.ConfigImpl

import com.obnomex.component.jwt.domain.model.JwtConfig

import javax.inject.Inject
import javax.inject.Provider

internal class JwtModule {
    class JwtConfigProvider @Inject constructor(private val config: Config) : Provider<JwtConfig> {
        override fun get(): JwtConfig =
            (config as ConfigImpl).get("jwtBaseUrl").let {
                JwtConfig(it, false)
            }
    }
}
