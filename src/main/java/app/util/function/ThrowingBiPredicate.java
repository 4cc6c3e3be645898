/*
 * Two-argument predicate whose test may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2>
{
  boolean test(T1 t1, T2 t2) throws Throwable;
}
