/*
 * Adds the required flag, passed on as each built field's mandatory setting.
 */
package form.dsl

sealed class FieldBuilder : TitledFieldBuilder() {
    var required: Boolean = false
    var name: String? = null
}
