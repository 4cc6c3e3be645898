package com.obnomex.feature.epg.presentation

import event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.feature.epg.domain.GetTopNavEntriesUseCase

import javax.inject.Inject

import tn0.r2_2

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
    private lateinit var scope: r2_2

    /**
     * Starts with EpgDefaults.initialEntries, so observers get a value before any entries are
     * built.
     */
    val entriesLiveData = MutableLiveData<List<TopNavEntry>>(EpgDefaults.initialEntries)
    /**
     * Created without a value, so observers receive nothing until one is set.
     */
    val eventLiveData: MutableLiveData<Event<Any>> = MutableLiveData()
}
