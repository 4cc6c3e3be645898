package app.content2

class BindContentId(
  private val contentId: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Sets position 1 only, matching the contentId queries' single ? placeholder.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, contentId)
  }
}
