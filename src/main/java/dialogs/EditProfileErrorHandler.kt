/*
 * Turns a failed profile edit into an error message in the view model's state. It also sends an
 * error report carrying the type-change flag, the profile type and the exception's simple class
 * name.
 */
package dialogs

import fr.m6.m6replay.feature.profiles.data.exception.EditProfileLastProfileException
import fr.m6.m6replay.feature.profiles.usecase.EditProfileUseCase
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

internal class EditProfileErrorHandler(val viewModel: EditProfileViewModel, val useCase: EditProfileUseCase.EditProfileParams): Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only the last-profile exception gets a specific message. Every other throwable maps to
        // the generic edit error.
        val messageResId =
            if (it is EditProfileLastProfileException) {
                R.string.editProfile_lastProfile_error
            } else {
                R.string.editProfile_generic_error
            }
        // withMessageResId also sets isSaving to false, so the saving flag is cleared when the
        // error is shown.
        viewModel.state.value = viewModel.getCurrentState().withMessageResId(messageResId)
        viewModel.taggingPlan.reportEditProfileError(
            with(viewModel.getCurrentState()) {
                formData.profileType != initialFormData.profileType
            }, useCase.profileType, it::class.java.simpleName
        )
    }
}
