// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.LazyList. It
// wraps a greenDAO lazy list as a read-only list that loads entities as they are read, and closes
// its cursor on close().
package to;

import java.io.Closeable;
import java.util.AbstractList;

import org.greenrobot.greendao.query.LazyList;

public class h_2<E> extends AbstractList<E> implements Closeable {

    private final LazyList<E> list;

    public h_2(LazyList<E> list) {
        this.list = list;
    }

    @Override
    public E get(int location) {
        return list.get(location);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void close() {
        list.close();
    }
}
