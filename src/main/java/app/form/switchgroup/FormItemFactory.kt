/*
 * A sealed marker, so the registry's when over factory kinds is exhaustive.
 */
package app.form.switchgroup

import com.obnomex.feature.form.domain.model.FormItem

sealed interface FormItemFactory<in T : FormItem>
