// Stand-in for the NPAW Youbora v6 ad flags (com.npaw.youbora.lib6.adapter), which no registry
// here serves: the playback flags of an ad adapter, plus whether an ad has been initiated.
package com.npaw.youbora.lib6.adapter;

public class AdFlags extends PlaybackFlags {
    private boolean adInitiated;

    public boolean isAdInitiated() {
        return adInitiated;
    }

    public void setAdInitiated(boolean adInitiated) {
        this.adInitiated = adInitiated;
    }

    @Override
    public void reset() {
        super.reset();
        adInitiated = false;
    }
}
