package ui.modifier

import android.os.Parcel

/**
 * Writes the size of items to parcel, then returns an iterator over items, for the caller to write
 * each one after the size.
 */
fun <T> writeSizeAndIterate(items: Collection<T>, parcel: Parcel): Iterator<T> {
    parcel.writeInt(items.size)
    return items.iterator()
}
