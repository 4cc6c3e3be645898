/*
 * Single-argument function whose apply may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingFunction<T, R>
{
  R apply(T value) throws Throwable;
}
