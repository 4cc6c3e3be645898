package app.bundle2;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListImpl {
    public final LocaleList platformList;

    /**
     * The cast happens at construction, so an argument that is not a LocaleList fails here rather
     * than later.
     */
    public LocaleListWrapper(Object localeList) {
        platformList = (LocaleList) localeList;
    }

    @Override
    public Object getPlatformList() {
        return this.platformList;
    }

    @Override
    public Locale getFirstMatch(String[] ids) {
        return platformList.getFirstMatch(ids);
    }

    @Override
    public Locale get(int index) {
        return platformList.get(index);
    }

    @Override
    public int size() {
        return platformList.size();
    }

    @Override
    public String toString() {
        return platformList.toString();
    }

    /**
     * @param other a {@link LocaleListImpl}
     * @return Returns true iff the platform list of the other object equals this one.
     */
    @Override
    public boolean equals(Object other) {
        // Throws ClassCastException if other is not a LocaleListImpl. Against a legacy list, whose
        // platform list is null, the result is false.
        return platformList.equals(((LocaleListImpl) other).getPlatformList());
    }

    /**
     * @return Returns the hash code of the platform list.
     */
    @Override
    public int hashCode() {
        return platformList.hashCode();
    }
}
