package app.consent.model

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlFeature
import com.iabtcf.v2.PublisherRestriction

/**
 * Sealed, so a when over Empty, Loading and Content can cover every case without an else branch.
 */
sealed class ConsentState {

    /**
     * Empty and Loading are singletons carrying no data, so both an is check and == work on them.
     */
    object Empty : ConsentState()

    /**
     * Holds no partial data; any lists come only with Content, once loaded.
     */
    object Loading : ConsentState()

    /**
     * Represents the loaded consent information: the consents stored on the device together with
     * the purposes, stacks, features, special features, vendors and publisher restrictions.
     *
     * **Properties:**
     *
     * - `deviceConsents`: A list of [ConsentDetails] for the device.
     * - `mandatoryPurposes`: A list of mandatory purposes.
     * - `legitimatePurposes`: A list of legitimate-interest purposes.
     * - `specialPurposes`: A list of special purposes.
     * - `stacks`: A list of stacks grouping purposes and special features.
     * - `features`: A list of features.
     * - `specialFeatures`: A list of special features.
     * - `iabVendors`: A list of IAB vendors.
     * - `publisherRestrictions`: A list of publisher restrictions.
     *
     * @see [ConsentDetails]
     * @see [Purpose]
     * @see [Stack]
     * @see [GvlFeature]
     * @see [SpecialFeature]
     * @see [Vendor]
     * @see [PublisherRestriction]
     */
    data class Content(
        val deviceConsents: List<ConsentDetails>,
        val mandatoryPurposes: List<Purpose>,
        val legitimatePurposes: List<Purpose>,
        val specialPurposes: List<Purpose>,
        val stacks: List<Stack>,
        val features: List<GvlFeature>,
        val specialFeatures: List<SpecialFeature>,
        val iabVendors: List<Vendor>,
        val publisherRestrictions: List<PublisherRestriction>
    ) : ConsentState()
}
