package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.VectorEnabledTintResources;

/**
 * Layout inflater factory for a Service, which has no AppCompat delegate: inflates views as
 * AppCompat does in an activity, so framework widgets become their AppCompat versions. A null
 * result leaves the view to the inflater.
 */
public class ServiceLayoutInflaterFactory implements LayoutInflater.Factory2 {

    private final AppCompatViewInflater mViewInflater = new AppCompatViewInflater();

    @Override
    public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return mViewInflater.createView(parent, name, context, attrs, false, false, true,
                VectorEnabledTintResources.shouldBeUsed());
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
