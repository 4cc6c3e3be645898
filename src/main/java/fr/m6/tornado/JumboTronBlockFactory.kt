/*
 * Produces the block builder for JumboTron: a function that captures a TemplateBinder and, given
 * an inflater, a parent and optional template and selector factories, returns a single-view block
 * or an empty block.
 */
package fr.m6.tornado

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.m6.tornado.block.EmptyBlock
import fr.m6.tornado.block.SingleViewBlock
import app.selector.SelectorFactory
import fr.m6.tornado.template.JumboTron
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

private fun createJumboTronBlock(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    templateFactory: TemplateFactory<*>?,
    selectorFactory: SelectorFactory<*>?,
    templateBinder: TemplateBinder
) = templateFactory?.takeIf {
    // Both conditions must hold. The class check uses equality, so only JumboTron itself matches,
    // and any non-null selector factory rejects the template.
    it.templateClass == JumboTron::class.java && selectorFactory == null
}?.let {
    // The inflate call passes false for attachToRoot, so the view is not added to parent here. A
    // null or rejected template falls through to EmptyBlock, built with the inflater's context.
    SingleViewBlock(
        layoutInflater.inflate(
            R.layout.layout_single_view_block,
            parent,
            false
        ), it, templateBinder
    )
} ?: EmptyBlock(layoutInflater.context)

/**
 * This overload shares the name of the private one. It returns a lambda that supplies the captured
 * binder on every call.
 */
internal fun createJumboTronBlock(
    templateBinder: TemplateBinder
) = { layoutInflater: LayoutInflater, parent: ViewGroup, templateFactory: TemplateFactory<*>?, selectorFactory: SelectorFactory<*>? ->
    createJumboTronBlock(layoutInflater, parent, templateFactory, selectorFactory, templateBinder)
}
