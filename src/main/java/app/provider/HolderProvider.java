package app.provider;

import billing.PlayRaldaVia;

import app.util.function.j_2;

/**
 * get() returns the stored billing instance for every kind, including kinds other than 0.
 */
public final class HolderProvider implements j_2 {
    public final int kind;
    public final PlayRaldaVia value;

    public HolderProvider(PlayRaldaVia playRaldaVia, int kind) {
        this.kind = kind;
        this.value = playRaldaVia;
    }

    @Override // c60.j_2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
