/*
 * Dialog fragment that is also a view and owns one presenter. The presenter is made by
 * createPresenter2 in onCreate and destroyed in onDestroy. Disk operations are handed to the
 * application's strict-mode helper.
 */
package mvp;

import android.os.Bundle;

import com.wi.common.BaseApplication;

public abstract class PresenterFragment<V extends BaseView, P extends Presenter> extends androidx.fragment.app.DialogFragment  implements  BaseView{

    protected abstract P createPresenter2();

    public P getPresenter() {
        return presenter;
    }

    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, so getPresenter returns null before onCreate runs.
        presenter = createPresenter2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes without a presenter having been created.
        if(presenter!=null){
            presenter.destroy();
        }
    }
    @Override
    public void permitDiskOperations(Runnable runnable, boolean bug) {
        BaseApplication.getInstance().runWithStrictModePolicy(runnable, bug);
    }
}
