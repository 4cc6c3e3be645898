package ui.template

import android.content.Context
import app.cards.ItemView
import app.collections.LruMap

/**
 * A [TemplateLocator] implementation which should be used for injecting [TemplateFactory]s.
 *
 */
class RegistryTemplateLocator private constructor(
  private val templates: LruMap<String, TemplateCreator<ItemView>>
): TemplateLocator {

  /**
   * Ids are positions in templates, so an id is meaningful only for the locator that issued it.
   */
  override fun createTemplateByName(
      context: Context,
      name: String
  ): TemplateFactory<ItemView>? {
    return createTemplate(context, getTemplateId(name))
  }

  override fun createTemplate(
      context: Context,
      id: Int
  ): TemplateFactory<ItemView>? = when (id) {
    // templates.size is the id given to unknown names and yields null; other ids go straight to
    // valueAt.
    templates.size -> null
    else -> templates.valueAt(id).invoke(context)
  }

  override fun getTemplateId(name: String): Int {
    val index = templates.indexOfKey(name)
    // Unknown names map to the size; with three templates registered, the id is 3.
    return if (index < 0) templates.size else index
  }

  /**
   * A builder for [RegistryTemplateLocator].
   */
  class Builder {
    private val templates: LruMap<String, TemplateCreator<ItemView>>

    constructor() {
      templates = LruMap()
    }

    /**
     * Starts from the registrations of an existing locator.
     */
    constructor(locator: RegistryTemplateLocator) {
      templates = LruMap(locator.templates)
    }

    /**
     * Saves the [creator] function for creating a [TemplateFactory]
     * which can create [ItemView]s with a unique [name].
     *
     * @return `this` for chaining.
     */
    fun register(name: String, creator: TemplateCreator<ItemView>): Builder {
      templates.put(name, creator)
      return this
    }

    /**
     * Builds a [RegistryTemplateLocator] from the current configuration.
     */
    fun build(): RegistryTemplateLocator {
      return RegistryTemplateLocator(LruMap(templates))
    }
  }
}
