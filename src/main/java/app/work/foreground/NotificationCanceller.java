package app.work.foreground;

import android.app.NotificationManager;
import android.content.Context;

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
    // The service's own notification handle is package-private in WorkManager; the system
    // service it was taken from is the same manager.
    ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
  }

}
