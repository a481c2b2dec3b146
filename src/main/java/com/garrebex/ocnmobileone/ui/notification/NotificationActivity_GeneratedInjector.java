/*
 * Declares the one method that injects a NotificationActivity's dependencies.
 */
package com.garrebex.ocnmobileone.ui.notification;

public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
