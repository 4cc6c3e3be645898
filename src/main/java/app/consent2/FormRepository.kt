/*
 * Exposes asynchronous loading of a Form as a Single, from untyped parameters.
 */
package app.consent2

import form.Form
import io.reactivex.Single

interface FormRepository {

    fun getForm(params: Any?): Single<Form>
}
