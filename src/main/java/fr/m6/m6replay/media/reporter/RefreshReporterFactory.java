/*
 * Builds one refresh reporter. A null result is skipped by RefreshReporterCreator.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.replay.MediaUnit;

public interface RefreshReporterFactory {

    Reporter create(Context context, MediaUnit mediaUnit);
}
