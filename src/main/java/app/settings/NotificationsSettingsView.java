/*
 * Callbacks for confirming a category's value or restoring its switch.
 */
package app.settings;

import app.notification.NotificationType;
import mvp.BaseView;

interface NotificationsSettingsView extends BaseView {
  void refreshCategory(NotificationType category);

  void setCategoryChecked(NotificationType category, boolean checked);
}
