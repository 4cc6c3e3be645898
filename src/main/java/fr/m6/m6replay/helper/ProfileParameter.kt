/*
 * Mutable holder for one profile parameter: title and message, register-screen flags, a default
 * value and three optional paths.
 */
package fr.m6.m6replay.helper

data class ProfileParameter(
    var title: String,
    var message: String,
    var invertInRegister: Boolean,
    var defaultValue: Boolean,
    var path: String?,
    var updatePath: String?,
    var createPath: String?,
    var shouldShowInRegister: Boolean,
    var isMandatory: Boolean
)
