/*
 * Click listener that runs an optional callback for player controls. Every kind behaves the same
 * apart from which static value it reads into a local first.
 */
package app.player.listeners;

import android.view.View;

import fr.m6.tornado.player.control.PlayingControlView;
import fr.m6.tornado.player.control.SkipView;

import kotlin.jvm.functions.Function0;

public final class PlayingControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public PlayingControlClickListener(Function0 function0, int kind) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored, and in every branch a null callback makes the click do
        // nothing.
        switch (this.kind) {
            // Kinds 0 to 2 share one body, and each returns right after running the callback.
            case 0: {
                int defaultValue = PlayingControlView.DEFAULT_VALUE;
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 1: {
                int defaultValue = PlayingControlView.DEFAULT_VALUE;
                Function0 function02 = this.callback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            }
            case 2: {
                int defaultValue = PlayingControlView.DEFAULT_VALUE;
                Function0 function03 = this.callback;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            }
            // Kinds outside 0 to 2 read SkipView.DEF_STYLE_RES rather than PlayingControlView's,
            // then run the callback.
            default: {
                int defaultValue = SkipView.DEF_STYLE_RES;
                Function0 function04 = this.callback;
                if (function04 != null) {
                    function04.invoke();
                    return;
                }
                return;
            }
        }
    }
}
