package analytics2

import android.content.Context
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program

/**
 * Supplies the label and title strings for home, service and program pages. Every method returns a
 * non-null String, so an implementation must return a value even when the service or program gives
 * nothing to show.
 */
interface LabelProvider {

    /**
     * Gets the label describing the given home section.
     *
     * @param context the context.
     *
     * @return the label.
     */
    fun buildHomeLabel(context: Context): String

    /**
     * Gets the section label related to the given service.
     *
     * @param context the context.
     * @param service the service.
     *
     * @return the title for the given service.
     */
    fun buildServiceLabel(context: Context, service: Service): String

    /**
     * Gets the section title related to the given program.
     *
     * @param context the context.
     * @param program the program.
     *
     * @return the title for the given program.
     */
    fun buildProgramLabel(context: Context, program: Program): String

    /**
     * @param context the context.
     * @param program the program.
     *
     * @return the page title for the given program.
     */
    fun buildProgramTitle(context: Context, program: Program): String

    /**
     * @param context the context.
     * @param service the service.
     *
     * @return the page title for the given service.
     */
    fun buildServiceTitle(context: Context, service: Service, serviceName: String): String

    /**
     * @param context the context.
     * @param service the service.
     *
     * @return the page subtitle for the given service.
     */
    fun buildServiceSubtitle(context: Context, service: Service, serviceName: String): String
}
