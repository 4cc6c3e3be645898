// Stand-in for the NPAW Youbora plugin's request manager (com.npaw.plugin.http.HttpManager), which
// no registry here serves: holds the "disconnected" flag that the concurrency control sets.
package com.npaw.plugin.http;

public final class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private volatile boolean disconnect;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisconnect() {
        return disconnect;
    }

    public void setDisconnect(boolean disconnect) {
        this.disconnect = disconnect;
    }
}
