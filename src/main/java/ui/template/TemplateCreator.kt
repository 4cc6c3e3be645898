package ui.template

import android.content.Context

/**
 * Makes a [TemplateFactory] for a context: what [RegistryTemplateLocator] keeps under each
 * template name.
 */
typealias TemplateCreator<T> = (context: Context) -> TemplateFactory<T>
