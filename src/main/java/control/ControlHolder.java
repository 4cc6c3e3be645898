package control;

import app.provider2.PairProvider;

import javax.inject.Provider;

/**
 * Holds where the paused-player action pair comes from; until a provider is set it gives none.
 */
public final class ControlHolder {
    public static final ControlHolder instance = new ControlHolder();

    public Provider<PairProvider> provider = () -> null;
}
