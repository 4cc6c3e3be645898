/*
 * Builds StateSaver instances from save and restore lambdas, and defaultSaver passes values
 * through unchanged in both directions.
 */
package app.state

object SaverFactory {
    fun <Original, Saveable> createSaver(
        save: SaverScope.(original: Original) -> Saveable?,
        restore: (saveable: Saveable) -> Original
    ): StateSaver<Original, Saveable> = object : StateSaver<Original, Saveable> {
        // Runs the save lambda with the receiving SaverScope as its receiver.
        override fun SaverScope.save(value: Original): Saveable? = save.invoke(this, value)
        fun restore(value: Saveable): Original = restore.invoke(value)
    }

    val defaultSaver: StateSaver<Any?, Any> =
        createSaver(save = { it }, restore = { it })
}
