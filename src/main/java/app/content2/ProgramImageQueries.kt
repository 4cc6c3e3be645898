package app.content2

import java.util.concurrent.CopyOnWriteArrayList

class ProgramImageQueries(
  val database: ContentDatabase,
  private val driver: dl.c_2,
) : bl.e_2(driver) {
  /**
   * Shared across SelectProgramImages instances; with copy-on-write, iteration sees a snapshot.
   */
  internal val selectProgramImages: MutableList<bl.a_2<*>> = CopyOnWriteArrayList()

  inner class SelectProgramImages<out T : Any>(
    public val programId: String,
    mapper: (dl.b_2) -> T,
  ) : bl.a_2<T>(selectProgramImages, mapper) {
    // There is no ORDER BY, so the order of image rows is whatever the database returns, unlike
    // the icon queries.
    override fun a(): dl.b_2 = driver.u1(
      1_271_709_002,
      """
          |SELECT Image.imageId, Image.ratio, ProgramImage.caption
          |FROM ProgramImage
          |INNER JOIN Image USING(imageId)
          |WHERE ProgramImage.programId = ?
          """.trimMargin(),
      1
    ) { w(1, programId) }

    override fun toString(): String = "ProgramImage.sq:selectProgramImages"
  }
}
