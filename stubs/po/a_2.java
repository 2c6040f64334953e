// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.AbstractDao. All of
// it is in po.AbstractDao, the same class under the app's other name.
package po;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(DaoConfig config) {
        super(config);
    }

    public a_2(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }
}
