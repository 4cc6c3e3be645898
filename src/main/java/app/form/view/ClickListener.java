/*
 * Click listener that stores an owner, a target and a kind code for later use; onClick switches on
 * that kind, and the switch holds no cases, so a click runs no handler.
 */
package app.form.view;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    // Selects which of the bundled click handlers runs
    public final int kind;

    public final Object owner;
    public final Object target;

    /**
     * Only stores the three values; no handler reads owner or target.
     */
    public ClickListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        }
    }
}
