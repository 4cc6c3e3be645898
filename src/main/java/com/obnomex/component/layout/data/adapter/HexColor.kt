/*
 * Moshi qualifier annotation marking JSON values that need a matching qualified adapter.
 */
package com.obnomex.component.layout.data.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class HexColor
