package com.npaw.plugin.concurrency;

/**
 * Getters only. YouboraConcurrencyController reads these values to build the cping query.
 */
public class YouboraConcurrencyConfiguration {

    private int cMaxCount;
    private String concurrencyCode;
    private YouboraConcurrencyCallback callback;
    private String systemCode;

    public int getcMaxCount() {
        return cMaxCount;
    }

    public String getConcurrencyCode() {
        return concurrencyCode;
    }

    public YouboraConcurrencyCallback getCallback() {
        return callback;
    }

    public String getSystemCode() {
        return systemCode;
    }
}
