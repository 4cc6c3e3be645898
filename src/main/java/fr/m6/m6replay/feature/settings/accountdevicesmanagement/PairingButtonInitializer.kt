/*
 * Sets up the pairing button of a form. Its title comes from the factory's resource provider, and
 * its action is a device-pairing submission that carries a navigation to the layout named by the
 * three constants below.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import com.obnomex.component.layout.model.Target
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder

internal class PairingButtonInitializer(
    private val factory: DefaultPairingTokenSubmissionFormFactory
) : Function1<ButtonBuilder, Unit> {

    override fun invoke(builder: ButtonBuilder) {
        with(builder) {
            title = factory.pairingTokenSubmissionResourceProvider.getPairingAction()
            // The target layout is fixed here inside the submission action, so callers cannot
            // choose where the pairing flow leads.
            action = SubmissionAction.PairDevice(
                NavigationAction.NavigateToTarget(
                    Target.Layout(
                        LAYOUT_FEATURE_MAIN,
                        LAYOUT_KIND_FRONTSPACE,
                        LAYOUT_ID_DEVICES_MGMT_CENTER
                    )
                )
            )
        }
    }

    companion object {
        private const val LAYOUT_FEATURE_MAIN = "main"
        private const val LAYOUT_KIND_FRONTSPACE = "frontspace"
        private const val LAYOUT_ID_DEVICES_MGMT_CENTER = "devicesmanagementcenter"
    }
}
