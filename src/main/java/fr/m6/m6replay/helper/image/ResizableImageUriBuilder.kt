/*
 * Adds no members, only narrowing the recursive self type to resizable builders.
 */
package fr.m6.m6replay.helper.image

interface ResizableImageUriBuilder<T : ResizableImageUriBuilder<T>> : ImageUriBuilder<T> {

}
