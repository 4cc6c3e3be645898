/*
 * Contract for a labelled check that returns true when the input passes.
 */
package fr.m6.m6replay.feature.register.model.validation

interface ValidationRule {

    val label: String

    fun validate(input: String): Boolean
}
