package app.resources4;

import io.reactivex.Single;

import app.data.TvProgramCache;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;

import app.util.function.ThrowingConsumer;

import java.util.Optional;

import java.util.Locale;
import java.util.Map;

/**
 * Seven shared instances, each choosing its behaviour by type. They hold no other state, so one
 * instance can serve any number of subscriptions.
 */
public final class LoggingConsumer implements ThrowingConsumer, io.reactivex.functions.Consumer {

    public static final LoggingConsumer ERROR_HANDLER;
    public static final LoggingConsumer CONFIG_LOADED;
    public static final LoggingConsumer ON_SUBSCRIBE;
    public static final LoggingConsumer ON_RESUBSCRIBE;
    public static final LoggingConsumer ON_ERROR_IGNORED;
    public static final LoggingConsumer ON_FAILURE_IGNORED;
    public static final LoggingConsumer CLEAR_TV_PROGRAMS;
    public final int type;

    static {
        ERROR_HANDLER = new LoggingConsumer(0);
        CONFIG_LOADED = new LoggingConsumer(1);
        ON_SUBSCRIBE = new LoggingConsumer(2);
        ON_RESUBSCRIBE = new LoggingConsumer(3);
        ON_ERROR_IGNORED = new LoggingConsumer(4);
        ON_FAILURE_IGNORED = new LoggingConsumer(5);
        CLEAR_TV_PROGRAMS = new LoggingConsumer(6);
    }

    /**
     * Types 0 to 5 select their own branch. Any other value, including 6, takes the default branch
     * that clears the program cache.
     */
    public LoggingConsumer(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch casts its argument. A value of another type throws ClassCastException
        // inside the consumer.
        switch (this.type) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 1: {
                Map map = (Map) obj;
                Single cache = ConfigLoaderImpl.EMPTY_MAP_CACHE;
                String.format(Locale.US, "Loaded remote config (%d keys)", Integer.valueOf(map.size()));
                return;
            }
            case 2: {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                Single cache = ConfigLoaderImpl.EMPTY_MAP_CACHE;
                return;
            }
            case 3: {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                Single cache = ConfigLoaderImpl.EMPTY_MAP_CACHE;
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 5: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            // The whole cache is cleared on every emission, whatever the Optional holds, whether
            // empty or present.
            default: {
                Optional optional = (Optional) obj;
                TvProgramCache.tvProgramsByChannel.clear();
                return;
            }
        }
    }
}
