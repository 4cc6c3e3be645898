/*
 * Wraps a loaded form in an InitForm effect, copying readOnly and compact from the Init action it
 * was created with.
 */
package app.bindings

import com.obnomex.feature.form.presentation.FormViewModel.Action
import com.obnomex.feature.form.presentation.FormViewModel.Effect
import form.Form

class ItemStateMapper(private val state: Action.Init) : (Form) -> Effect {
    override fun invoke(form: Form): Effect {
        return Effect.InitForm(
            form = form,
            readOnly = state.readOnly,
            compact = state.compact
        )
    }
}
