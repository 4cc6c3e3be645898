package app.assets;

import android.text.TextUtils;

import app.data.ProgramAssets;
import app.resource.UriResource;

import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.AssetUnit;
import fr.m6.m6replay.model.replay.FallbackAssetUnit;
import fr.m6.m6replay.model.replay.NonPlayableAssetUnit;
import fr.m6.m6replay.model.replay.SinglePlayableAssetUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import player.PlayerComponent;

/**
 * Picks the asset of a clip to play and wraps it in an asset unit. An asset is playable when the
 * player parameters hold a config for its url whose value names the player component class.
 */
public final class AssetUnitFactory {

    private AssetUnitFactory() {
    }

    /** The unit of assets that are not chosen yet: the first asset, if any, with no player. */
    public static AssetUnit create(List<Asset> assets) {
        Asset asset = assets != null && !assets.isEmpty() ? assets.get(0) : null;
        return new NonPlayableAssetUnit(asset, null, null);
    }

    /**
     * The configured asset of the given quality (else the best ranked one) that the given
     * protection can play. A hardware protected choice gets the best software or unprotected asset
     * as its fallback. Without a playable asset the unit is not playable.
     */
    public static AssetUnit createFor(List<Asset> assets, Asset.Quality quality, Asset.Protection protection) {
        Map<String, AssetConfig> configs = ProgramAssets.loadAssetConfigs();
        if (assets == null || configs == null) {
            return create(assets);
        }

        List<Asset> configured = new ArrayList<>(assets.size());
        for (Asset asset : assets) {
            AssetConfig config = configs.get(asset.url);
            if (!asset.isVtt() && config != null && !TextUtils.isEmpty(config.name) && !TextUtils.isEmpty(config.value)) {
                configured.add(asset);
            }
        }
        // Lowest rank first; the sort is stable, so equal ranks keep their order.
        Collections.sort(configured, (a1, a2) -> configs.get(a1.url).compareTo(configs.get(a2.url)));

        Asset asset = findByQuality(filterByProtection(configured, protection), quality);
        if (asset == null) {
            return create(assets);
        }
        AssetConfig config = configs.get(asset.url);
        Class<? extends PlayerComponent<UriResource>> componentClass = findComponentClass(config);
        if (componentClass == null) {
            return new NonPlayableAssetUnit(asset, config, null);
        }
        SinglePlayableAssetUnit unit = new SinglePlayableAssetUnit(asset, config, componentClass);

        if (asset.protection == Asset.Protection.HARDWARE) {
            List<Asset> others = new ArrayList<>(configured);
            others.remove(asset);
            Asset fallback = findByQuality(filterByProtection(others, Asset.Protection.SOFTWARE), quality);
            Class<? extends PlayerComponent<UriResource>> fallbackClass = fallback != null ? findComponentClass(configs.get(fallback.url)) : null;
            if (fallbackClass != null) {
                return new FallbackAssetUnit(unit, new SinglePlayableAssetUnit(fallback, configs.get(fallback.url), fallbackClass), false);
            }
        }
        return unit;
    }

    /** Unprotected assets always pass; hardware protection also plays software protected ones. */
    private static List<Asset> filterByProtection(List<Asset> assets, Asset.Protection protection) {
        List<Asset> filtered = new ArrayList<>(assets.size());
        for (Asset asset : assets) {
            if (asset.protection == Asset.Protection.UNKNOWN || asset.protection == protection
                    || (protection == Asset.Protection.HARDWARE && asset.protection == Asset.Protection.SOFTWARE)) {
                filtered.add(asset);
            }
        }
        return filtered;
    }

    private static Asset findByQuality(List<Asset> assets, Asset.Quality quality) {
        for (Asset asset : assets) {
            if (asset.quality == quality) {
                return asset;
            }
        }
        return assets.isEmpty() ? null : assets.get(0);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends PlayerComponent<UriResource>> findComponentClass(AssetConfig config) {
        try {
            Class<?> cls = Class.forName(config.value, false, PlayerComponent.class.getClassLoader());
            return PlayerComponent.class.isAssignableFrom(cls) ? (Class<? extends PlayerComponent<UriResource>>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
