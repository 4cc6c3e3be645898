/*
 * Two-argument function, with its method named apply3, that may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R>
{
  R apply3(T1 t1, T2 t2) throws Throwable;
}
