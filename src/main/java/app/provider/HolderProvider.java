/*
 * Supplies the PlayRaldaVia value given at construction through ThrowingSupplier, returning the
 * same stored reference on every get call.
 */
package app.provider;

import billing.PlayRaldaVia;

import app.util.function.ThrowingSupplier;

public final class HolderProvider implements ThrowingSupplier {
    public final int kind;
    public final PlayRaldaVia value;

    public HolderProvider(PlayRaldaVia playRaldaVia, int kind) {
        this.kind = kind;
        this.value = playRaldaVia;
    }

    @Override // ThrowingSupplier
    public final Object get() {
        // Both branches return the stored value, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
