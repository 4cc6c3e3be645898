/*
 * Exposes a label, a subtitle and a key with its value.
 */
package app.metadata

interface MediaInfoSource {

    fun getLabel(): String

    fun getSubtitle(): String

    fun getKey(): String

    fun getValue(): String

}
