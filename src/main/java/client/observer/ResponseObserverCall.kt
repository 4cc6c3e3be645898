package client.observer

/**
 * A call that keeps the request of originCall but carries the given content as its response body.
 */
class ResponseObserverCall(client: q40.a_2, content: p50.f_2, originCall: r40.a_2) : r40.a_2(client) {

    init {
        // Replacing p and q here means the rest of the chain reads the delegates, not the origin's
        // objects.
        val observedRequest = ObservedRequestDelegate(this, originCall.d())
        p = observedRequest

        val container = ObservedResponse(this, content, originCall.e())
        q = container
    }

}
