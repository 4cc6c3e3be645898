/*
 * Editor-action callback that does nothing; the registry uses it by default.
 */
package app.form.switchgroup

object NoOpFormItemAction : () -> Unit {
	override fun invoke() {}
}
