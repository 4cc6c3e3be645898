/*
 * Turns the JSON string stored under the "ssoOperators" config key into a list of Operator objects
 * through OperatorListParser, so callers receive a list and never a thrown error.
 */
package fr.m6.m6replay.feature.sso.domain.usecase

import config.Config
import fr.m6.m6replay.feature.sso.data.model.Operator
import json.parseJson
import sso2.OperatorListParser

import javax.inject.Inject

import usecase.Task

class GetOperatorListUseCase @Inject constructor(
    private val config: Config
): Task<List<Operator>> {

    /** The operators of the "ssoOperators" config; empty when it is missing, empty or unparsable. */
    fun execute(): List<Operator> {
        val serializedOperators = config.getStringOrNull("ssoOperators")
        if (serializedOperators.isNullOrEmpty()) return emptyList()
        return try {
            // A null parse result is also mapped to an empty list.
            serializedOperators.parseJson(OperatorListParser()) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
