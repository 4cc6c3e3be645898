/*
 * Root of the form DSL. Each step call runs its block on a fresh FormStepBuilder, rejects a step
 * with no items and appends a FormStep. build then wraps the steps into a Form and throws if none
 * were added.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import form.Form
import form.FormStep

class FormBuilder : FormScope {

    private val steps = mutableListOf<FormStep>()

    override fun step(block: StepScope.() -> Unit) {
        val stepBuilder = FormStepBuilder()
            .apply(block)
            .apply {
                // Applied after the block, so steps are numbered in the order they are added: the
                // first step is 0 and the second is 1, whatever the block set.
                position = this@FormBuilder.steps.size
            }

        if (stepBuilder.items.isEmpty()) {
            throw FormDslErrorException(
                FormStepBuilder::class.java.simpleName,
                "A FormStep must have at least one item"
            )
        }

        steps += FormStep(
            id = stepBuilder.position,
            title = stepBuilder.title,
            subtitle = stepBuilder.description,
            items = stepBuilder.items
        )
    }

    internal fun build(): Form {
        if (steps.isEmpty()) {
            throw FormDslErrorException(
                FormBuilder::class.java.simpleName,
                "A Form must have at least one FormStep"
            )
        }

        return Form(steps = steps)
    }
}
