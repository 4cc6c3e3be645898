/*
 * Loads, in the background, the result of TvProgramCache.getTvPrograms called with true, and
 * returns it unchanged.
 */
package app.loader3;

import android.content.Context;

import app.data.TvProgramCache;

import app.loader.BaseAsyncTaskLoader;

public final class BooleanLoader extends BaseAsyncTaskLoader
{
    public BooleanLoader(Context context) {
        super(context);
    }

    @Override
    public final Object loadInBackground()
    {
        return TvProgramCache.getTvPrograms(true);
    }
}
