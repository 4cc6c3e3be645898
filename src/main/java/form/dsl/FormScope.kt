/*
 * Receiver of the top-level form block, through which steps are added.
 */
package form.dsl

@FormDslMarker
interface FormScope {
    fun step(block: StepScope.() -> Unit)
}
