/*
 * Single-argument predicate whose test may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingPredicate<T>
{
  boolean test(T value) throws Throwable;
}
