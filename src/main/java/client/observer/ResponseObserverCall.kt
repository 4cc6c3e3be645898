/*
 * Builds a client call that keeps another call's request and response metadata but serves the
 * given body channel; both wrappers point back at this new call.
 */
package client.observer

class ResponseObserverCall(client: io.ktor.client.HttpClient, content: io.ktor.utils.io.ByteReadChannel, originCall: io.ktor.client.call.HttpClientCall) : io.ktor.client.call.HttpClientCall(client) {

    init {
        val observedRequest = ObservedRequestDelegate(this, originCall.request)
        request = observedRequest

        val container = ObservedResponse(this, content, originCall.response)
        response = container
    }

}
