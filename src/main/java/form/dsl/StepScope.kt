/*
 * Contract of the step block: it sets the step's title and description and adds items, each
 * through a builder block or as a list of prepared builders.
 */
package form.dsl

@FormDslMarker
interface StepScope {
    var title: String?
    var description: String?

    fun addCheckbox(block: CheckboxProfileFieldBuilder.() -> Unit)
    fun addSwitch(block: SwitchProfileFieldBuilder.() -> Unit)
    fun addGender(block: GenderProfileFieldBuilder.() -> Unit)
    /**
     * Used by horizontalButtonGroup to add a group with its orientation preset.
     */
    fun addGroup(block: ButtonGroupBuilder.() -> Unit)
    fun addNotification(block: NotificationSwitchFieldBuilder.() -> Unit)
    fun addButton(block: ButtonBuilder.() -> Unit)
    fun addTextInput(block: TextInputProfileFieldBuilder.() -> Unit)
    fun addDateOfBirth(block: DateOfBirthProfileFieldBuilder.() -> Unit)
    fun addCodeInput(buildCodeInputField: CodeInputFieldBuilder.() -> Unit)
    fun addPassword(block: PasswordInputFieldBuilder.() -> Unit)
    fun addTextBlock(block: TextBlockFieldBuilder.() -> Unit)
    fun addEmail(block: EmailInputFieldBuilder.() -> Unit)
    /**
     * Takes builders that are already configured and builds them in list order when they are
     * added.
     */
    fun addItemList(formItems: List<FormItemBuilder>)
}
