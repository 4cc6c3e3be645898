/*
 * Everything the dialog renders, all nullable; logoPath gives way to fallbackLogoPath when its
 * bundled file is absent.
 */
package fr.m6.m6replay.feature.ixvirix.presentation

import com.obnomex.component.layout.model.Theme

data class IxvirixModel(
    val title: String?,
    val description: String?,
    val theme: Theme?,
    val backgroundImageKey: String?,
    val logoPath: String?,
    val fallbackLogoPath: String?
)
