/*
 * Lists the navigation kinds a form can ask for: another form screen with carried-over field
 * values, a URL, or a layout Target.
 */
package app.bindings

import com.obnomex.component.layout.model.Target
import com.obnomex.feature.form.domain.model.FormDestination
import com.obnomex.feature.form.domain.model.item.field.ValueField

public sealed class NavigationAction2 {

    /**
     * Navigates to [destinationScreen], passing the values of [valueFieldsToTransfer] to it.
     */
    public data class NavigateToScreen(
        public val destinationScreen: FormDestination,
        public val valueFieldsToTransfer: List<ValueField<*>>,
    ) : NavigationAction2()

    /**
     * Opens [url].
     */
    public data class OpenUrl(public val url: String) : NavigationAction2()

    /**
     * Navigates to a layout-level [target] and carries no field values.
     */
    public data class NavigateToTarget(
        public val target: Target,
    ) : NavigationAction2()
}
