/*
 * Layout error carrying an HTTP status; code 503 gives message "Error: http code 503".
 */
package fr.m6.m6replay.feature.layout.model

class UnknownServerException(httpCode: Int, override val cause: Throwable?) : LayoutException("Error: http code $httpCode", cause)
