package net.grandcentrix.thirtyinch.callonmainthread;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.util.AbstractInvocationHandler;

/**
 * {@link InvocationHandler} which wraps a View and routes void {@link TiView} methods annotated
 * with {@link CallOnMainThread} to the main thread.
 * <p>
 *
 * @param <V>
 *         the interface which needs to be "threadified" to call {@link TiView} methods
 *         on the main thread
 *
 * @see CallOnMainThread
 */
@SuppressWarnings("WeakerAccess")
public final class CallOnMainThreadInvocationHandler<V> extends AbstractInvocationHandler {

    /**
     * Bound to the main looper at construction, so posted calls run on the main thread whichever
     * thread builds the proxy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final V mView;

    public CallOnMainThreadInvocationHandler(final V view) {
        mView = view;
    }

    @Override
    public Object handleInvocation(final Object proxy, final Method method, final Object[] args)
            throws Throwable {
        try {
            final Class<?> methodDeclaringClass = method.getDeclaringClass();
            // Object methods run on this handler, so toString comes from the override below and
            // equals and hashCode compare handlers, not views.
            if (methodDeclaringClass == Object.class) {
                // this handler can be used for other classes than only TiView s. so we need
                // gracefully handle when TiView.toString() and others are called
                return method.invoke(CallOnMainThreadInvocationHandler.this, args);
            }

            // Already on the main thread: call directly and return the real result.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                //Method Invoked on Main Thread
                return method.invoke(mView, args);
            }

            final boolean returnTypeIsVoid = method.getReturnType().equals(void.class);
            // Posting would lose the return value, so non-void calls stay on the calling thread.
            if (!returnTypeIsVoid) {
                // return type is NOT void, so the result is needed:
                // call the view from the current thread and simply pass through.
                return method.invoke(mView, args);
            }

            if (!TiView.class.isAssignableFrom(methodDeclaringClass)) {
                // it is not a TiView at all. It's some other random interface
                // execute call from current thread and pass through
                return method.invoke(mView, args);
            }

            final CallOnMainThread annotation = method.getAnnotation(CallOnMainThread.class);
            final boolean isCallOnMainThread = annotation != null;
            if (!isCallOnMainThread) {
                // method not annotated with @CallOnMainThread,
                // call it from the current thread
                return method.invoke(mView, args);
            }

            // The call is queued and this returns null at once; the view runs later, and its
            // exceptions surface on the main thread, never to the caller.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(mView, args);
                    } catch (InvocationTargetException e) {
                        // mutate InvocationTargetException to RuntimeException so it can
                        // be thrown again on the main thread in an UncaughtExceptionHandler
                        e.printStackTrace();
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // Rethrows the view's own exception rather than the reflection wrapper, so callers see
            // the original type.
            throw e.getCause();
        } catch (IllegalAccessException e) {
            throw e;
        }
    }

    @Override
    public String toString() {
        return "MainThreadProxy@" + Integer.toHexString(hashCode()) + "-" + mView.toString();
    }
}
