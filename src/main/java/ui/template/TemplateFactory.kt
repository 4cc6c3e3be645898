package ui.template

import android.view.ViewGroup
import app.cards.ItemView

/**
 * A factory that creates Item View
 *
 * @property templateClass the class that this factory creates.
 */
interface TemplateFactory<out T : ItemView> {

  val templateClass: Class<out T>

  /**
   * Callers with a single view type can omit viewType, which is then 0.
   */
  fun createView(parent: ViewGroup, viewType: Int = 0): T

  fun getSpanSize(viewType: Int): Int
}
