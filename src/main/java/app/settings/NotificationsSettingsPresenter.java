/*
 * Connects the notification settings view to a NotificationsManager by starting loads and saves
 * with itself as the callback. It relays setSetting and clearSetting to the view and converts
 * between zero-based switch indices and category values.
 */
package app.settings;

import app.jobs2.NotificationsManager;
import app.notification.NotificationType;
import mvp.BasePresenter;

class NotificationsSettingsPresenter extends BasePresenter implements NotificationsManager.SettingsCallback {
  private NotificationsManager settings;

  public NotificationsSettingsPresenter(NotificationsSettingsView view, NotificationsManager manager) {
    super(view);
    settings = manager;
  }

  @Override
  public void destroy() {
    // Once destroyed, the manager reference is gone, so load and save must not be called
    // afterwards.
    settings = null;
  }

  // Switch indices are zero-based, category values start at 1
  protected NotificationType categoryAt(int index) {
    if (index >= 0 && index < NotificationType.values().length) {
      // Index 0 maps to fromValue(1), and an index outside the category count throws instead.
      return NotificationType.fromValue(index + 1);
    } else {
      throw new IndexOutOfBoundsException("index " + index);
    }
  }

  public void loadCategories() {
    this.settings.loadSettingsAsync(this);
  }

  public void saveCategory(int category, boolean enabled) {
    this.settings.updateSetting(this.categoryAt(category), enabled, this);
  }

  /**
   * Inverse of categoryAt: a category with value 3 lands in slot 2.
   */
  protected int indexOf(NotificationType category) {
    return category.getValue() - 1;
  }

  @Override
  public void setSetting(NotificationType category, boolean checked) {
    ((NotificationsSettingsView)this.view).setCategoryChecked(category, checked);
  }

  @Override
  public void clearSetting(NotificationType category) {
    ((NotificationsSettingsView)this.view).refreshCategory(category);
  }
}
