/*
 * Contract for building a Form, which may fail with FormDslErrorException.
 */
package bootstrap

import com.obnomex.feature.form.data.FormDslErrorException
import form.Form

interface FormFactory {
    @Throws(FormDslErrorException::class)
    fun createForm(): Form
}
