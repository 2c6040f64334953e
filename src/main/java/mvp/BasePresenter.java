/*
 * Presenter base that keeps a public view reference. isViewAlive is false when the view is null or
 * reports itself as not alive. destroy does nothing by default.
 */
package mvp;

public abstract class BasePresenter<V extends BaseView> implements Presenter {
    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void destroy() {}

    public boolean isViewAlive() {
        return view != null && view.isAlive();
    }
}
