package ui.template

import android.content.Context
import app.cards.ItemView

/**
 * A locator for [TemplateFactory].
 *
 * This should returns [TemplateFactory] on 2 cases:
 *  - [createTemplate] where an item view type's unique integer id is provided.
 *  - [createTemplateByName] where an item view type name is provided.
 */
interface TemplateLocator {

  /**
   * Creates a template for the provided [context] with the
   * provided [id] which is a unique Id representing an [ItemView] type.
   */
  fun createTemplate(context: Context, id: Int): TemplateFactory<ItemView>?

  /**
   * @return a template [id] for a [String] name,
   * which can be used with [createTemplate].
   */
  fun getTemplateId(name: String): Int

  /**
   * Creates a template for the provided [context] and a unique [name].
   */
  fun createTemplateByName(
      context: Context,
      name: String
  ): TemplateFactory<ItemView>?
}
