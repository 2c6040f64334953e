/*
 * Loads the bundled list of open source libraries for display. A background task reads the raw
 * JSON resource and parses it with Gson into a list shared with the completion step. That step
 * shows either the list or the IOException caught while reading.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.wi.director.R;
import com.wi.director.objects.OpenSourceLibraryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.FileUtils2;
import mvp.BasePresenter;

public class OpenSourceLibrariesPresenter extends BasePresenter {

  public OpenSourceLibrariesPresenter(OpenSourceLibrariesView view) {
    super(view);
  }

  public void loadLibraries(final Context context) {
    final List<OpenSourceLibraryItem> libraries = new ArrayList<>();
    ThreadPoolTaskExecutor.getInstance().executeDefault(new TaskExecutor.Task() {
      private IOException error;

      @Override
      protected void runInBackground() {
        try (InputStream raw = context.getResources().openRawResource(R.raw.open_source_libraries)) {
          String librariesJson = FileUtils2.readString(raw);
          Gson gson = new Gson();
          OpenSourceLibraryItem[] librariesArray = gson.fromJson(librariesJson, OpenSourceLibraryItem[].class);
          // A null or empty array leaves the list empty, so the view gets an empty list rather
          // than an error.
          if (!(librariesArray == null || librariesArray.length <= 0)) {
            libraries.addAll(Arrays.asList(librariesArray));
          }
        } catch (IOException e) {
          // Only an IOException is kept for the view, and onPostExecute2 checks it before showing
          // the list.
          error = e;
        }
      }

      @Override
      protected void onPostExecute2() {
        if (error != null) {
          ((OpenSourceLibrariesView) view).showError(error);
        } else {
          ((OpenSourceLibrariesView) view).showLibraries(libraries);
        }
      }
    });
  }
}
