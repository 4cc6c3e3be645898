package fr.m6.m6replay.helper.intent;

import android.content.pm.ResolveInfo;

/**
 * Tells which resolved activities ChooserHelper keeps in a chooser.
 */
public interface ResolveInfoFilter {
    boolean filter(ResolveInfo resolveInfo);
}
