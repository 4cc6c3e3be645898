/*
 * Supplies a JwtConfig through the javax.inject Provider contract, taking the base URL from the
 * injected Config under the key jwtBaseUrl and always setting alwaysAddJwt to false.
 */
package com.obnomex.component.jwt.interceptor.inject

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.jwt.domain.model.JwtConfig
import javax.inject.Inject
import javax.inject.Provider
import config.Config

class JwtConfigProvider @Inject constructor(
    private val config: Config
) : Provider<JwtConfig> {

    /**
     * Builds a new JwtConfig on every call, so a change in the Config value shows up the next time
     * get is called.
     */
    override fun get(): JwtConfig {
        return JwtConfig(
            baseUrl = (config as ConfigImpl).get("jwtBaseUrl"),
            alwaysAddJwt = false
        )
    }
}
