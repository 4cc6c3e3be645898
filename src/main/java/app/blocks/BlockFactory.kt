/*
 * Declares how block views are built, either from one packed integer code or from a creator id,
 * optional template and selector names and a theme mode, and how those inputs are packed into such
 * a code.
 */
package app.blocks

import android.view.ViewGroup
import app.block.BlockView
import app.ui.ThemeMode

interface BlockFactory<Block, Item> {

    fun createBlockFromCode(parent: ViewGroup, code: Int): BlockView<Block, Item>

    fun createBlockFromTemplate(
        parent: ViewGroup,
        blockTemplateId: String,
        templateName: String?,
        selectorName: String?,
        colorScheme: ThemeMode
    ): BlockView<Block, Item>

    fun encodeTemplate(
        blockTemplateId: String,
        templateName: String?,
        selectorName: String?,
        colorScheme: ThemeMode
    ): Int
}
