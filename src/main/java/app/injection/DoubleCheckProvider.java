package app.injection;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation which lazily initializes its values using the double-check
 * idiom for instances storage.
 *
 * @param <T> the type of object this object provides.
 */
public final class DoubleCheckProvider<T> implements Provider<T> {
    /**
     * This sentinel differs from anything a factory returns, so a null result is still stored and
     * the factory is not called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    /**
     * Volatile so that the first read in get(), done without the lock, sees a value stored by
     * another thread.
     */
    public volatile Object objectToReturn = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * If a recursive call already stored a real value, the outer result must be that same
     * instance. UNINITIALIZED and ReentrantMarker values are not compared.
     */
    public static Object checkReentrantResult(Object oldInstance, Object newInstance) {
        boolean isReentrant = oldInstance != UNINITIALIZED && !(oldInstance instanceof ReentrantMarker);
        if (isReentrant && oldInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning"
                    + " different results: " + oldInstance + " & " + newInstance + ". This is likely due"
                    + " to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public final T get() {
        // 读两次实例属性，如果快速读取的时候(factory.get)，其他的线程设置了instance
        // 那么我们只要返回instance就可以，因为instance只会被设置一次，并且不会变化
        Object localInstance = objectToReturn;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                localInstance = objectToReturn;

                if (localInstance == UNINITIALIZED) {
                    // 使用factory来创建对象，比如可能是T t = new T();
                    localInstance = factory.get();

                    // This is read again after factory.get() because a reentrant call on the same
                    // thread may have stored a value while the factory ran.
                    final Object currentInstance = objectToReturn;
                    checkReentrantResult(currentInstance, localInstance);

                    // 此时，factory.get()中，可能已经设置了instance实例
                    objectToReturn = localInstance;

                    // 至此，我们已经拿到了instance，并且设置了instance
                    // 切断对于factory的引用
                    // Null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    factory = null;
                }
            }
        }

        @SuppressWarnings("unchecked")
        T value = (T) localInstance;
        return value;
    }
}
