package usecase

/**
 * Marks a use case that produces a T when run. Its implementations declare no common member: each
 * one is called through its own entry point.
 */
interface Task<out T>
