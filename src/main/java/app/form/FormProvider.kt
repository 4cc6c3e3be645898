/*
 * Loads a Form synchronously and declares FormDslErrorException to callers of load.
 */
package app.form

import com.obnomex.feature.form.data.FormDslErrorException
import form.Form

interface FormProvider {

    @Throws(FormDslErrorException::class)
    fun load(): Form
}
