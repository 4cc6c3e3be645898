/*
 * Builds a placeholder drawable for a service: a BundleDrawable whose default drawable is the
 * small header logo, with an optional path and a background color taken from the service theme. It
 * reports its current bounds as its intrinsic size, or -1 (none) while the bounds are empty.
 */
package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.m6.m6replay.model.Service;

public class ServicePlaceHolderDrawable extends BundleDrawable {

    private ServicePlaceHolderDrawable(Context context) {
        super(context);
    }

    @Override
    public int getIntrinsicWidth() {
        return !getBounds().isEmpty() ? getBounds().width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return !getBounds().isEmpty() ? getBounds().height() : -1;
    }

    public static class Builder {

        private ServicePlaceHolderDrawable mBundleDrawable;

        public Builder(Context context) {
            mBundleDrawable = new ServicePlaceHolderDrawable(context);

            HeaderLogo headerLogo = HeaderLogoHandler.INSTANCE.createHeaderLogo(context, HeaderLogoType.TYPE_SMALL);
            Drawable drawable = headerLogo != null ? headerLogo.getDrawable() : null;

            mBundleDrawable.setDefaultDrawable(drawable);
        }

        public ServicePlaceHolderDrawable.Builder path(String path) {
            mBundleDrawable.setPath(path);
            return this;
        }

        public ServicePlaceHolderDrawable.Builder service(Service service) {
            mBundleDrawable.setBgColor(Service.getTheme(service).getC2Color());
            return this;
        }

        public ServicePlaceHolderDrawable create() {
            final ServicePlaceHolderDrawable drawable = mBundleDrawable;
            // create hands the drawable out and drops the builder's reference, so one builder
            // yields one drawable; any later call on the builder throws a NullPointerException.
            mBundleDrawable = null;
            drawable.loadBitmap();
            return drawable;
        }
    }
}
