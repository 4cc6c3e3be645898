package app.util4

import app.content3.IconEntry
import com.obnomex.component.layout.domain.core.model.IconType
import com.obnomex.component.layout.model.Icon

/**
 * Builds a list indexed by each entry's index and sized to the largest index plus one; an empty
 * receiver gives an empty list.
 */
fun List<IconEntry>.buildIconArray(): List<Icon?> {
    val size = this.maxOfOrNull { it.index + 1 }
    return if (size != null) {
        // Slots that no entry names stay null, e.g. indices 0 and 3 give four slots with 1 and 2
        // null.
        val icons = arrayOfNulls<Icon>(size)
        for (entry in this) {
            val data = entry.icon
            val index = entry.index
            var icon: Icon? = null
            // A type that is not an IconType constant makes valueOf throw, so that slot stays
            // null; a later entry with the same index overwrites an earlier one.
            try {
                icon = Icon(data.caption, data.name, IconType.valueOf(data.type))
            } catch (e: IllegalArgumentException) {
            }
            icons[index] = icon
        }
        icons.toList()
    } else {
        emptyList()
    }
}
