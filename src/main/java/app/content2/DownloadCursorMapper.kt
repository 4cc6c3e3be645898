package app.content2

class DownloadCursorMapper(
  private val mapper: Function6<String, String, String?, Long?, Long?, Long?, Any>,
) : Function1<dl.b_2, Any> {
  /**
   * Columns 0 and 1 must be non-null, while columns 2 to 5 may be NULL.
   */
  override fun invoke(cursor: dl.b_2): Any = with(cursor) {
    mapper(
      getString(0)!!,
      getString(1)!!,
      getString(2),
      getLong(3),
      getLong(4),
      getLong(5)
    )
  }
}
