package com.obnomex.component.layout.domain.core.model

/**
 * The errors of a layout request: sealed, so a when over it can be exhaustive.
 */
sealed class LayoutException(message: String?, cause: Throwable? = null) : Exception(message, cause)
