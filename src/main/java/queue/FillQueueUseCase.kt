package queue

/**
 * Implemented by MobileFillLocalMediaItemQueueUseCase. Its callers call no member of it.
 */
interface FillQueueUseCase
