/*
 * Selection callback for the gender list. It maps the selected position to a gender and writes
 * that gender into the form data of the view model's current state.
 */
package dialogs

import android.view.View
import android.widget.AdapterView
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment
import kotlin.jvm.internal.Lambda

internal class GenderItemSelectedAction(val fragment: EditProfileFragment): Lambda<Unit>(4), (AdapterView<*>, View, Int, Long) -> Unit {

    override fun invoke(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // An out-of-range position yields null, which clears the gender in the form.
        val gender = fragment.genders.getOrNull(
            position
        ) as Profile.Gender?
        val viewModel = fragment.getViewModel()
        val currentState = viewModel.currentState
        viewModel.state.setValue(
            currentState.copy(formData = currentState.formData.copy(gender = gender))
        )
    }
}
