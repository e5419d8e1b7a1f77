package app.work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Cancels the notification with this id through the service's notification handle.
 */
public final class NotificationCanceller implements Runnable {
  public final SystemForegroundService service;
  public final int notificationId;

  public NotificationCanceller(SystemForegroundService service, int notificationId) {
    this.service = service;
    this.notificationId = notificationId;
  }

  @Override
  public final void run() {
    service.z.cancel(notificationId);
  }

}
