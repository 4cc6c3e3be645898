// Stand-in for androidx.webkit's ConditionallySupportedFeature (androidx.webkit:webkit), which no registry here serves:
// a WebView feature known by its public name, which the device may or may not support.
package androidx.webkit.internal;

public interface ConditionallySupportedFeature {
    String getPublicFeatureName();

    boolean isSupported();
}
