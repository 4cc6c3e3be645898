/*
 * Empty injectable class, built by dependency injection with no arguments.
 */
package fr.m6.m6replay.media.reporter.session

import javax.inject.Inject

class SessionReporterFactory @Inject constructor()
