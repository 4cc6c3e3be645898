/*
 * Reports a failed server call; for example, code 500 gives the message "Error: http code 500".
 */
package com.obnomex.component.layout.domain.core.model

class UnknownServerException(httpCode: Int, override val cause: Throwable?) : LayoutException("Error: http code $httpCode",
        cause)
