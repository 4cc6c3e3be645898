/*
 * Orders settings config entries by ascending position, used to sort the dynamic menu entries.
 */
package fr.m6.m6replay.feature.settings.usecase

import fr.m6.m6replay.feature.settings.model.SettingsConfigEntry

class ByPositionComparator : Comparator<SettingsConfigEntry> {

    override fun compare(x: SettingsConfigEntry, y: SettingsConfigEntry) = compareValues(x.position, y.position)
}
