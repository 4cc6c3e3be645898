/*
 * Profile error singleton with no state; catch sites can match it by identity.
 */
package fr.m6.m6replay.feature.profiles.data.exception

object EditProfileLastProfileException : ProfileException()
