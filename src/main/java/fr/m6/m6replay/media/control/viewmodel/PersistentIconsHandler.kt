/*
 * Holds the ServiceIconType injected under the PlayerServiceIconType qualifier, together with an
 * icons helper.
 */
package fr.m6.m6replay.media.control.viewmodel

import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import javax.inject.Inject

class PersistentIconsHandler @Inject constructor(
    @PlayerServiceIconType private val serviceIconType: ServiceIconType,
    private val iconsHelper: IconsHelper
) {
}
