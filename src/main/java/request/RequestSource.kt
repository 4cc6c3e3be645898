package request

/**
 * The source that `json.JsonResponse` keeps. Its callers call no member of it.
 */
interface RequestSource
