/*
 * Sealed base holding a Gemius placement id and custom request parameters.
 */
package fr.m6.m6replay.displayad.gemius

sealed class GemiusAdParams(val placementId: String,
                            val customRequestParams: Map<String, String>)
