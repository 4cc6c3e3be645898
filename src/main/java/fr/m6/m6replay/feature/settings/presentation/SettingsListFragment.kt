package fr.m6.m6replay.feature.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollevia.common.util.DebugLog

import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.feature.settings.model.SettingsListItem
import fr.m6.m6replay.feature.settings.usecase.GetSettingsListItemsUseCase
import fr.m6.m6replay.fragment.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import toothpick.Toothpick

/**
 * The settings list. Its parent fragment, when it implements [Callbacks], is told of each item
 * selected; with selection enabled, the selected details entry stays marked.
 */
class SettingsListFragment : BaseFragment(), SettingsListAdapter.Callbacks {

    /**
     * Implemented by the parent fragment; isSelectionEnabled is read again on every selection.
     */
    interface Callbacks {
        val isSelectionEnabled: Boolean

        /**
         * The list always passes the chosen item, though the parameter admits null.
         */
        fun onSettingsListItemSelected(item: SettingsListItem?)
    }

    /**
     * Set by Toothpick in onCreate; it must not be used before then.
     */
    @Inject
    lateinit var getSettingsListItemsUseCase: GetSettingsListItemsUseCase

    /**
     * Created with the fragment, so it outlives each view; onViewCreated submits a fresh list into
     * it every time a view is made.
     */
    private val adapter = SettingsListAdapter(this)

    /**
     * Holds the running load so onDestroyView can stop it; null while no view exists.
     */
    private var disposable: Disposable? = null

    /**
     * Read fresh on each use, so it is null when there is no parent fragment or the parent does
     * not implement Callbacks.
     */
    private val callbacks: Callbacks?
        get() = parentFragment as? Callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the use case is set before onViewCreated runs.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list view is built in code with no layout file; it scrolls vertically.
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items load on an io thread and reach the adapter on the main thread; a failure is only
        // logged and the list stays as it was.
        disposable = getSettingsListItemsUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.submitList(it) }, DebugLog::printStackTrace)
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so no list is submitted once the view is gone; a new view
        // starts a new load.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onSettingsListItemSelected(item: SettingsListItem) {
        // Only a details screen stays selected; links and dialogs open over the list.
        if (item is SettingsListItem.FragmentItem && callbacks?.isSelectionEnabled == true) {
            // Every row is redrawn with the selection payload, so both the old and the new
            // selected rows update their mark without a full rebind.
            adapter.selectedItem = item
            adapter.notifyItemRangeChanged(0, adapter.itemCount, SettingsListAdapter.SELECTION_PAYLOAD)
        }
        // The parent hears of every item, links and dialogs included, whether or not selection is
        // enabled.
        callbacks?.onSettingsListItemSelected(item)
    }
}
