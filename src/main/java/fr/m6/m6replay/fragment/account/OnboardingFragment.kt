/*
 * Shows onboarding pages in a ViewPager with a circle indicator and auto-advances each page after
 * its item's duration. Observed page items build the adapter, which reports back through
 * onPageLoaded. Every advance goes through scheduleNextPage, which cancels the pending one and
 * reposts only when resumed, initially loaded and untouched. Selection, touch release, resume and
 * initial load reschedule; pause and touch down cancel.
 */
package fr.m6.m6replay.fragment.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import fr.m6.m6replay.adapter.OnboardingAdapter
import fr.m6.m6replay.feature.account.fragment.BaseAccountFragment
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.R
import kotlin.LazyThreadSafetyMode

class OnboardingFragment : BaseAccountFragment(), OnboardingAdapter.PageLoadListener {

    companion object {

        /**
         * Returns true if the screen is enabled.
         */
        val isEnabled: Boolean = BundleProvider.exists("json/onboarding.json")
    }

    /**
     * Widgets of the inflated view plus per-view auto-advance state, living from onCreateView
     * until onDestroyView.
     */
    private class ViewHolder(view: View) {

        /**
         * Set once the currently shown page reports loaded; no advance is scheduled before that.
         */
        var isInitialPageLoaded = false
        /**
         * True between touch down and up or cancel on the pager, blocking auto-advance.
         */
        var isViewPagerTouched = false

        val skipButton: TextView? = view.findViewById(R.id.onboarding_skip_button)
        val pager: ViewPager = view.findViewById(R.id.onboarding_pager)
        val pageIndicator: CirclePageIndicator = view.findViewById(R.id.onboarding_indicator)
        val loginButton: View? = view.findViewById(R.id.login_button)
        val registerButton: View? = view.findViewById(R.id.register_button)

        var adapter: OnboardingAdapter? = null
    }

    private var viewHolder: ViewHolder? = null
    /**
     * Lazy without synchronization, so it must be touched from one thread only.
     */
    private val viewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(OnboardingViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.pageItems.observe(viewLifecycleOwner, Observer { pageList ->
            viewHolder?.let {
                val adapter = OnboardingAdapter(pageList, this)
                it.adapter = adapter
                it.pager.adapter = adapter
                it.pager.setPageTransformer(false, adapter)
                // Fewer than 4 pages keeps 2 off-screen pages per side, so e.g. 3 pages all stay
                // loaded; otherwise 1.
                it.pager.offscreenPageLimit = if (pageList.size < 4) 2 else 1
                it.pageIndicator.setViewPager(it.pager)

                // Begin cycle
                scheduleNextPage()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_panel_onboarding, container, false).also { view ->
            val holder = ViewHolder(view)
            holder.skipButton?.let {
                it.setOnClickListener {
                    dismissAll()
                }
                it.visibility = if (isSkippable()) View.VISIBLE else View.GONE
            }
            holder.loginButton?.setOnClickListener {
                navigateToLogin(true)
            }
            holder.registerButton?.setOnClickListener {
                navigateToRegister(null, true)
            }
            holder.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    scheduleNextPage()
                }
            })
            // Touch down cancels the pending advance; release or cancel reschedules it.
            holder.pager.setOnTouchListener { v, event ->
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        holder.isViewPagerTouched = true
                        helper.handler.removeCallbacks(goToNextPageRunnable)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        holder.isViewPagerTouched = false
                        scheduleNextPage()
                    }
                }
                // Returning false leaves the event to the pager so swiping still works.
                false
            }
            viewHolder = holder
        }
    }

    override fun onDestroyView() {
        // With the holder gone, the posted runnable and scheduleNextPage do nothing.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onPageLoaded(position: Int) {
        // Only the first load of the page being shown starts the cycle; other loads are ignored.
        viewHolder?.let { holder ->
            if (!holder.isInitialPageLoaded && position == holder.pager.currentItem) {
                holder.isInitialPageLoaded = true

                scheduleNextPage()
            }
        }
    }

    override fun onPause() {
        helper.handler.removeCallbacks(goToNextPageRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        scheduleNextPage()
    }

    /**
     * Cancels first so at most one advance is pending; e.g. a 3000 ms duration posts the advance
     * 3000 ms later.
     */
    private fun scheduleNextPage() {
        helper.handler.removeCallbacks(goToNextPageRunnable)

        viewHolder?.let { holder ->
            if (isResumed && holder.isInitialPageLoaded && !holder.isViewPagerTouched) {
                holder.adapter?.let {
                    val duration = it.items[holder.pager.currentItem].duration
                    // A zero or negative duration leaves that page without auto-advance.
                    if (duration > 0) {
                        helper.handler.postDelayed(goToNextPageRunnable, duration)
                    }
                }
            }
        }
    }

    /**
     * Moves the pager one page forward, wrapping to the first; does nothing without a view or
     * pages.
     */
    private val goToNextPageRunnable: Runnable = Runnable {
        viewHolder?.pager?.let {
            val itemCount = it.adapter?.count ?: 0
            if (itemCount > 0) {
                // 4 pages at index 3 gives (3+1)%4 = 0; the change fires onPageSelected, which
                // schedules the next advance.
                it.currentItem = (it.currentItem + 1) % itemCount
            }
        }
    }
}
