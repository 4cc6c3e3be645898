package app.cast;

import com.google.android.gms.cast.framework.CastStateListener;

import fr.m6.m6replay.feature.cast.widget.CastButton;

public final class CastStateAdapter implements CastStateListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: a CastStateLiveData for kind 0, a CastButton otherwise.
     */
    public CastStateAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCastStateChanged(final int state) {
        // kind 0 forwards the state to a CastStateLiveData, any other kind to a CastButton
        switch (kind) {
            case 0:
                ((CastStateLiveData) target).setCastState(state);
                return;
            // A mismatched target throws ClassCastException here.
            default:
                ((CastButton) target).updateVisibility(state);
                return;
        }
    }
}
