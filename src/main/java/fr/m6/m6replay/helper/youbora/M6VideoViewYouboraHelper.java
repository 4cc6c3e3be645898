/*
 * Concrete helper that fits the video-view analytics plugin into the shared start and stop flow by
 * passing the assembled option map straight to the plugin's constructor.
 */
package fr.m6.m6replay.helper.youbora;

import android.content.Context;

import com.npaw.youbora.plugins.PluginGeneric;
import com.npaw.youbora.plugins.PluginM6VideoView;

import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;

import java.util.Map;

public class M6VideoViewYouboraHelper extends AbstractV5YouboraHelper {

    public M6VideoViewYouboraHelper(Context context, MediaUnit mediaUnit, PlayableLiveUnit liveUnit) {
        super(context, mediaUnit, liveUnit);
    }

    @Override
    public PluginGeneric createPlugin(Map pluginOptions) {
        return new PluginM6VideoView(pluginOptions);
    }
}
