// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.AbstractDaoMaster,
// with the shrunk letter members that the code uses, each handing on to greenDAO's member.
package po;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public abstract class b_2 extends AbstractDaoMaster {

    /** db */
    protected final Database a;

    /** daoConfigMap */
    protected final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> c;

    public b_2(Database db, int schemaVersion) {
        super(db, schemaVersion);
        this.a = this.db;
        this.c = this.daoConfigMap;
    }

    /** registerDaoClass(Class) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void a(Class daoClass) {
        registerDaoClass(daoClass);
    }
}
