/*
 * Builds one reporter for a barker item. Returning null makes BarkerReporterCreator skip it.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public interface BarkerReporterFactory {

    Reporter create(Context context, Service service, MediaUnit mediaUnit);
}
