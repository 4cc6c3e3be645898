package fr.m6.tornado.template.factory

import android.content.Context

import fr.m6.tornado.template.TornadoTemplate

/**
 * Gives the template factory for a template id.
 */
interface TemplateFactoryFactory {

    fun getTemplateType(templateId: String?): Int

    fun create(context: Context, templateType: Int): TemplateFactory<TornadoTemplate>?

    fun create(context: Context, templateId: String?): TemplateFactory<TornadoTemplate>?
}
