/*
 * Hosts an operator-specific resolution screen and removes itself by popping the activity's back
 * stack when nothing needs resolving. In onCreate it observes the view model's operator detector
 * status. An unknown operator, an operator whose TV box cannot be detected, or one whose TV box is
 * confirmed all close it. Otherwise it asks the current operator validator for a fragment matching
 * the resolution code and shows it in the container of its layout, closing if none comes back.
 */
package fr.m6.m6replay.feature.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import fr.m6.m6replay.common.inject.injectedViewModels
import fr.m6.m6replay.feature.operator.OperatorDetectorStatus
import fr.m6.m6replay.fragment.BaseFragment

import hu.welnovik.android.rtlmost.R

class OperatorCastResolutionFragment : BaseFragment() {
    private val viewModel by injectedViewModels<OperatorCastResolutionViewModel>()

    fun close() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A retained instance is not recreated on configuration changes, so this observation is
        // set up only once for its lifetime.
        setRetainInstance(true)

        viewModel.operatorDetectorStatus.observe(this, Observer { status ->
            when (val detectorStatus = status!!) {
                is OperatorDetectorStatus.UnknownOperator -> close()

                is OperatorDetectorStatus.KnownOperator -> {
                    when {
                        !detectorStatus.isTvBoxDetectable -> {
                            close()
                        }
                        // hasTvBox is nullable; only an explicit true closes, so false and null
                        // both go on to resolution.
                        detectorStatus.hasTvBox == true -> {
                            close()
                        }
                        else -> {
                            // A null resolution code or a missing validator yields no fragment,
                            // which leads to close below.
                            val resolutionFragment = detectorStatus.resolutionCode?.let {
                                viewModel.operatorDetector.currentOperatorValidator?.getResolutionFragment(it)
                            }

                            if (resolutionFragment != null) {
                                // commitNow attaches the child immediately inside the observer
                                // callback instead of on a later frame.
                                childFragmentManager.beginTransaction()
                                        .replace(R.id.container, resolutionFragment)
                                        .commitNow()
                            } else {
                                close()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.operator_cast_resolution_fragment, container, false)
    }
}
