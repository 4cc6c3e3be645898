package app.content2

class BindDownloadRecord(
  private val contentId: String,
  private val size: Long,
  private val path: String,
  private val url: String,
  private val status: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Positions 1 to 5 follow constructor order, so the statement's placeholders must follow the
   * same order.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, contentId)
    x(2, size)
    w(3, path)
    w(4, url)
    w(5, status)
  }
}
