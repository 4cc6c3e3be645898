/*
 * Declares an ItemView that also exposes another ItemView through delegate.
 */
package app.cards

interface ExtendedItemView : ItemView {
    val delegate: ItemView
}
