/*
 * Vertical block inflated with a title and a container. setPack writes the message into the title
 * and replaces the container's children with one image view per operator, each showing a logo
 * drawable built from that operator's logo path.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.sso.data.model.Operator;

import java.util.List;

public class PremiumSubscriptionOperators extends LinearLayout {
    public TextView operatorTitle;
    public ViewGroup flexbox;

    public PremiumSubscriptionOperators(Context context) {
        super(context);
        init(context);
    }

    public PremiumSubscriptionOperators(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PremiumSubscriptionOperators(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflated into this view, so the lookups below find the title and the container among its
        // children.
        LayoutInflater.from(context).inflate(LayoutResources.premium_subscription_pack_information_operator, this, true);
        setOrientation(VERTICAL);
        operatorTitle = (TextView) findViewById(ViewIds.operator_title);
        flexbox = (ViewGroup) findViewById(ViewIds.flexbox);
    }

    /**
     * The operators that offer the pack: the message as title, then each operator's coloured logo.
     */
    public void setPack(List<Operator> operators, String message) {
        operatorTitle.setText(message);
        // Clearing first makes repeated calls replace the logos instead of appending to them; an
        // empty list leaves only the title.
        flexbox.removeAllViews();
        for (Operator operator : operators) {
            // Each operator gets a fresh builder, so no path carries over from the previous logo.
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setPath(operator.getLogoPath(true));
            ImageView logo = new ImageView(getContext());
            logo.setImageDrawable(builder.build());
            flexbox.addView(logo);
        }
    }
}
