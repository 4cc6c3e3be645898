package fr.m6.m6replay.helper;

import android.widget.RelativeLayout;

/**
 * The RelativeLayout rules that the side view presenters set on both the start and left sides.
 */
public final class RelativeLayoutParamsCompat {
    public static final int START_OF = RelativeLayout.START_OF;

    private RelativeLayoutParamsCompat() {
    }
}
