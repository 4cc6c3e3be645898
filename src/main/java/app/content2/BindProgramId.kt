package app.content2

class BindProgramId(
  private val programId: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Sets position 1, matching the single programId placeholder in SelectProgramImages.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, programId)
  }
}
