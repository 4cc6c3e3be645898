/*
 * Maps any Throwable, whatever its type, to an Error action carrying the view model's form
 * resource title.
 */
package app.bindings

import com.obnomex.feature.form.presentation.FormViewModel
import com.obnomex.feature.form.presentation.FormViewModel.Action

class ErrorStateMapper(private val viewModel: FormViewModel) : (Throwable) -> Action {
    override fun invoke(throwable: Throwable): Action = Action.Error(viewModel.formResourceProvider.title)
}
