/*
 * Backs the EPG screen. load publishes the top-navigation entries at once and takes the current
 * moment in the time zone from TimeRepository. Then, on the IO dispatcher, it asks a pager built
 * for the channel block to load from that moment and posts the outcome to channelsLiveData.
 */
package com.obnomex.feature.epg.presentation

import event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obnomex.feature.epg.domain.Channel
import com.obnomex.feature.epg.domain.GetTopNavEntriesUseCase

import java.time.Instant
import java.time.ZonedDateTime

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import outcome.Outcome

import resources.EpgDefaults

import paging.EpgPagerFactory

import com.obnomex.utils.coroutines.DispatcherProvider

import fr.m6.m6replay.feature.time.api.TimeRepository

import topnav.TopNavEntry

class EpgViewModel @Inject constructor(
    private val epgPagerFactory: EpgPagerFactory,
    private val dispatcher: DispatcherProvider,
    private val timeRepository: TimeRepository,
    private val getTopNavEntries: GetTopNavEntriesUseCase,
) : ViewModel() {
    /**
     * Replaced on every load. It shares viewModelScope's job, so its coroutines are cancelled when
     * the ViewModel is cleared.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Shows the default entries until load replaces them.
     */
    val entriesLiveData = MutableLiveData<List<TopNavEntry>>(EpgDefaults.initialEntries)
    val eventLiveData: MutableLiveData<Event<Any>> = MutableLiveData()

    /** The channels of today's grid, or the error that stopped their loading. */
    val channelsLiveData = MutableLiveData<Outcome<List<Channel>>>()

    /** Loads today's grid of the channel block [channel], in the time zone the app keeps. */
    fun load(channel: String) {
        scope = CoroutineScope(viewModelScope.coroutineContext + dispatcher.io)
        // This sets value rather than calling postValue, so load must run on the main thread.
        entriesLiveData.value = getTopNavEntries.buildEntries()
        val today = ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeRepository.currentTimeMillis()), timeRepository.getTimeZone().toZoneId())
        scope.launch {
            // postValue is needed here because this block runs on the IO dispatcher.
            channelsLiveData.postValue(epgPagerFactory.create(channel).load(today))
        }
    }
}
