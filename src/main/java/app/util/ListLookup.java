/*
 * Returns true when a job user has a settings key equal to the name and a creation time of zero. A
 * null list or an empty name gives false.
 */
package app.util;

import app.director.database.JobUser;
import app.util2.StringUtils;

import java.util.List;

public abstract class ListLookup {

    public static boolean containsNameWithZeroId(List<JobUser> list, String name) {
        if (list != null && StringUtils.isNotEmpty(name)) {
            for (JobUser item : list) {
                if (item.getCreatedAt() == 0 && name.equals(item.getSettingsKey())) {
                    return true;
                }
            }
        }

        return false;
    }
}
