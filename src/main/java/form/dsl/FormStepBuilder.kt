/*
 * Collects a step's title, description and items. Each add method creates the matching builder,
 * runs the caller's block on it and passes it to addItem, which builds it at once and appends the
 * result. So items keep call order, and a builder's FormDslErrorException surfaces inside the add
 * call. FormBuilder reads the items afterwards and overwrites position.
 */
package form.dsl

import com.obnomex.feature.form.domain.model.FormItem

class FormStepBuilder : StepScope {

    /**
     * Stays -1 until FormBuilder assigns the step's index after the block has run.
     */
    var position: Int = -1
    override var title: String? = null
    override var description: String? = null
    internal val items = mutableListOf<FormItem>()

    override fun addCheckbox(block: CheckboxProfileFieldBuilder.() -> Unit) {
        CheckboxProfileFieldBuilder().apply(block).also(::addItem)
    }

    override fun addSwitch(block: SwitchProfileFieldBuilder.() -> Unit) {
        SwitchProfileFieldBuilder().apply(block).also(::addItem)
    }

    override fun addGender(block: GenderProfileFieldBuilder.() -> Unit) {
        GenderProfileFieldBuilder().apply(block).also(::addItem)
    }

    override fun addGroup(block: ButtonGroupBuilder.() -> Unit) {
        ButtonGroupBuilder().apply(block).also(::addItem)
    }

    override fun addNotification(block: NotificationSwitchFieldBuilder.() -> Unit) {
        NotificationSwitchFieldBuilder().apply(block).also(::addItem)
    }

    override fun addButton(block: ButtonBuilder.() -> Unit) {
        ButtonBuilder().apply(block).also(::addItem)
    }

    override fun addTextInput(block: TextInputProfileFieldBuilder.() -> Unit) {
        TextInputProfileFieldBuilder().apply(block).also(::addItem)
    }

    override fun addDateOfBirth(block: DateOfBirthProfileFieldBuilder.() -> Unit) {
        DateOfBirthProfileFieldBuilder().apply(block).also(::addItem)
    }

    override fun addCodeInput(buildCodeInputField: CodeInputFieldBuilder.() -> Unit) {
        CodeInputFieldBuilder().apply(buildCodeInputField).also(::addItem)
    }

    override fun addPassword(block: PasswordInputFieldBuilder.() -> Unit) {
        PasswordInputFieldBuilder().apply(block).also(::addItem)
    }

    override fun addTextBlock(block: TextBlockFieldBuilder.() -> Unit) {
        TextBlockFieldBuilder().apply(block).also(::addItem)
    }

    override fun addEmail(block: EmailInputFieldBuilder.() -> Unit) {
        EmailInputFieldBuilder().apply(block).also(::addItem)
    }

    /**
     * Builds each builder in list order; if one throws, the items built before it stay in the
     * list.
     */
    override fun addItemList(formItems: List<FormItemBuilder>) {
        formItems.forEach(::addItem)
    }

    /**
     * Returns this for chaining, but the also calls above ignore that result.
     */
    internal fun addItem(builder: FormItemBuilder): FormStepBuilder {
        items += builder.build()
        return this
    }
}
