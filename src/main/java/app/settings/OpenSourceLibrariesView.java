/*
 * Receives the parsed library list, or the exception that stopped the load.
 */
package app.settings;

import com.wi.director.objects.OpenSourceLibraryItem;

import java.util.List;

import mvp.BaseView;

public interface OpenSourceLibrariesView extends BaseView {
  void showLibraries(List<OpenSourceLibraryItem> items);
  void showError(Exception e);
}
