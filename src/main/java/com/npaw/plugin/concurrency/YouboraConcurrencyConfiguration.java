package com.npaw.plugin.concurrency;

/**
 * Set once by the constructor, then read through getters. YouboraConcurrencyController reads
 * these values to build the cping query.
 */
public class YouboraConcurrencyConfiguration {

    private int cMaxCount;
    private String concurrencyCode;
    private YouboraConcurrencyCallback callback;
    private String systemCode;

    public YouboraConcurrencyConfiguration(int cMaxCount, String concurrencyCode, YouboraConcurrencyCallback callback, String systemCode) {
        this.cMaxCount = cMaxCount;
        this.concurrencyCode = concurrencyCode;
        this.callback = callback;
        this.systemCode = systemCode;
    }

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
