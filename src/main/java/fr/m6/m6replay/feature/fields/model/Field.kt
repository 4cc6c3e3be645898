package fr.m6.m6replay.feature.fields.model

import fr.m6.m6replay.feature.fields.domain.model.FormItem
import java.util.EnumSet

/**
 * Defines a field, This class is the base class for a generic field
 */
abstract class Field : FormItem() {

    /**
     * The screens in which the field is displayed
     */
    abstract val screens: EnumSet<FormFlow>
}
