package com.garrebex.ocnmobileone.ui.main.notificationsetting;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.notificationsetting.NotificationSettingFromMenuFragment}.
 */
public interface NotificationSettingFromMenuFragment_GeneratedInjector {
  /**
   * Fills the notification setting fragment's injected members before they are read.
   */
  void injectNotificationSettingFromMenuFragment(NotificationSettingFromMenuFragment notificationSettingFromMenuFragment);
}
