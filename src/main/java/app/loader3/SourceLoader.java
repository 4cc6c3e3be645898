/*
 * Loads the media list for an authentication state directly from ProgramCache.loadMedia, passing
 * the constructor's linkStatus as programStatus.
 */
package app.loader3;

import android.content.Context;

import app.auth3.AuthenticationState;
import app.data.ProgramCache;
import app.loader.BaseAsyncTaskLoader;

import java.util.List;

public final class SourceLoader extends BaseAsyncTaskLoader<List<?>> {
    public AuthenticationState source;
    public int programStatus = 0;

    public SourceLoader(Context context, AuthenticationState source, int linkStatus) {
        super(context);
        this.source = source;
        this.programStatus = linkStatus;
    }

    @Override
    public List<?> loadInBackground() {
        // Whatever loadMedia returns, including null, reaches the caller unchanged.
        return ProgramCache.loadMedia(source, programStatus);
    }


}
