/*
 * Profile error singleton; its one stack trace is captured when first created.
 */
package fr.m6.m6replay.feature.profiles.data.exception

object AddProfileMaxProfileException : ProfileException()
