package app.contract

import util.function.Task2

/**
 * Declares no members of its own beyond those of Task2.
 */
interface ReplayContract : Task2
