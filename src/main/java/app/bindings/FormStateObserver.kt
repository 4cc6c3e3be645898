/*
 * Turns each view-model state into changes on the delegate's step views. Empty and Error switch
 * the animator's shown child, and Content hands over to delegate.applyState.
 */
package app.bindings

import app.ui2.TextViewUtils
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormViewModel.State

class FormStateObserver(
    private val delegate: FormFragmentDelegate,
) : (State?) -> Unit {
    override fun invoke(state: State?) {
        when (state) {
            State.Initializing -> Unit // no-op

            // Nothing is drawn while stepViews is null; a later emission is needed to update the
            // screen.
            State.Empty -> delegate.stepViews?.let {
                it.animator.displayedChild = 0
            }

            is State.Content -> delegate.stepViews?.let { binding ->
                delegate.applyState(binding, state)
            }

            is State.Error -> delegate.stepViews?.let { binding ->
                TextViewUtils.setTextOrHide(binding.errorView, state.message)
                // Child 2 is the error page, and child 0 is the empty page above. These indices
                // must match the child order in the animator's layout.
                binding.animator.displayedChild = 2
            }

            // A null state is ignored, as Initializing is.
            null -> Unit
        }
    }
}
