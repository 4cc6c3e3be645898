package bootstrap

import form.Form

/**
 * Builds the complete-account form.
 */
interface CompleteAccountFormFactory {
    fun createForm(): Form
}
