// Adapter to greenDAO 3.3.0: the app's name for org.greenrobot.greendao.query.Query in the shrunk
// package (to.i_2 is the shrunk name of the same class, and the only one made). It wraps a greenDAO
// query and hands the members that the code calls, greenDAO's and the shrunk letters, on to it.
package to;

import java.util.List;

public abstract class Query<T> {

    private final org.greenrobot.greendao.query.Query<T> query;

    protected Query(org.greenrobot.greendao.query.Query<T> query) {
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

    /** unique() */
    public T l() {
        return query.unique();
    }

    /** setParameter(int, Object) */
    public i_2<T> k(int index, Object parameter) {
        query.setParameter(index, parameter);
        return (i_2<T>) this;
    }
}
