/*
 * Describes a program for the tracker: constructor fields plus a mutable map of custom parameters,
 * where re-adding a name replaces its value.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.model

import fr.m6.m6replay.plugin.gemius.sdk.api.ProgramType

data class ProgramData(
    val name: String?,
    val programType: ProgramType,
    val duration: Int,
    val premiereDate: String?,
    val series: String?
) {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    val _customParameters = mutableMapOf<String, String?>()

    fun addCustomParameter(name: String, value: String?) {
        _customParameters[name] = value
    }
}
