/*
 * Bundles a target with an optional service code and a replaceCurrent flag, defaulting to false.
 */
package fr.m6.m6replay.feature.layout.presentation

import fr.m6.m6replay.feature.layout.model.Target

data class TargetRequest(
    val target: Target,
    val serviceCode: String? = null,
    val replaceCurrent: Boolean = false
)
