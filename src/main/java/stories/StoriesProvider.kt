package stories

/**
 * Implemented by NoOpStoriesProvider. Its callers call no member of it.
 */
interface StoriesProvider
