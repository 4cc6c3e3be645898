package app.sort;

import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.AssetConfig;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders assets by the rank of the config their url maps to (ProgramAssets.playableAssets). The
 * direction multiplies the result: 1 gives ascending rank, -1 descending. Every compared asset
 * must have a config in the map.
 */
public final class AssetComparator implements Comparator<Asset> {

    private final Map<String, AssetConfig> configs;
    private final int direction;

    public AssetComparator(Map<String, AssetConfig> configs, int direction) {
        this.configs = configs;
        this.direction = direction;
    }

    @Override
    public int compare(Asset first, Asset second) {
        return direction * configs.get(first.url).compareTo(configs.get(second.url));
    }
}
