// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.Query. It wraps
// a greenDAO query and hands the shrunk letter members that the code calls on to it.
package to;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class i_2<T> {

    private final Query<T> query;

    public i_2(Query<T> query) {
        this.query = query;
    }

    /** forCurrentThread() */
    public i_2<T> f() {
        return new i_2<T>(query.forCurrentThread());
    }

    /** list() */
    public List<T> g() {
        return query.list();
    }

    /** listLazy() */
    public h_2<T> i() {
        return new h_2<T>(query.listLazy());
    }

    /** setParameter(int, Object) */
    public i_2<T> k(int index, Object parameter) {
        query.setParameter(index, parameter);
        return this;
    }
}
