package com.obnomex.component.image.interceptor

/**
 * Error reported when an image is too big.
 */
class ImageTooBigException(message: String) : Exception(message)
