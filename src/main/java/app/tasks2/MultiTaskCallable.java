/*
 * Defers a GetOperatorSubscribedPacksUseCase call behind the Callable interface: the use case and
 * its Operator are stored at construction and applied only when call runs.
 */
package app.tasks2;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorSubscribedPacksUseCase;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * first must be the use case and second the Operator, otherwise the casts throw
     * ClassCastException.
     */
    public final Object call() throws IOException {
        return ((GetOperatorSubscribedPacksUseCase) this.first).apply((Operator) this.second);
    }
}
