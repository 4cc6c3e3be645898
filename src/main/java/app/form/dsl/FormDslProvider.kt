/*
 * Supplies a primary and a secondary Form, either of which may throw FormDslErrorException.
 */
package app.form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import form.Form

interface FormDslProvider {

    @Throws(FormDslErrorException::class)
    fun getFormDsl(): Form

    @Throws(FormDslErrorException::class)
    fun getSecondaryFormDsl(): Form
}
