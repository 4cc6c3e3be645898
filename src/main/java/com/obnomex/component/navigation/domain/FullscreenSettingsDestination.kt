/*
 * Parcelable destination that carries an app target and the title shown with it.
 */
package com.obnomex.component.navigation.domain

import com.obnomex.component.layout.model.Target
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullscreenSettingsDestination(
    val target: Target.App,
    val title: String,
) : Destination()
