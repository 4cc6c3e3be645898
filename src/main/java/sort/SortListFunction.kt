package sort

import app.box.Box

import collection.CollectionUtils

object SortListFunction : Function1<Any?, Any?> {
  override fun invoke(o1: Any?): Any {
    // Input must be a List of Box; result is descending by pairDate.
    return CollectionUtils.sortedWith(o1 as List<Box>, DescendingComparator<Any?>())
  }
}
