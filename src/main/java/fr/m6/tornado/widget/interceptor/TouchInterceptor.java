/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package fr.m6.tornado.widget.interceptor;

public interface TouchInterceptor {
}
