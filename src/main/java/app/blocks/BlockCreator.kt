/*
 * Provides a creator that ignores the parent group and both optional factories and always returns
 * an empty block view built on the inflater's context.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.block.BlockView
import app.block.EmptyBlockView
import app.function.CreatorFunction
import app.selector.SelectorFactory
import ui.template.TemplateFactory

object BlockCreator : CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<*, *>> {

  override fun invoke(
    inflater: LayoutInflater,
    group: ViewGroup,
    templateFactory: TemplateFactory<*>?,
    selectorFactory: SelectorFactory<*>?
  ): BlockView<*, *> {
    return EmptyBlockView<Any?, Any?>(inflater.context)
  }
}
