package app.cast;

import com.google.android.gms.cast.framework.CastStateListener;

import fr.m6.m6replay.feature.cast.widget.CastButton;

public final class CastStateAdapter implements CastStateListener {
    public final int kind;
    public final Object obj;

    /**
     * obj must match kind: a CastStateLiveData for kind 0, a CastButton otherwise.
     */
    public CastStateAdapter(final Object obj, final int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void onCastStateChanged(final int state) {
        // kind 0 forwards the state to a CastStateLiveData, any other kind to a CastButton
        switch (kind) {
            case 0:
                ((CastStateLiveData) obj).setCastState(state);
                return;
            // A mismatched obj throws ClassCastException here.
            default:
                ((CastButton) obj).updateVisibility(state);
                return;
        }
    }
}
