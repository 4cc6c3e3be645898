/*
 * Adds a horizontal button group, and the block runs afterwards, so it may override the
 * orientation.
 */
package form.dsl

import form.Orientation

fun StepScope.horizontalButtonGroup(block: ButtonGroupBuilder.() -> Unit) =
    addGroup {
        orientation = Orientation.HORIZONTAL
        block()
    }
