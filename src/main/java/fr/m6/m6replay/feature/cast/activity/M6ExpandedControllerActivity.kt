/*
 * Extends the Cast expanded controller activity. After the base onCreate, it rereads the
 * configured button types and rebinds the rewind and forward slots through zzzr, and its options
 * menu adds a media route item that is passed to CastButtonFactory. The slot types come from the
 * CastExpandedController style, and each slot position matches an entry of zzzi.
 */
package fr.m6.m6replay.feature.cast.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.R.styleable
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import hu.welnovik.android.rtlmost.R
import java.lang.ref.WeakReference
import java.util.Locale

class M6ExpandedControllerActivity : ExpandedControllerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // There are four slots, and any slot the style leaves unfilled keeps the empty type and is
        // not bound.
        val buttonType = IntArray(4) { R.id.cast_button_type_empty }

        val attrs = obtainStyledAttributes(null, styleable.CastExpandedController, R.attr.castExpandedControllerStyle, R.style.CastExpandedController)
        // Index 9 may reference an array of button type ids; 0 means none, so all four slots stay
        // empty, and an array longer than four is cut to its first four entries.
        val resId = attrs.getResourceId(9, 0)
        if (resId != 0) {
            val typedArray = attrs.resources.obtainTypedArray(resId)
            var count = typedArray.length()
            if (count > 4) {
                count = 4
            }
            for (index in 0 until count) {
                buttonType[index] = typedArray.getResourceId(index, R.id.cast_button_type_empty)
            }
            typedArray.recycle()
        }
        attrs.recycle()

        for ((index, buttonTypeValue) in buttonType.withIndex()) {
            if (buttonTypeValue == R.id.cast_button_type_rewind_30_seconds) {
                // A null view at that slot is skipped, so no binding is made for it.
                zzzi[index]?.let {
                    zzzr.bindViewToRewind(it, 15000)
                }
            } else if (buttonTypeValue == R.id.cast_button_type_forward_30_seconds) {
                zzzi[index]?.let {
                    zzzr.bindViewToForward(it, 15000)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.cast, menu)
        Assertions.checkMainThread("Must be called from the main thread.")
        val item: MenuItem = menu.findItem(R.id.media_route_menu_item)
                ?: throw IllegalArgumentException(String.format(Locale.ROOT, "menu doesn't contain a menu item whose ID is %d.", R.id.media_route_menu_item))
        // An IllegalArgumentException from these calls is rethrown with a message naming the
        // missing action provider.
        try {
            CastButtonFactory.zza(this, item)
            CastButtonFactory.zzkc.add(WeakReference(item))
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException(String.format(Locale.ROOT, "menu item with ID %d doesn't have a MediaRouteActionProvider.", R.id.media_route_menu_item))
        }

        return true
    }
}
