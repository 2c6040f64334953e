// Adapter to greenDAO 3.3.0: the shrunk app's name for
// org.greenrobot.greendao.database.DatabaseStatement, with the shrunk letter members that the code
// calls. It wraps a greenDAO statement and hands every call on to it.
package qo;

import org.greenrobot.greendao.database.DatabaseStatement;

public class b_2 implements DatabaseStatement {

    private final DatabaseStatement delegate;

    public b_2(DatabaseStatement delegate) {
        this.delegate = delegate;
    }

    /** The statement as this type: itself when it already is one, else wrapped. */
    public static b_2 of(DatabaseStatement statement) {
        if (statement == null || statement instanceof b_2) {
            return (b_2) statement;
        }
        return new b_2(statement);
    }

    // Shrunk names, as the code calls them

    /** simpleQueryForLong */
    public long a() {
        return delegate.simpleQueryForLong();
    }

    /** clearBindings */
    public void c() {
        delegate.clearBindings();
    }

    // greenDAO names

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return delegate.simpleQueryForLong();
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public Object getRawStatement() {
        return delegate.getRawStatement();
    }
}
