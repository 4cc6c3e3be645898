/*
 * Supplies a player component that, on first request, wraps a new DefaultMediaPlayer in a
 * PrimeTimePlayer and stores it as this component's player.
 */
package fr.m6.m6replay.media.component;

import android.content.Context;

import com.adobe.mediacore.DefaultMediaPlayer;

import fr.m6.m6replay.media.player.UriResource;
import fr.m6.m6replay.media.player.primetime.PrimeTimePlayer;

public class PrimeTimePlayerComponent extends AbstractPlayerComponent<UriResource> {
    public static String getName() {
        return "primetime";
    }

    @Override
    public void createPlayer(Context context) {
        // The null check means createPlayer builds a player only once, so later calls keep the
        // first one.
        if (getPlayer() == null) {
            DefaultMediaPlayer mediaPlayer = DefaultMediaPlayer.create(context, true);
            setPlayer(new PrimeTimePlayer(context, mediaPlayer));
        }
    }
}
