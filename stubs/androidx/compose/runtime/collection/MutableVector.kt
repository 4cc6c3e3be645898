// Stand-in for Jetpack Compose's MutableVector and mutableVectorOf
// (androidx.compose.runtime.collection), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a growable list of elements, in the order they were added; content is a copy of them as an array.
package androidx.compose.runtime.collection

class MutableVector<T> @PublishedApi internal constructor() {
    private val elements = ArrayList<T>()

    val size: Int
        get() = elements.size

    @Suppress("UNCHECKED_CAST")
    val content: Array<T?>
        get() = arrayOfNulls<Any?>(elements.size).also { array -> elements.forEachIndexed { i, e -> array[i] = e } } as Array<T?>

    fun add(element: T): Boolean = elements.add(element)

    operator fun plusAssign(element: T) {
        elements.add(element)
    }

    fun removeAt(index: Int): T = elements.removeAt(index)

    fun clear() = elements.clear()

    fun isNotEmpty(): Boolean = elements.isNotEmpty()

    inline fun forEach(block: (T) -> Unit) {
        for (i in 0 until size) block(get(i))
    }

    operator fun get(index: Int): T = elements[index]
}

fun <T> mutableVectorOf(): MutableVector<T> = MutableVector()
