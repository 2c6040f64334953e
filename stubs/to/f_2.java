// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.DeleteQuery. It
// wraps a greenDAO delete query and hands the shrunk letter members that the code calls on to it.
package to;

import org.greenrobot.greendao.query.DeleteQuery;

public class f_2<T> {

    private final DeleteQuery<T> query;

    public f_2(DeleteQuery<T> query) {
        this.query = query;
    }

    /** executeDeleteWithoutDetachingEntities() */
    public void e() {
        query.executeDeleteWithoutDetachingEntities();
    }
}
