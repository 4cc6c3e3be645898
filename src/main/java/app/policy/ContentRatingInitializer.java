/*
 * Builds one process-wide ContentRatingManager. It opens the Toothpick scope keyed by the
 * application context, installs a ContentRatingModule built from the given refs, and keeps the
 * manager it resolves in a static field.
 */
package app.policy;

import android.content.Context;

import app.di.ContentRatingModule;

import kotlin.coroutines.CoroutineContext;

import java.util.Collection;

import toothpick.Scope;
import toothpick.Toothpick;

public final class ContentRatingInitializer
implements CoroutineContext.Key {
    public static boolean initialized;
    public static ContentRatingManager manager;
    public static final ContentRatingInitializer INSTANCE;

    static {
        ContentRatingInitializer contentRatingInitializer;
        INSTANCE = contentRatingInitializer = new ContentRatingInitializer();
    }

    public static void init(Context context, Collection refs) {
        // Later calls return at once, so refs given after the first init are ignored. The flag is
        // set only after the manager resolves.
        if (initialized) return;
        Scope scope = Toothpick.openScope(context.getApplicationContext());
        ContentRatingModule contentRatingModule = new ContentRatingModule(scope, refs);
        scope.installModules(contentRatingModule);
        manager = scope.getInstance(ContentRatingManager.class);
        initialized = true;
    }
}
