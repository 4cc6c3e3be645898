package service

/**
 * The Retrofit API of `ServiceServer` (the middleware's service requests). Written from its one caller, which
 * names it and calls none of its requests, so it declares none.
 */
interface ServiceModel
