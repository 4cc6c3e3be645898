/*
 * Static registry mapping names to player component classes, which also tracks a default name.
 */
package fr.m6.m6replay.media.component;

import android.util.ArrayMap;

import app.resource.MediaSourceItem;
import player.PlayerComponent;

import java.util.Map;

public class PlayerComponentLocator {
    public static final Map<String, Class<? extends PlayerComponent<?>>> sPlayerComponentsMap = new ArrayMap<>();
    public static String sDefaultName;

    @SuppressWarnings("WeakerAccess")
    public static void addPlayerComponent(String name, Class<? extends PlayerComponent<?>> playerComponent, boolean def) {
        // The first registered name becomes the default unless a later call passes def=true, which
        // overrides it; the last such call wins.
        if (def || sDefaultName == null) {
            sDefaultName = name;
        }
        sPlayerComponentsMap.put(name, playerComponent);
    }

    @SuppressWarnings("WeakerAccess")
    public static <ResourceType extends MediaSourceItem> Class<? extends PlayerComponent<ResourceType>> getPlayerComponent(String playerComponentName) {

        // Unchecked cast: the caller's ResourceType is not checked against the stored class, and
        // an unknown name yields null.
        @SuppressWarnings("unchecked")
        Class<? extends PlayerComponent<ResourceType>> playerComponent = (Class<? extends PlayerComponent<ResourceType>>) sPlayerComponentsMap.get(playerComponentName);

        return playerComponent;
    }
}
