/*
 * Two modes passed to ConsentHandler, telling it whether to bypass or handle a request.
 */
package app.consent3

enum class ConsentHandling {
    BYPASS, HANDLE
}
