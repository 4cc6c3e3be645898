package app.content2

class BindSectionId(
  private val sectionId: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Sets position 1 only, with the section id, like BindContentId.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, sectionId)
  }
}
