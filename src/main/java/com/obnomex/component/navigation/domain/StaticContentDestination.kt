/*
 * Parcelable destination that identifies a static content page by its page id.
 */
package com.obnomex.component.navigation.domain

import com.obnomex.feature.staticcontent.data.StaticContentPageId
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaticContentDestination(
    val pageId: StaticContentPageId,
) : Destination()
