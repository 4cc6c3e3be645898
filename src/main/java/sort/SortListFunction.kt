/*
 * Returns a new list of the Boxes sorted by descending pairDate.
 */
package sort

import app.box.Box

object SortListFunction : Function1<Any?, Any?> {
  override fun invoke(boxes: Any?): Any {
    return (boxes as List<Box>).sortedWith(DescendingComparator<Any?>())
  }
}
