package app.content2

class BindDownloadId(
  private val downloadId: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Position 1 gets the download id, and nothing else is set.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, downloadId)
  }
}
