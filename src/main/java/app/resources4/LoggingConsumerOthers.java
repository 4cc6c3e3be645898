/*
 * Accepts values from config-loading chains and does per-type handling chosen by an integer: type
 * 1 takes a Map, types 2 and 3 a Disposable, type 5 a Throwable. The same object serves as both
 * consumer interfaces it implements.
 */
package app.resources4;

import io.reactivex.Single;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;

import app.util.function.ThrowingConsumer;

import java.util.Locale;
import java.util.Map;

/** Cases of the merged class LoggingConsumer whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class LoggingConsumerOthers implements ThrowingConsumer, io.reactivex.functions.Consumer {

    /**
     * Shared instances for types 1, 2, 3 and 5, created once in the static block.
     */
    public static final LoggingConsumerOthers CONFIG_LOADED;
    public static final LoggingConsumerOthers ON_SUBSCRIBE;
    public static final LoggingConsumerOthers ON_RESUBSCRIBE;
    public static final LoggingConsumerOthers ON_FAILURE_IGNORED;
    public final int type;

    static {
        CONFIG_LOADED = new LoggingConsumerOthers(1);
        ON_SUBSCRIBE = new LoggingConsumerOthers(2);
        ON_RESUBSCRIBE = new LoggingConsumerOthers(3);
        ON_FAILURE_IGNORED = new LoggingConsumerOthers(5);
    }

    /**
     * Any int is accepted, but a type with no case makes accept do nothing.
     */
    public LoggingConsumerOthers(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch casts its argument. A value of another type throws ClassCastException
        // inside the consumer.
        switch (this.type) {
            case 1: {
                // A null passes the cast, but map.size() then throws NullPointerException. For
                // cases 2, 3 and 5 a null simply returns.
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
            case 5: {
                Throwable throwable = (Throwable) obj;
                return;
            }
        }
    }
}
