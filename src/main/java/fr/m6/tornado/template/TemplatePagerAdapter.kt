/*
 * Feeds a ViewPager by inflating one layout per page, wrapping it in a template and letting the
 * binder fill it with that page's item. The template is the page key: isViewFromObject matches
 * pages to it by view identity, and destroyItem binds null into it before removing its view. A
 * null item list gives zero pages.
 */
package fr.m6.tornado.template

import fr.m6.tornado.util.partialIfNotNull

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import fr.m6.tornado.template.binder.TemplateBinder

class TemplatePagerAdapter<Item>(private val items: List<Item>?,
                                 private val layoutId: Int,
                                 private val templateCreator: (view: View) -> TornadoTemplate,
                                 templateBinder: TemplateBinder<in Item>,
                                 private val onItemPrimaryActionClickListener: ((item: Item) -> Unit)?,
                                 private val onItemSecondaryActionClickListener: ((item: Item, action: Int) -> Unit)?) :
        PagerAdapter() {

    private val templateBinder = templateBinder as TemplateBinder<Item>

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Inflated without attaching, so the view is added only after binding and removed again by
        // destroyItem.
        val view = LayoutInflater.from(collection.context).inflate(layoutId, collection, false)
        val template = templateCreator(view)

        val item = items?.get(position)
        templateBinder.bind(item,
                template,
                onItemPrimaryActionClickListener.partialIfNotNull(item),
                onItemSecondaryActionClickListener.partialIfNotNull(item))
        collection.addView(view)
        // Returned as the page key; destroyItem and isViewFromObject cast it back to
        // TornadoTemplate.
        return template
    }

    override fun destroyItem(collection: ViewGroup, position: Int, template: Any) {
        template as TornadoTemplate
        templateBinder.bind(null,
                template,
                onItemPrimaryActionClickListener.partialIfNotNull(null),
                onItemSecondaryActionClickListener.partialIfNotNull(null))
        collection.removeView(template.view)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === (`object` as TornadoTemplate).view
    }

    override fun getCount(): Int = items?.size ?: 0
}
