/*
 * Base for builders that carry a title, which starts empty.
 */
package form.dsl

sealed class TitledFieldBuilder : FormItemBuilder() {
    var title: String = ""
}
