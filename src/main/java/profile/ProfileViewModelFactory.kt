package profile

import com.obnomex.feature.form.data.FormDslErrorException
import form.Form

/**
 * Builds the communications form (newsletter and notification switches).
 */
interface ProfileViewModelFactory {
    @Throws(FormDslErrorException::class)
    fun createCommunicationsForm(): Form
}
