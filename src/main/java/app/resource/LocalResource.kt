/*
 * Media source item identified only by a string id.
 */
package app.resource

data class LocalResource(val id: String) : MediaSourceItem
