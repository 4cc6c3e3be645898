/*
 * Pairs an integer code with the parsed error body, which may be null.
 */
package fr.m6.m6replay.feature.premium.data.mirotra.model

class MiroTraApiErrorException(
	val code: Int,
	val error: MiroTraApiError?
) : Exception("mirotra api error: $error")
