package presentation;

/**
 * Presenter of the app's launcher, JobListForwardActivity.
 */
public class JobListForwardPresenter extends ForwardPresenter {

    public JobListForwardPresenter(ForwardView view) {
        super(view);
    }
}
