package app.resources4;

import app.data.TvProgramCache;

import app.util.function.ThrowingConsumer;

import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Three shared instances, each choosing its behaviour by type. They hold no other state, so one
 * instance can serve any number of subscriptions.
 */
public final class LoggingConsumer implements ThrowingConsumer, io.reactivex.functions.Consumer {

    public static final LoggingConsumer ERROR_HANDLER;
    public static final LoggingConsumer ON_ERROR_IGNORED;
    public static final LoggingConsumer CLEAR_TV_PROGRAMS;
    public final int type;

    static {
        ERROR_HANDLER = new LoggingConsumer(0);
        ON_ERROR_IGNORED = new LoggingConsumer(4);
        CLEAR_TV_PROGRAMS = new LoggingConsumer(6);
    }

    /**
     * Types 0 and 4 select their own branch. Any other value, including 6, takes the default branch
     * that clears the program cache.
     */
    public LoggingConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch casts its argument. A value of another type throws ClassCastException
        // inside the consumer.
        switch (this.type) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                Logger.getLogger(LoggingConsumer.class.getName()).log(Level.WARNING, "Subscription error", throwable);
                return;
            }
            case 4: {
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
