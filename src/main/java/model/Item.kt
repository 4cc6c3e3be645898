package model

/**
 * The item that `app.bundle.ServiceBundle`'s provider gives. Its callers call no member of it.
 */
interface Item
