/*
 * Contract for anything that exposes an authentication type as a read-only property.
 */
package app.auth3

import fr.m6.m6replay.feature.authentication.AuthenticationType

interface HasAuthenticationType {
	val authenticationType: AuthenticationType
}
