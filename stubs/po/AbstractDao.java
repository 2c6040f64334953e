// Adapter to greenDAO 3.3.0: the app's name for org.greenrobot.greendao.AbstractDao in the shrunk
// package (po.a_2 is the shrunk name of the same class), with the shrunk letter members that the
// code calls, each handing on to greenDAO's method.
//
// A DAO overrides either the shrunk hooks (b, d, e, o, C, O, P, Q, X) or greenDAO's own abstract
// methods; greenDAO's methods are implemented here by calling the shrunk hooks, so a DAO written
// against either form works. greenDAO 3.3 also asks a DAO for hasKey, which the shrunk API lacks:
// it is answered from getKey, as save() decided before hasKey existed.
package po;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public abstract class AbstractDao<T, K> extends org.greenrobot.greendao.AbstractDao<T, K> {

    public AbstractDao(DaoConfig config) {
        super(config);
    }

    public AbstractDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    // Shrunk hooks. A DAO that overrides greenDAO's methods instead never reaches these.

    /** attachEntity(T) */
    protected void b(T entity) {
        super.attachEntity(entity);
    }

    /** bindValues(SQLiteStatement, T) */
    protected void d(SQLiteStatement stmt, T entity) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no SQLiteStatement");
    }

    /** bindValues(DatabaseStatement, T) */
    protected void e(qo.b_2 stmt, T entity) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no DatabaseStatement");
    }

    /** getKey(T) */
    protected K o(T entity) {
        throw new UnsupportedOperationException(getClass().getName() + " reads no key");
    }

    /** isEntityUpdateable() */
    protected boolean C() {
        throw new UnsupportedOperationException(getClass().getName() + " does not say if entities are updateable");
    }

    /** readEntity(Cursor, int) */
    protected T O(Cursor cursor, int offset) {
        throw new UnsupportedOperationException(getClass().getName() + " reads no entity");
    }

    /** readEntity(Cursor, T, int) */
    protected void P(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException(getClass().getName() + " reads no entity");
    }

    /** readKey(Cursor, int) */
    protected K Q(Cursor cursor, int offset) {
        throw new UnsupportedOperationException(getClass().getName() + " reads no key");
    }

    /** updateKeyAfterInsert(T, long) */
    protected K X(T entity, long rowId) {
        throw new UnsupportedOperationException(getClass().getName() + " updates no key");
    }

    // greenDAO's abstract methods, answered by the shrunk hooks

    @Override
    protected void attachEntity(T entity) {
        b(entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        d(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        e(qo.b_2.of(stmt), entity);
    }

    @Override
    protected K getKey(T entity) {
        return o(entity);
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return C();
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        return O(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        P(cursor, entity, offset);
    }

    @Override
    protected K readKey(Cursor cursor, int offset) {
        return Q(cursor, offset);
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return X(entity, rowId);
    }

    // Shrunk public members, as the code calls them

    /** delete(T) */
    public void f(T entity) {
        delete(entity);
    }

    /** deleteInTx(Iterable) */
    public void i(Iterable<T> entities) {
        deleteInTx(entities);
    }

    /** getAllColumns() */
    public String[] m() {
        return getAllColumns();
    }

    /** insert(T) */
    public long u(T entity) {
        return insert(entity);
    }

    /** insertInTx(Iterable) */
    public void v(Iterable<T> entities) {
        insertInTx(entities);
    }

    /** insertOrReplace(T) */
    public long y(T entity) {
        return insertOrReplace(entity);
    }

    /** insertOrReplaceInTx(Iterable) */
    public void z(Iterable<T> entities) {
        insertOrReplaceInTx(entities);
    }

    /** load(K) */
    public T D(K key) {
        return load(key);
    }

    /** loadAll() */
    public List<T> E() {
        return loadAll();
    }

    /** queryBuilder() */
    public to.j_2<T> M() {
        return new to.j_2<T>(this);
    }

    /** insertOrReplaceInTx(T...) */
    @SafeVarargs
    public final void B(T... entities) {
        insertOrReplaceInTx(entities);
    }

    /** queryRaw(String, String...) */
    public List<T> N(String where, String... selectionArg) {
        return queryRaw(where, selectionArg);
    }

    /** refresh(T) */
    public void R(T entity) {
        refresh(entity);
    }

    /** save(T) */
    public void S(T entity) {
        save(entity);
    }

    /** saveInTx(Iterable) */
    public void T(Iterable<T> entities) {
        saveInTx(entities);
    }

    /** update(T) */
    public void U(T entity) {
        update(entity);
    }
}
