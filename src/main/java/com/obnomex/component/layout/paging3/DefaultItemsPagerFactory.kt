/*
 * Injectable ItemsPagerFactory implementation that keeps a GetBlockUseCase as a private property.
 */
package com.obnomex.component.layout.paging3

import com.obnomex.component.layout.domain.usecase.GetBlockUseCase

import paging.ItemsPagerFactory

import javax.inject.Inject

class DefaultItemsPagerFactory @Inject constructor(private val getBlock: GetBlockUseCase) : ItemsPagerFactory
