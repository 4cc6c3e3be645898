/*
 * Checks whether the live programme of one service can be cast and shows the matching dialog
 * content. Once the view exists, the view model fetches the service's current TV programme on the
 * IO scheduler and then runs a castability check on that programme, and both results are delivered
 * on the main thread. Each stage shows the loader when it subscribes and hides it when it ends. A
 * failed stage falls back to showing content without a castability verdict.
 */
package app.cast.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.cast.usecase.LiveCastabilityErrorType
import com.obnomex.feature.cast.domain.viewmodel.CastabilityViewModel
import com.obnomex.feature.cast.presentation.dialog.CastDialog
import fr.m6.m6replay.feature.cast.widget.dialog.CastableLive
import fr.m6.m6replay.feature.cast.widget.dialog.Live
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CastableDialog : CastDialog() {
    private val viewModel: CastabilityViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private var service: Service = Service.getDefaultService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the default service when the arguments are missing or carry no service.
        service = arguments?.getParcelable(ARG_SERVICE) ?: Service.getDefaultService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local copy, so the callbacks below use the service as read at this point.
        val service = this.service

        viewModel.getCurrentTvProgram(service)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<TvProgram> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable?.add(d)
                    showLoading()
                }

                override fun onError(error: Throwable) {
                    hideLoading()
                    // If the programme cannot be fetched, plain Live content for the service is
                    // shown, and no castability check runs.
                    showContent(Live(service))
                }

                override fun onSuccess(program: TvProgram) {
                    // No subscribeOn is applied here, so the check is subscribed on the main
                    // thread that delivers this onSuccess. The observeOn only makes sure the
                    // result comes back on the main thread.
                    viewModel.checkCastability(program)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<LiveCastabilityErrorType> {
                            override fun onSubscribe(d: Disposable) {
                                compositeDisposable?.add(d)
                                showLoading()
                            }

                            override fun onError(error: Throwable) {
                                hideLoading()
                                // A failed check still shows the programme as CastableLive, but
                                // through showContent rather than showCastableContent.
                                showContent(CastableLive(program))
                            }

                            override fun onSuccess(error: LiveCastabilityErrorType) {
                                hideLoading()
                                // NONE shows the programme as castable, GEOLOC closes the dialog
                                // and TYPE_NOT_ALLOWED swaps in a LiveErrorDialog carrying the
                                // programme. Any other value leaves the loader hidden and shows
                                // nothing else.
                                when (error) {
                                    LiveCastabilityErrorType.NONE -> {
                                        showCastableContent(CastableLive(program))
                                    }
                                    LiveCastabilityErrorType.GEOLOC -> {
                                        dismissDialog()
                                    }
                                    LiveCastabilityErrorType.TYPE_NOT_ALLOWED -> {
                                        showFragment(LiveErrorDialog().apply {
                                            arguments = Bundle().apply {
                                                // LiveErrorDialog reads this key with !!, so it has
                                                // to be set here.
                                                putParcelable(LiveErrorDialog.ARG_CASTABLE_LIVE, CastableLive(program))
                                            }
                                        })
                                    }
                                    else -> {
                                        // nothing.
                                    }
                                }
                            }
                        })
                }
            })
    }

    companion object CastableDialogCompanion {
        private const val ARG_SERVICE = "ARG_SERVICE"
    }
}
