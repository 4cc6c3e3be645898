/*
 * Configures a text block as a separator whose title is the factory's link-account subtitle.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import form.dsl.TextBlockFieldBuilder as TextBlockBuilder
import kotlin.jvm.internal.Lambda
import form.style.TextStyle

/**
 * The imported builder is aliased as TextBlockBuilder because this class already uses the name
 * TextBlockFieldBuilder.
 */
internal class TextBlockFieldBuilder(
    private val formFactory: LinkAccountFormFactoryImpl
) : Lambda<Unit>(1), Function1<TextBlockBuilder, Unit> {
    override fun invoke(block: TextBlockBuilder) {
        block.apply {
            style = TextStyle.SEPARATOR
            title = formFactory.linkAccountResources.getSubtitle()
        }
    }
}
