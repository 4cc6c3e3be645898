// Stand-in for the NPAW Youbora ExoPlayer 2 plugin
// (com.npaw.youbora.plugins.exoplayer2.PluginExoplayer2), which no registry here serves. See
// PluginGeneric.
package com.npaw.youbora.plugins.exoplayer2;

import com.npaw.youbora.plugins.PluginGeneric;
import java.util.Map;

public class PluginExoplayer2 extends PluginGeneric {
    public PluginExoplayer2(Map<?, ?> options) {
        super(options);
    }

    @Override
    protected String getPluginName() {
        return "ExoPlayer2";
    }
}
