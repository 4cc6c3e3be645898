package storiesconfig

/**
 * Implemented by NoOpStoriesConfig. Its callers call no member of it.
 */
interface StoriesConfig
