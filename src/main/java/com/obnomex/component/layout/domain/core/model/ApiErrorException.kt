/*
 * The ApiError is not kept as a property; it survives only in the message, as apiError: followed
 * by its data-class text.
 */
package com.obnomex.component.layout.domain.core.model

class ApiErrorException(apiError: ApiError) : LayoutException("apiError: $apiError")
