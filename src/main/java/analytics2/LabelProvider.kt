package analytics2

import android.content.Context
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program

/**
 * Supplies the label and title strings for home, service and program pages. A method returns null
 * when the implementation has no value for the page.
 */
interface LabelProvider {

    /**
     * Gets the label describing the given home section.
     *
     * @param context the context.
     *
     * @return the label, or null.
     */
    fun buildHomeLabel(context: Context): String?

    /**
     * Gets the section label related to the given service.
     *
     * @param context the context.
     * @param service the service.
     *
     * @return the title for the given service, or null.
     */
    fun buildServiceLabel(context: Context, service: Service): String?

    /**
     * Gets the section title related to the given program.
     *
     * @param context the context.
     * @param program the program.
     *
     * @return the title for the given program, or null.
     */
    fun buildProgramLabel(context: Context, program: Program): String?

    /**
     * @param context the context.
     * @param program the program.
     *
     * @return the page title for the given program.
     */
    fun buildProgramTitle(context: Context, program: Program): String?

    /**
     * @param context the context.
     * @param service the service.
     *
     * @return the page title for the given service.
     */
    fun buildServiceTitle(context: Context, service: Service, folderCode: String): String?

    /**
     * @param context the context.
     * @param service the service.
     *
     * @return the page subtitle for the given service.
     */
    fun buildServiceSubtitle(context: Context, service: Service, folderCode: String): String?
}
