/*
 * Base for session sources: load runs the subclass fetch and keeps its value in the volatile
 * result, or null when fetch returns null.
 */
package app.loader2;

import app.data.ApiClient;

public abstract class ContentSource {
    public volatile String result;

    public abstract ApiClient.ApiResult<String> fetch();

    public abstract boolean isValid();

    public final void load() {
        ApiClient.ApiResult<String> fetch = fetch();
        this.result = fetch != null ? fetch.value : null;
    }
}
