/*
 * Content identified by a layout section, an entity type and an entity id.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

interface LayoutContent : Content {
    fun getSection(): String
    fun getEntityType(): String
    fun getEntityId(): String
}
