/*
 * Value supplier whose get may throw any Throwable, checked exceptions included.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingSupplier<T>
{
  T get() throws Throwable;
}
