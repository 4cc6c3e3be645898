/*
 * Describes a pager that can be dragged from code, with fake-drag control, current item and item
 * count, and callbacks for drag start, scroll progress and drag end.
 */
package app.widget

interface FakeDragController {
    val currentItem: Int
    val itemCount: Int
    val isUserInputEnabled: Boolean
    fun addCallback(callback: DragCallback)
    fun removeCallback(callback: DragCallback)
    fun beginFakeDrag(): Boolean
    fun endFakeDrag(): Boolean
    fun fakeDragBy(pixels: Float): Boolean
    fun setCurrentItem(index: Int)

    interface DragCallback {
        fun onDragStarted()
        fun onScrolled(position: Int, offset: Float)
        fun onDragEnded()
    }
}
