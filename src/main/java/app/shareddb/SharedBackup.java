/*
 * Declares creating and restoring a backup, plus supplying an Android Context.
 */
package app.shareddb;

import android.content.Context;

public interface SharedBackup {

    void createBackup();
    void restoreBackup();
    void setContext(Context context);
}
