// Stand-in for the NPAW Youbora smart switch callback
// (com.npaw.plugin.smartswitch.YouboraSmartSwitchCallback), which no registry here serves. The code
// only holds it; no member of it is called.
package com.npaw.plugin.smartswitch;

public interface YouboraSmartSwitchCallback {
}
