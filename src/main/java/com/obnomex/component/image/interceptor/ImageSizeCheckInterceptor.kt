package com.obnomex.component.image.interceptor

import android.graphics.drawable.BitmapDrawable
import coil.request.ErrorResult as Failure
import coil.request.ImageRequest
import coil.request.ImageResult as Response
import coil.request.SuccessResult as Success
import coil.intercept.Interceptor.Chain
import coil.intercept.Interceptor
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import com.obnomex.utils.logging.StackTraceTaggingPlan

/**
 * A safety net interceptor returning a failed response, to avoid OOM errors, when the decoded bitmap
 * byte count reaches MAX_IMAGE_BYTE_COUNT.
 */
class ImageSizeCheckInterceptor @Inject constructor(
    private val stackTraceTaggingPlan: StackTraceTaggingPlan
) : Interceptor {

    override suspend fun intercept(chain: Chain): Response {
        return try {
            val response = chain.proceed(chain.request)
            when (response) {
                is Failure -> response
                is Success -> {
                    val drawable = response.drawable
                    // Only bitmap drawables are measured; other drawables pass through. The limit
                    // is inclusive.
                    if (drawable is BitmapDrawable && drawable.bitmap.byteCount >= MAX_IMAGE_BYTE_COUNT) {
                        val error = ImageTooBigException("Image exceeds the maximum weight allowed: byte count of ${drawable.bitmap.byteCount} exceeds $MAX_IMAGE_BYTE_COUNT")
                        stackTraceTaggingPlan.report(error, emptyMap())
                        failure(chain.request, error)
                    } else {
                        response
                    }
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any other exception from the rest of the chain is reported and turned into a failure
            // instead of propagating.
            stackTraceTaggingPlan.report(error, emptyMap())
            failure(chain.request, error)
        }
    }

    /**
     * The failure's drawable is the request's error drawable (its error drawable, error resource id
     * or default error).
     */
    private fun failure(request: ImageRequest, throwable: Throwable): Failure {
        return Failure(
            request.error,
            request,
            throwable
        )
    }

    private companion object {
        /**
         * 104857600 = 100 × 1024 × 1024, i.e. 100 MiB.
         */
        const val MAX_IMAGE_BYTE_COUNT = 104857600
    }
}
