package app.content2

class BindStringArg(
  private val type: String,
) : Function1<dl.e_2, Unit> {
  /**
   * Only position 1 is set, and it gets the type string.
   */
  override fun invoke(listener: dl.e_2): Unit = with(listener) {
    w(1, type)
  }
}
