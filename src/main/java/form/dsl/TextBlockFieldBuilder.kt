/*
 * Builds a TextBlockField shown in BODY style unless the block picks another TextStyle.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.TextBlockField
import form.style.TextStyle

class TextBlockFieldBuilder : TitledFieldBuilder() {
    var style: TextStyle = TextStyle.BODY

    override fun build(): FormItem {
        // An empty title throws, since the title is the only text the built block receives.
        if (title.isEmpty()) {
            throw FormDslErrorException(
                TextBlockFieldBuilder::class.java.simpleName,
                "A title is required to build this FormItem"
            )
        }

        return TextBlockField(
            title = title,
            style = style
        )
    }
}
