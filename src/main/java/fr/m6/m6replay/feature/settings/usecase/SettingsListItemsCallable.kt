/*
 * Builds the settings menu list from fixed items in a set order. It decodes entries from the JSON
 * string under the myProfileMenu config key, sorts them by position, maps them to link items and
 * inserts them between Communications and DeviceSettings.
 */
package fr.m6.m6replay.feature.settings.usecase

import androidx.core.net.toUri
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.settings.model.SettingsConfigEntry
import fr.m6.m6replay.feature.settings.model.SettingsLinkItemEntryType
import fr.m6.m6replay.feature.settings.model.SettingsListItem
import java.util.concurrent.Callable

class SettingsListItemsCallable(
    private val useCase: GetSettingsListItemsUseCase
) : Callable<List<SettingsListItem>> {

    override fun call(): List<SettingsListItem> {
        // A new Moshi adapter for List<SettingsConfigEntry> is built on every call.
        val jsonAdapter = Moshi.Builder()
            .build()
            .adapter<List<SettingsConfigEntry>>(Types.newParameterizedType(List::class.java, SettingsConfigEntry::class.java))

        // The key must be present, because the !! below throws NullPointerException when the
        // lookup gives null.
        val configEntries = useCase.config["myProfileMenu"]
        // A null decode result becomes an empty list through orEmpty, which leaves only the fixed
        // items; entries with positions 3 then 1 come out as 1 then 3.
        val dynamicListEntries = jsonAdapter.fromJson(configEntries!!)
            ?.sortedWith(ByPositionComparator())
            ?.map {
                SettingsListItem.LinkItem(
                    // Unknown type values fall back to UNKNOWN
                    SettingsLinkItemEntryType.values().firstOrNull { type -> type.value == it.type }
                        ?: SettingsLinkItemEntryType.UNKNOWN,
                    it.label,
                    it.link.url.toUri(),
                    it.link.openInApp
                )
            }
            .orEmpty()

        return listOf(
            SettingsListItem.Account,
            SettingsListItem.Subscription,
            SettingsListItem.Profiles,
            SettingsListItem.AccountDevicesManagement,
            SettingsListItem.ParentalControl,
            SettingsListItem.AccountConsent,
            SettingsListItem.Communications,
            *dynamicListEntries.toTypedArray(),
            SettingsListItem.DeviceSettings,
            SettingsListItem.Logout
        )
    }
}
