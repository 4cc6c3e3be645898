package fr.m6.m6replay.analytics.gelf

import crypto.HashUtils

import fr.m6.m6replay.analytics.gelf.api.GelfServer

import logging.LogService

import logging.gelf.GelfConfig

import javax.inject.Inject

class GelfLogger
@Inject
constructor(
    private val server: GelfServer,
    private val gelfConfig: GelfConfig,
) {
    // Posts one log entry and waits for it with blockingAwait(); there is no result to read.
    fun log(type: String, tagsMap: Map<String, Any>) {
        // With baseNode "app" and type "x", id becomes "app.x".
        val id = "${gelfConfig.baseNode}.$type"
        val platform = gelfConfig.appId
        // Request signature: hex MD5 of platform, category and secret key
        val hash = String(
            HashUtils.toHex(
                HashUtils.digest(
                    "MD5",
                    gelfConfig.appId + id + gelfConfig.secretKey
                )
            )
        )
        (server.api as LogService)
            .postLog(platform, id, hash, tagsMap).blockingAwait()
    }
}
