package app.form

import form.Form

/**
 * Unlike FormProvider.load, get declares no checked exception.
 */
interface FormSupplier {

    /**
     * Supplies a [Form].
     */

    fun get(): Form
}
