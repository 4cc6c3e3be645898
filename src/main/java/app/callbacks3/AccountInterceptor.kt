package app.callbacks3

/**
 * The owner that `CallbackRunner` keeps (its `this$0`). Its callers call no member of it.
 */
interface AccountInterceptor
