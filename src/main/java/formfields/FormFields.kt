@file:JvmName("FormFields")

package formfields

import com.obnomex.feature.form.domain.model.FormItem
import form.Form

/**
 * Every item of the form, step after step, in order.
 */
val Form.formFields: List<FormItem>
    get() = steps.flatMap { it.items }
