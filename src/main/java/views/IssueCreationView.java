package views;

import android.content.Intent;

/**
 * The issue creation screen; the intent that opened it may name the job or step the issue is
 * raised from.
 */
public interface IssueCreationView extends CreateView {

    Intent getLaunchIntent();
}
