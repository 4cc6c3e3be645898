package app.content2

class BindPlayerLockUpdate(
  private val contentId: String,
  private val startTime: Long,
  private val endTime: Long,
) : Function1<dl.e_2, Unit> {
  /**
   * Order matters: contentId goes at 1, startTime at 2, endTime at 3.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, contentId)
    x(2, startTime)
    x(3, endTime)
  }
}
