/*
 * Exception raised for ESI failures, holding the error and its code.
 */
package fr.m6.m6replay.feature.esi.data.api

import fr.m6.m6replay.feature.esi.data.model.EsiApiError

class EsiApiException(val code: Int, val error: EsiApiError) : Exception("esi api error: $error")
