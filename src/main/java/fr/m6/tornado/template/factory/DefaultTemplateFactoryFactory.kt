package fr.m6.tornado.template.factory

import android.content.Context

import androidx.collection.SimpleArrayMap

import fr.m6.tornado.template.TornadoTemplate

/**
 * Implementation of [TemplateFactoryFactory] mapping template ids to template factory creators.
 */
class DefaultTemplateFactoryFactory private constructor(private val map: SimpleArrayMap<String, (Context) -> TemplateFactory<TornadoTemplate>>) :
    TemplateFactoryFactory {

    /**
     * A template type is the key's index in the map. A null or unknown id yields map.size(), one
     * past the last valid index.
     */
    override fun getTemplateType(templateId: String?) =
        map.indexOfKey(templateId).let {
            if (it >= 0) it else map.size()    // Unknown template ids map to map.size(), for which no factory is created
        }

    /**
     * Only map.size() gives null. Any other type runs the creator at that index on each call.
     */
    override fun create(context: Context, templateType: Int): TemplateFactory<TornadoTemplate>? =
        if (templateType == map.size()) {
            null
        }
        else {
            map.valueAt(templateType)(context)
        }

    override fun create(context: Context, templateId: String?) =
        create(context, getTemplateType(templateId))

    /**
     * Collects id-to-creator pairs. Adding an id that is already present replaces its creator.
     */
    internal class Builder {
        private val map = SimpleArrayMap<String, (Context) -> TemplateFactory<TornadoTemplate>>()

        @Suppress("UNCHECKED_CAST")
        fun addTemplateFactory(templateId: String, creator: (Context) -> TemplateFactory<out TornadoTemplate>) =
            apply {
                map.put(
                    templateId,
                    // Use an unchecked cast to voluntarily erase the type constraint
                    creator as (Context) -> TemplateFactory<TornadoTemplate>
                )
            }

    }
}
