package views;

import android.os.Bundle;

import mvp.BaseView;

/**
 * The job and issue creation screens as their presenter drives them.
 */
public interface CreationView extends BaseView {

    /**
     * Builds the template list, restoring what savedInstanceState holds.
     */
    void setupList(Bundle savedInstanceState);

    void refreshList();

    void updateStartButton(boolean enable, boolean templatesAdded, int stringRes, boolean isPriorityPicked);

    void showPriorityPicker();

    /**
     * Opens the properties screen, where the fields still missing are filled in.
     */
    void openPropertiesScreen();

    void onTemplateSetEmpty();

    void onJobCreated(String jobId);

    void startProgress();

    void stopProgress();

    void displayErrorDialog(String title, String message, boolean finishOnDismiss);

    String getString(int resId);
}
