package androidx.activity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import fr.m6.m6replay.helper.Consumer;

/**
 * The app build's copy of androidx.activity's OnBackPressedCallback, under a name of its own so that the served
 * class stays the one the activities use.
 */
public abstract class BackPressedCallback {
    /**
     * Copy-on-write lets a cancel() call change the list while remove() iterates, without
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public boolean enabled;
    public Consumer<Boolean> enabledConsumer;

    public BackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void remove() {
        Iterator<Cancellable> it = this.cancellables.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }

    public abstract void handleOnBackPressed();

    /**
     * The listener is told on every call, even when the value is unchanged.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Consumer<Boolean> listener = this.enabledConsumer;
        if (listener != null) {
            listener.accept(Boolean.valueOf(enabled));
        }
    }
}
