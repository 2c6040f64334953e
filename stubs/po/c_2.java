// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.AbstractDaoSession,
// with the shrunk letter members that the code calls, each handing on to greenDAO's method (the
// letters follow the alphabetical order of greenDAO's names: a delete ... j update). The
// session's database comes back as qo.a_2, the shrunk Database type.
package po;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class c_2 extends AbstractDaoSession {

    public c_2(Database db) {
        super(db);
    }

    /** delete(T) */
    public <T> void a(T entity) {
        delete(entity);
    }

    /** getDatabase() */
    public qo.a_2 c() {
        return getDatabase();
    }

    /** insert(T) */
    public <T> long d(T entity) {
        return insert(entity);
    }

    /** insertOrReplace(T) */
    public <T> long e(T entity) {
        return insertOrReplace(entity);
    }

    /** queryBuilder(Class) */
    @SuppressWarnings("unchecked")
    public <T> to.j_2<T> f(Class<T> entityClass) {
        return new to.j_2<T>((AbstractDao<T, ?>) getDao(entityClass));
    }

    /** refresh(T) */
    public <T> void g(T entity) {
        refresh(entity);
    }

    /** runInTx(Runnable) */
    public void i(Runnable runnable) {
        runInTx(runnable);
    }

    /** update(T) */
    public <T> void j(T entity) {
        update(entity);
    }

    @Override
    public qo.a_2 getDatabase() {
        return qo.a_2.of(super.getDatabase());
    }
}
