/*
 * Sealed base holding an optional ad unit id and custom request parameters.
 */
package app.ads3

sealed class AdParams(val adUnitId: String?, val customRequestParams: Map<String, String>)
