package fr.m6.m6replay.media.usecase

import app.live.items.ItemPredicate
import com.obnomex.component.layout.domain.core.model.player.DrmType as DrmSecurityLevel
import javax.inject.Inject
import player.content.AssetContent
import player.content.SingleAssetContent

/**
 * This class defines the logic of eligibility for fallback use cases.
 */
internal open class DefaultIsAssetFallbackableUseCase @Inject constructor() : ItemPredicate {

    /**
     * Defines if the fallback logic can be applied on the given item or not.
     * Indeed, the fallback should be activated only for content protected with a hardware DRM.
     */
    final override fun matches(item: AssetContent): Boolean {
        // Throws ClassCastException for any AssetContent that is not a SingleAssetContent.
        val asset = (item as SingleAssetContent).asset
        val tpv4DRM = asset.drm
        // A missing DRM gives false, as does any level other than HARDWARE.
        return tpv4DRM?.type == DrmSecurityLevel.HARDWARE
    }

}
