/*
 * Exposes a layout Target to whoever holds this provider.
 */
package app.layout

import com.obnomex.component.layout.model.Target

interface TargetProvider {

    val target: Target
}
