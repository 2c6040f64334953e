// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.Join. It wraps
// a greenDAO join and hands the shrunk letter members that the code calls on to it.
package to;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.WhereCondition;

public class g_2<SRC, DST> {

    private final Join<SRC, DST> join;

    public g_2(Join<SRC, DST> join) {
        this.join = join;
    }

    /** where(WhereCondition, WhereCondition...) */
    public g_2<SRC, DST> a(WhereCondition cond, WhereCondition... condMore) {
        join.where(cond, condMore);
        return this;
    }
}
