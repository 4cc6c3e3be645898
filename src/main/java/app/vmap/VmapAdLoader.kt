/*
 * Specialises the generic ad handler for VMAP, wiring the provider, the transformer and the
 * optional time gate into it.
 */
package app.vmap

import app.ads.vast.AdHandler
import app.ads.vast2.VmapDoc
import app.policy.TimeGate

class VmapAdLoader(
    requester: VmapAdProvider,
    transformer: VmapAdItemTransformer,
    timeGate: TimeGate?,
) : AdHandler<VmapDoc, GenericVmapAdItem, VmapAdProvider, VmapAdItemTransformer, VmapVideoAd>(
    requester,
    transformer,
    timeGate
)
