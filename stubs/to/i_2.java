// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.query.Query. All of
// it is in to.Query, the same class under the app's other name.
package to;

public class i_2<T> extends Query<T> {

    public i_2(org.greenrobot.greendao.query.Query<T> query) {
        super(query);
    }
}
