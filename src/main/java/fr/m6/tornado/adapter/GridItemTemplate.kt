/*
 * Delegates every template member to baseTemplate except view, supplied directly.
 */
package fr.m6.tornado.adapter

import android.view.View
import fr.m6.tornado.template.TornadoTemplate

class GridItemTemplate(baseTemplate: TornadoTemplate, override val view: View) :
    TornadoTemplate by baseTemplate
