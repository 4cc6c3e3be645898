// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// The agent's wrappers around BitmapFactory: each does the plain call.
package com.newrelic.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import java.io.InputStream;

public class BitmapFactoryInstrumentation {
    public static Bitmap decodeStream(InputStream stream, Rect outPadding, BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(stream, outPadding, options);
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    public static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(pathName, options);
    }
}
