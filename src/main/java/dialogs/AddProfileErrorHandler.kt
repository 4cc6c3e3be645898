/*
 * Turns a failed add-profile call into screen feedback. It picks an error string by exception
 * type, stores it in the view model's current state, and then reports the failure with the profile
 * type and the exception's simple class name.
 */
package dialogs

import fr.m6.m6replay.feature.profiles.data.exception.AddProfileMaxProfileException
import fr.m6.m6replay.feature.profiles.usecase.AddProfileUseCase
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

internal class AddProfileErrorHandler(val viewModel: EditProfileViewModel, val useCase: AddProfileUseCase.AddProfileParams): Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only the max-profiles exception has its own message. Any other throwable falls back to
        // the generic edit error.
        val messageResId =
            if (it is AddProfileMaxProfileException) {
                R.string.editProfile_maxProfiles_error
            } else {
                R.string.editProfile_generic_error
            }
        viewModel.state.value = viewModel.getCurrentState().withMessageResId(messageResId)
        viewModel.taggingPlan.reportAddProfileError(
            useCase.profileType, it::class.java.simpleName
        )
    }
}
