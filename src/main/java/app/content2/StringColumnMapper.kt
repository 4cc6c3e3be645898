package app.content2

object StringColumnMapper : Function1<dl.b_2, String> {
  /**
   * Reads column 0 only; a NULL value throws NullPointerException.
   */
  override fun invoke(cursor: dl.b_2): String = cursor.getString(0)!!
}
