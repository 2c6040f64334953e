// Adapter to greenDAO 3.3.0: the app's name for org.greenrobot.greendao.query.QueryBuilder in the
// shrunk package (to.j_2 is the shrunk name of the same class, and the only one made). It is a
// greenDAO QueryBuilder, with the shrunk letter members that the code calls, each handing on to
// greenDAO's method; built queries come back as the shrunk query types.
package to;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class QueryBuilder<T> extends org.greenrobot.greendao.query.QueryBuilder<T> {

    protected QueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** This builder as the shrunk type; every instance is one. */
    private j_2<T> self() {
        return (j_2<T>) this;
    }

    /** build() */
    public i_2<T> d() {
        return new i_2<T>(build());
    }

    /** buildCount() */
    public e_2<T> e() {
        return new e_2<T>(buildCount());
    }

    /** buildDelete() */
    public f_2<T> f() {
        return new f_2<T>(buildDelete());
    }

    /** distinct() */
    public j_2<T> m() {
        distinct();
        return self();
    }

    /** join(Class, Property) */
    public <J> g_2<T, J> o(Class<J> destinationEntityClass, Property destinationProperty) {
        return new g_2<T, J>(join(destinationEntityClass, destinationProperty));
    }

    /** join(Property, Class, Property) */
    public <J> g_2<T, J> p(Property sourceProperty, Class<J> destinationEntityClass, Property destinationProperty) {
        return new g_2<T, J>(join(sourceProperty, destinationEntityClass, destinationProperty));
    }

    /** stringOrderCollation(String) */
    public j_2<T> A(String collation) {
        stringOrderCollation(collation);
        return self();
    }

    /** count() */
    public long k() {
        return count();
    }

    /** limit(int) */
    public j_2<T> r(int limit) {
        limit(limit);
        return self();
    }

    /** list() */
    public List<T> s() {
        return list();
    }

    /** orderAsc(Property...) */
    public j_2<T> w(Property... properties) {
        orderAsc(properties);
        return self();
    }

    /** orderDesc(Property...) */
    public j_2<T> y(Property... properties) {
        orderDesc(properties);
        return self();
    }

    /** orderRaw(String) */
    public j_2<T> z(String rawOrder) {
        orderRaw(rawOrder);
        return self();
    }

    /** unique() */
    public T B() {
        return unique();
    }

    /** where(WhereCondition, WhereCondition...) */
    public j_2<T> C(WhereCondition cond, WhereCondition... condMore) {
        where(cond, condMore);
        return self();
    }

    /** whereOr(WhereCondition, WhereCondition, WhereCondition...) */
    public j_2<T> D(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        whereOr(cond1, cond2, condMore);
        return self();
    }
}
