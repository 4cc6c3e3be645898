package stories

/**
 * Implemented by NoOpStoriesLayoutDataInterceptor. Its callers call no member of it.
 */
interface StoriesLayoutDataInterceptor
