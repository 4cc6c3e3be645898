/*
 * A ViewPager whose touch interception and dispatch are both routed through a
 * TouchInterceptorHelper built around this view. The view implements TouchIntercepted to expose
 * the parent ViewPager handling as separate methods. The listener setters only forward to the
 * helper.
 */
package fr.m6.tornado.widget.interceptor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager
import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener
import fr.m6.m6replay.widget.interceptor.OnInterceptTouchEventListener
import fr.m6.m6replay.widget.interceptor.TouchIntercepted
import fr.m6.m6replay.widget.interceptor.TouchInterceptorHelper

class TouchInterceptorViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs), TouchInterceptor, TouchIntercepted {

    //region Properties

    private val helper = TouchInterceptorHelper(this)

    //endregion

    //region TouchEvent pipeline

    override fun onInterceptTouchEvent(event: MotionEvent) = helper.onInterceptTouchEvent(event)
    override fun dispatchTouchEvent(event: MotionEvent) = helper.dispatchTouchEvent(event)

    //endregion

    //region TouchInterceptor

    fun setOnDispatchTouchEventListener(listener: OnDispatchTouchEventListener?) {
        // Null is accepted here and passed on to the helper.
        helper.setOnDispatchTouchEventListener(listener)
    }

    fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener?) {
        helper.setOnInterceptTouchEventListener(listener)
    }

    //endregion

    //region TouchIntercepted

    override fun superOnInterceptTouchEvent(event: MotionEvent) = super.onInterceptTouchEvent(event)
    /**
     * These call the ViewPager implementations directly, because calling the overridden methods
     * instead would route the event back into the helper.
     */
    override fun superDispatchTouchEvent(event: MotionEvent) = super.dispatchTouchEvent(event)

    //endregion

}
