/*
 * Supplies AbstractRandomImpl with the calling thread's ThreadLocalRandom, fetched again on each
 * read of random.
 */
package random

import app.random.AbstractRandomImpl
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider :
    AbstractRandomImpl() {

    override val random: Random get() = (ThreadLocalRandom.current())
}
