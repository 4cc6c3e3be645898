/*
 * Block wrapper that presets vertical orientation, then runs the caller's block, which may
 * override it.
 */
package form.dsl

import form.Orientation

internal class VerticalButtonGroupBlock(
    private val block: ButtonGroupBuilder.() -> Unit
) : (ButtonGroupBuilder) -> Unit {

    override fun invoke(builder: ButtonGroupBuilder) {
        builder.apply {
            orientation = Orientation.VERTICAL
            block()
        }
    }
}
