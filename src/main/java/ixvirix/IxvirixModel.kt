/*
 * Holds display fields, all nullable: title, description, offer theme, background image key and
 * two logo paths.
 */
package ixvirix

import com.obnomex.feature.premium.domain.offer.model.Offer

data class  IxvirixModel(
    val title: String?,
    val description: String?,
    val theme:  Offer.Extra.Theme?,
    val backgroundImageKey: String?,
    val logoPath: String?,
    val fallbackLogoPath: String?
)
