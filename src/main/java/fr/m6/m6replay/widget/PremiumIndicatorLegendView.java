package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fr.m6.m6replay.model.Theme;

/**
 * The legend under the premium indicator of a pack's subscription page, written in the pack theme's text colour.
 */
public class PremiumIndicatorLegendView extends AppCompatTextView {

    public PremiumIndicatorLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTheme(Theme theme) {
        setTextColor(theme.getT1Color());
    }
}
