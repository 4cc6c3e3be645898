package request

/**
 * A JSON request; `json.JsonResponse` is one of its listeners. Its callers call no member of either.
 */
interface JsonRequest {
    interface Listener
}
