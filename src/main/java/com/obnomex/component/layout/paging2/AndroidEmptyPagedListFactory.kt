/*
 * Injectable, argument-free implementation of app.block2.PagedListFactory, imported here under the
 * alias EmptyPagedListFactory.
 */
package com.obnomex.component.layout.paging2

import app.block2.PagedListFactory as EmptyPagedListFactory

import javax.inject.Inject

internal class AndroidEmptyPagedListFactory @Inject constructor() : EmptyPagedListFactory
