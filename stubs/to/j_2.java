// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.QueryBuilder.
// All of it is in to.QueryBuilder, the same class under the app's other name.
package to;

import org.greenrobot.greendao.AbstractDao;

public class j_2<T> extends QueryBuilder<T> {

    public j_2(AbstractDao<T, ?> dao) {
        super(dao);
    }
}
