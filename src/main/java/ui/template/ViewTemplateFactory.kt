package ui.template

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.cards.ItemView
import lookup.Lookup

/**
 * A synchronous implementation of [TemplateFactory]
 * which inflates a [View] from [layoutRes] and wraps it with [templateConstructor].
 *
 * @param templateClass the class that this factory can create
 * @param layoutRes the layout resource id for view creation
 * @param templateConstructor creates the item view from the inflated view
 * @param themeResolver optional theme resource id for each view type
 * @param spanSizeResolver optional span size for each view type
 */
class ViewTemplateFactory<out T : ItemView>(
    override val templateClass: Class<out T>,
    @LayoutRes private val layoutRes: Int,
    private val templateConstructor: (View) -> T,
    private val themeResolver: Lookup<Int, Int>?,
    private val spanSizeResolver: Lookup<Int, Int>?,
) : TemplateFactory<T> {

  override fun createView(parent: ViewGroup, viewType: Int): T {
    // The theme id returned for viewType wraps the parent context, so the inflated view uses that
    // theme.
    val context = if (themeResolver == null) parent.context else {
      ContextThemeWrapper(parent.context, themeResolver.get(viewType))
    }
    // The parent only supplies layout params; the view is returned unattached.
    val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
    return templateConstructor(view)
  }

  override fun getSpanSize(viewType: Int): Int {
    // Without a resolver every view type spans a single column.
    return if (spanSizeResolver == null) 1 else spanSizeResolver.get(viewType)
  }
}
