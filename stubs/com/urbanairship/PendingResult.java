// Stand-in for the Airship SDK's PendingResult (com.urbanairship.PendingResult), which no registry
// here serves: a result that arrives later and is set once.
package com.urbanairship;

public class PendingResult<T> {
    private T result;
    private boolean done;

    public synchronized void setResult(T result) {
        if (done) {
            return;
        }
        this.result = result;
        done = true;
    }
}
