/*
 * Four-argument function, with its method named apply2, that may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingFunction4<T1, T2, T3, T4, R>
{
  R apply2(T1 t1, T2 t2, T3 t3, T4 t4) throws Throwable;
}
