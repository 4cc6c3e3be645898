/*
 * Click listener that runs a stored no-argument callback and ignores the clicked view; kind
 * decides how a null callback is treated.
 */
package app.player.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;



import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ActionClickListener(Function0 function0, int kind) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            // Kinds 0 to 3 run the callback only when it is non-null and otherwise do nothing.
            case 0: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 1: {
                Function0 function02 = this.callback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            }
            case 2: {
                Function0 function03 = this.callback;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            }
            case 3: {
                Function0 function04 = this.callback;
                if (function04 != null) {
                    function04.invoke();
                    return;
                }
                return;
            }
            // Kinds 4 and 5 pass the callback through Kotlin's parameter null check first, so a
            // null callback throws there instead of being skipped.
            case 4:
                Intrinsics.checkNotNullParameter(this.callback, "$listener");
                this.callback.invoke();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.callback, "$onBackPressed");
                this.callback.invoke();
                return;
            // Any other kind invokes the callback directly, so a null callback raises
            // NullPointerException.
            default: {
                this.callback.invoke();
                return;
            }
        }
    }
}
