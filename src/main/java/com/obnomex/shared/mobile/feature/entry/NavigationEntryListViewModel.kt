/*
 * Holds the state of the navigation entry list screen. updateTarget stores the target, title and
 * entries, turns them into a loading or error request and pushes it into stateSubject. The state
 * pipeline loads that request, maps it to a UI state and exposes the result as LiveData.
 * Subscriptions are kept in compositeDisposable and cleared in onCleared, which first reports a
 * settings close when the last target was Settings.
 */
package com.obnomex.shared.mobile.feature.entry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.component.layout.domain.usecase.GetNavigationEntryUseCase
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import com.obnomex.feature.debugmenu.domain.ShouldEnableDebugMenuUseCase
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import entrylist.NavigationEntryListResourceManager

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import livedata.toLiveData

class NavigationEntryListViewModel @Inject constructor(
    val getNavigationEntryUseCase: GetNavigationEntryUseCase,
    val shouldEnableDebugMenu: ShouldEnableDebugMenuUseCase,
    val navigationEntryListResourceManager: NavigationEntryListResourceManager,
    val taggingPlan: LayoutTaggingPlan,
    val settingsTaggingPlan: SettingsTaggingPlan,
) : ViewModel() {

    /**
     * The last target passed to updateTarget; onCleared checks it to decide whether to report that
     * the settings screen closed.
     */
    var target: Target.App? = null
    var title: String? = null
    var entries: List<NavigationEntry>? = null

    val compositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject keeps no past values, so a request pushed while nothing is subscribed is
     * lost.
     */
    val stateSubject = PublishSubject.create<EntryListState>()

    // Every pushed request is loaded, mapped to a UI state and exposed as LiveData
    val state = stateSubject
        .switchMapSingle(EntryListLoader(this))
        .map(EntryListUiStateMapper(this, 1))
        .onErrorReturn(EntryListErrorMapper(this))
        .toLiveData(compositeDisposable, true)
    val events = MutableLiveData<Any>()

    override fun onCleared() {
        // Checked against the stored target, so the report depends only on the most recent
        // updateTarget call; with no call it stays null and nothing is reported.
        if (target is Target.App.Settings) {
            settingsTaggingPlan.reportSettingsClosed()
        }
        // clear disposes the pipeline subscriptions but, unlike dispose, lets the container accept
        // new ones.
        compositeDisposable.clear()
    }

    /**
     * Null entries select the error state. For example, updateTarget(settingsTarget, "Foo", null)
     * pushes EntryListErrorState(settingsTarget, true, "Foo"), while a non-null list pushes
     * EntryListLoadingState("Foo", list, true).
     */
    fun updateTarget(target: Target.App, title: String?, entries: List<NavigationEntry>?) {
        // The fields are set before onNext, which delivers synchronously, so anything reading them
        // during the emission sees the new values.
        this.target = target
        this.title = title
        this.entries = entries

        val isSettingsTarget = target is Target.App.Settings
        val state = entries?.let {
            EntryListLoadingState(title, it, isSettingsTarget)
        } ?: EntryListErrorState(target, isSettingsTarget, title)
        stateSubject.onNext(state)
    }
}
