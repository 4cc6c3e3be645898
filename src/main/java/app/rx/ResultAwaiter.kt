package app.rx

import a60.a_2
import diagnostics.ExceptionReporter

// Blocks until completion; true if it completed, false if it failed.
fun a_2.awaitBoolean(): Boolean {
    return o(ExceptionReporter::printStackTrace).B(true).y(false).e()
}
