package plugins;

import app.util.function.ThrowingConsumer;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Reports an error that could not be delivered: null becomes a NullPointerException, known bug
 * types pass unchanged, and anything else is wrapped in UndeliverableException. The result goes to
 * the installed handler if there is one, otherwise to the current thread's uncaught exception
 * handler.
 */
public final class RxErrorPlugins {
    public static volatile ThrowingConsumer<? super Throwable> errorHandler;

    public static void reportError(Throwable e) {
        // The volatile field is read once, so a handler swapped during the call does not split the
        // null check from the call.
        ThrowingConsumer<? super Throwable> errorHandler = RxErrorPlugins.errorHandler;
        if (e == null) {
            e = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (!((e instanceof OnErrorNotImplementedException)
                || (e instanceof MissingBackpressureException)
                || (e instanceof IllegalStateException)
                || (e instanceof NullPointerException)
                || (e instanceof IllegalArgumentException)
                || (e instanceof CompositeException))) {
            // Errors that are not known bug types are wrapped before delivery
            e = new UndeliverableException(e);
        }

        if (errorHandler != null) {
            try {
                errorHandler.accept(e);
                return;
            } catch (Throwable ex) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ex);
            }
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }
}
