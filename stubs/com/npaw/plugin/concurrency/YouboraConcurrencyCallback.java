// Stand-in for the NPAW Youbora concurrency callback
// (com.npaw.plugin.concurrency.YouboraConcurrencyCallback), which no registry here serves.
package com.npaw.plugin.concurrency;

public interface YouboraConcurrencyCallback {
    /** Called when too many sessions run at once and this one is to stop. */
    void concurrencyDisconnect();
}
