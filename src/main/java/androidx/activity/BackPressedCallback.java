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
     * Copy-on-write lets a cancel() call change the list while b() iterates, without
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Cancellable> b = new CopyOnWriteArrayList<>();
    public boolean a;
    public Consumer<Boolean> c;

    public BackPressedCallback(boolean enabled) {
        this.a = enabled;
    }

    public final void b() {
        Iterator<Cancellable> it = this.b.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }

    public abstract void a();

    /**
     * The listener is told on every call, even when the value is unchanged.
     */
    public final void c(boolean enabled) {
        this.a = enabled;
        Consumer<Boolean> listener = this.c;
        if (listener != null) {
            listener.accept(Boolean.valueOf(enabled));
        }
    }
}
