package fr.m6.m6replay.feature.home.presentation.viewmodel

import collections.ListConverter

/**
 * Stateless mapper that hands the entry list straight to ListConverter.convert.
 */
object ListMapFunction : Function1<List<@JvmSuppressWildcards Any>, Any?> {
  override fun invoke(entries: List<@JvmSuppressWildcards Any>) =
    ListConverter.convert(entries)
}
