// Stand-in for the NPAW Youbora v6 options (com.npaw.youbora.lib6.plugin.Options), which no
// registry here serves: the account code, the offline switch and the content's options, kept as set.
package com.npaw.youbora.lib6.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps Youbora options exactly as they are set, with no checks. The account code and the offline
 * flag live in fields. Every other setter puts its value, null included, into the
 * insertion-ordered values map under a dotted option name. Plugin's Options constructor copies
 * both fields and that map into its own option map.
 */
public class Options {
    private String accountCode;
    private boolean offline;
    /** The other options set, under Youbora's option names. */
    final Map<String, Object> values = new LinkedHashMap<>();

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }
    public void setEnabled(boolean value) {
        values.put("enabled", value);
    }

    public void setAppName(String value) {
        values.put("app.name", value);
    }

    public void setUsername(String value) {
        values.put("username", value);
    }

    public void setDeviceCode(String value) {
        values.put("device.code", value);
    }

    public void setContentTitle(String value) {
        values.put("content.title", value);
    }

    public void setContentIsLive(Boolean value) {
        values.put("content.isLive", value);
    }

    public void setContentType(String value) {
        values.put("content.type", value);
    }

    public void setContentResource(String value) {
        values.put("content.resource", value);
    }

    public void setContentDuration(Double value) {
        values.put("content.duration", value);
    }

    public void setContentChannel(String value) {
        values.put("content.channel", value);
    }

    public void setContentId(String value) {
        values.put("content.id", value);
    }

    public void setProgram(String value) {
        values.put("content.program", value);
    }

    public void setContentCustomDimension1(String value) {
        values.put("content.customDimension.1", value);
    }

    public void setContentCustomDimension3(String value) {
        values.put("content.customDimension.3", value);
    }

    public void setContentCustomDimension4(String value) {
        values.put("content.customDimension.4", value);
    }

    public void setContentCustomDimension5(String value) {
        values.put("content.customDimension.5", value);
    }

    public void setContentCustomDimension6(String value) {
        values.put("content.customDimension.6", value);
    }

    public void setContentCustomDimension7(String value) {
        values.put("content.customDimension.7", value);
    }

    public void setContentCustomDimension9(String value) {
        values.put("content.customDimension.9", value);
    }

    public void setContentCustomDimension10(String value) {
        values.put("content.customDimension.10", value);
    }

    public void setDeviceOsVersion(String value) {
        values.put("device.osVersion", value);
    }
}
