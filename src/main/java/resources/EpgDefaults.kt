package resources

import topnav.TopNavEntry

/** What the EPG screen shows before its own values are built. */
object EpgDefaults {
    val initialEntries: List<TopNavEntry> = emptyList()
}
