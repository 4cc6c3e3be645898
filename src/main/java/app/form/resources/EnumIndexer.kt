/*
 * Maps a constant of enum type T to an integer index.
 */
package app.form.resources

interface EnumIndexer<T : Enum<T>> {
    fun indexOf(value: T): Int
}
