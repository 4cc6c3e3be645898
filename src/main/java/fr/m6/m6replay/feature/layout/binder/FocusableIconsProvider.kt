/*
 * Bundles a general icon provider and a service logo provider into one injectable value.
 */
package fr.m6.m6replay.feature.layout.binder

import drawable.IconsProvider
import javax.inject.Inject
import layoutbinder.ServiceIconsProvider

class FocusableIconsProvider @Inject constructor(
    val iconsProvider: IconsProvider,
    val serviceIconsProvider: ServiceIconsProvider
)
