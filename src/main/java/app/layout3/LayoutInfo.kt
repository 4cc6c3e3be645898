/*
 * Holds the settings for loading one entity's layout; forcedAutoRefreshStrategy and navigation may
 * be null, and equality compares every field.
 */
package app.layout3

import com.obnomex.component.layout.model.navigation.NavigationGroup
import expiry.Expiry

data class LayoutInfo(
    val sectionCode: String,
    val entityType: String,
    val entityId: String,
    val pageCount: Int,
    val canRefreshLayout: Boolean,
    val forcedAutoRefreshStrategy: Expiry?,
    val navigation: List<NavigationGroup>?,
    val overlay: Boolean,
)
