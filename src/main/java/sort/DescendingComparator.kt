/*
 * Orders Boxes by descending pairDate by swapping compareValues arguments, so null dates sort
 * last.
 */
package sort

import app.box.Box

import kotlin.comparisons.compareValues

class DescendingComparator<T> : Comparator<Any?> {
  override fun compare(o1: Any?, o2: Any?): Int {
    return compareValues((o2 as Box).pairDate, (o1 as Box).pairDate)
  }
}
