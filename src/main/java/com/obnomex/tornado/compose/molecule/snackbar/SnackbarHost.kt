package com.obnomex.tornado.compose.molecule.snackbar

import com.obnomex.tornado.compose.molecule.SnackbarHostState

/**
 * Host of the snackbar that [snackbarHostState] holds: the snackbar shown now, or null when none is
 * shown. Compose is served to no build here (see the ComposeView stand-in under stubs/), so nothing
 * draws it.
 */
fun SnackbarHost(snackbarHostState: SnackbarHostState): SnackbarHostState.SnackbarData? =
    snackbarHostState.currentSnackbarData.value
