// Stand-in for the app maker's GIKit library (not served anywhere; see README "Stand-ins").
package com.grepix.gikit;

/**
 * Answer of {@link GIKit#chkJsn(GIKitListener)}. Kotlin callers override with non-null Any, so
 * the parameters carry no nullness annotations.
 */
public interface GIKitListener {
    void success(Object data);

    void error(Object error);
}
