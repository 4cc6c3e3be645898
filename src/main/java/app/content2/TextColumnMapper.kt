package app.content2

object TextColumnMapper : Function1<dl.b_2, String> {
  /**
   * Reads the first column and requires it non-null, otherwise NullPointerException.
   */
  override fun invoke(cursor: dl.b_2): String = cursor.getString(0)!!
}
