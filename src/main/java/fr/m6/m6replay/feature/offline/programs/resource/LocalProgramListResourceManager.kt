/*
 * Supplies the error texts and the empty-state icon attribute and texts for a local program list.
 */
package fr.m6.m6replay.feature.offline.programs.resource

interface LocalProgramListResourceManager {
    val errorTitle: String
    val errorMessage: String
    val emptyIconAttr: Int
    val emptyTitle: String
    val emptyMessage: String
}
