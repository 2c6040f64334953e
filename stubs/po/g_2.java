// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.Property. It is a
// greenDAO Property (DaoConfig finds it among a DAO's Properties), with the shrunk letter members
// that the code calls, each handing on to greenDAO's member.
package po;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class g_2 extends Property {

    /** columnName */
    public final String e;

    public g_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        this.e = columnName;
    }

    /** eq(Object) */
    public WhereCondition a(Object value) {
        return eq(value);
    }

    /** in(Collection) */
    public WhereCondition c(java.util.Collection<?> values) {
        return in(values);
    }

    /** isNull() */
    public WhereCondition e() {
        return isNull();
    }

    /** like(String) */
    public WhereCondition g(String value) {
        return like(value);
    }

    /** notEq(Object) */
    public WhereCondition h(Object value) {
        return notEq(value);
    }

    /** notIn(Collection) */
    public WhereCondition i(java.util.Collection<?> values) {
        return notIn(values);
    }
}
