/*
 * Exposes the SqlOpenHelper that an implementation forwards its calls to.
 */
package app.async;

import app.sqlite.SqlOpenHelper;

public interface DelegateProvider2 {
    SqlOpenHelper getDelegate();
}
