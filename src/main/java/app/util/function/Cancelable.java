package app.util.function;

/**
 * A cancelable function class which is used to cancel an ongoing operation.
 */
@FunctionalInterface
public interface Cancelable
{
  /**
   * cancel may throw any Throwable, so callers must handle checked exceptions.
   */
  void cancel() throws Throwable;
}
