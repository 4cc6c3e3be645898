package app.injection;

/**
 * Marks a value that a reentrant provider call leaves in place of a real instance;
 * DoubleCheckProvider does not compare it against the factory's result.
 */
public final class ReentrantMarker {
}
