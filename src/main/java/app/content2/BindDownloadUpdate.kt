package app.content2

class BindDownloadUpdate(
  private val contentId: String,
  private val downloadId: String,
  private val state: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Three strings go at positions 1 to 3 in constructor order: contentId, downloadId, state.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, contentId)
    w(2, downloadId)
    w(3, state)
  }
}
