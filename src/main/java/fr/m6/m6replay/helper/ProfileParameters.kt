/*
 * Immutable value describing one profile parameter: display title and message, default boolean
 * value, the path it is read from, optional update and create paths, and whether registration
 * shows it.
 */
package fr.m6.m6replay.helper

data class ProfileParameters(val title: String ,
                                                       val message : String,
                                                       val defaultValue: Boolean,
                                                       val path: String,
                                                       val updatePath: String?,
                                                       val createPath: String?,
                                                       val shouldShowInRegister: Boolean)
