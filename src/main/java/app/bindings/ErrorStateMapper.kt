package app.bindings

import com.obnomex.feature.form.presentation.FormViewModel
import com.obnomex.feature.form.presentation.FormViewModel.Effect

class ErrorStateMapper(private val viewModel: FormViewModel) : (Throwable) -> Effect {
    /**
     * All failures map to one generic error; the throwable itself is ignored.
     */
    override fun invoke(throwable: Throwable): Effect = Effect.Error(viewModel.formResourceProvider.title)
}
