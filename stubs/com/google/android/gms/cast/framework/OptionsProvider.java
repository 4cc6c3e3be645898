// Stand-in for OptionsProvider of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: the app's class that gives the cast options.
package com.google.android.gms.cast.framework;

import android.content.Context;
import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
