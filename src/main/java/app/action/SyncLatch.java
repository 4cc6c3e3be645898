/*
 * A CountDownLatch whose overridden waits only delegate to the parent, so waiting and timeouts
 * behave exactly as in CountDownLatch.
 */
package app.action;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SyncLatch extends CountDownLatch {
    @Override
    public final boolean await(long t, TimeUnit unit) throws InterruptedException {
        return super.await(t, unit);
    }

    @Override
    public final void await() throws InterruptedException {
        super.await();
    }

    public SyncLatch(int count) {
        super(count);
    }
}
