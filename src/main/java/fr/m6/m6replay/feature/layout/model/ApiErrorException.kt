/*
 * Raises an ApiError as a LayoutException, with the error's data-class text embedded in its
 * message.
 */
package fr.m6.m6replay.feature.layout.model

class ApiErrorException(apiError: ApiError) : LayoutException("apiError: $apiError")
