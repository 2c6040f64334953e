// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.CountQuery. It
// wraps a greenDAO count query and hands the shrunk letter members that the code calls on to it.
package to;

import org.greenrobot.greendao.query.CountQuery;

public class e_2<T> {

    private final CountQuery<T> query;

    public e_2(CountQuery<T> query) {
        this.query = query;
    }

    /** count() */
    public long d() {
        return query.count();
    }
}
