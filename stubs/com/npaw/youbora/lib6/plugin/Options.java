// Stand-in for the NPAW Youbora v6 options (com.npaw.youbora.lib6.plugin.Options), which no
// registry here serves: the account code and the offline switch, kept as set.
package com.npaw.youbora.lib6.plugin;

public class Options {
    private String accountCode;
    private boolean offline;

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
}
