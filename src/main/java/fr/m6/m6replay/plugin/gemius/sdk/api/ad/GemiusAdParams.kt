/*
 * Base for ad parameters: an optional placement id plus custom request parameters.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

abstract class GemiusAdParams(val placementId: String?,
                              val customRequestParams: Map<String, String>)
