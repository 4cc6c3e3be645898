// Stand-in for Adobe Primetime's media player (com.adobe.mediacore.DefaultMediaPlayer), which no
// registry here serves. A player engine: it is made and held; the code calls nothing else on it.
package com.adobe.mediacore;

import android.content.Context;

public class DefaultMediaPlayer {
    private final Context context;
    private final boolean useHardwareDecoder;

    private DefaultMediaPlayer(Context context, boolean useHardwareDecoder) {
        this.context = context;
        this.useHardwareDecoder = useHardwareDecoder;
    }

    public static DefaultMediaPlayer create(Context context, boolean useHardwareDecoder) {
        return new DefaultMediaPlayer(context, useHardwareDecoder);
    }

    public Context getContext() {
        return context;
    }

    public boolean isHardwareDecoderUsed() {
        return useHardwareDecoder;
    }
}
