package fr.m6.m6replay.analytics.gelf

/**
 * Configuration of the GELF service parameters.
 * @property appId the ID of the app
 * @property secretKey the secret key
 * @property baseNode the base node
 * @property baseUrl the base URL
 */
data class GelfConfig(val appId: String, val secretKey: String, val baseNode : String, val baseUrl : String)
