package sort

import app.box.Box

object SortListFunction : Function1<Any?, Any?> {
  override fun invoke(o1: Any?): Any {
    // Input must be a List of Box; result is descending by pairDate.
    return (o1 as List<Box>).sortedWith(DescendingComparator<Any?>())
  }
}
