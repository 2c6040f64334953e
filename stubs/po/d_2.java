// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.DaoException. It is
// a greenDAO DaoException, so code that catches DaoException catches it too.
package po;

import org.greenrobot.greendao.DaoException;

public class d_2 extends DaoException {

    public d_2(String error) {
        super(error);
    }
}
