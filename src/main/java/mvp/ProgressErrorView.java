/*
 * View that can show and hide progress and show an error from a Throwable.
 */
package mvp;

public interface ProgressErrorView extends BaseView {
    void startProgress();
    void stopProgress();
    void showError(Throwable error);
}
