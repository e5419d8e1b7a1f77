package app.work.foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Posts a notification through the service's notification handle; an existing notification with
 * the same id is replaced.
 */
public final class NotificationPoster implements Runnable {
  public final SystemForegroundService service;
  public final int notificationId;
  public final Notification notification;

  public NotificationPoster(SystemForegroundService service, int notificationId,
                            Notification notification) {
    this.service = service;
    this.notificationId = notificationId;
    this.notification = notification;
  }

  @Override
  public final void run() {
    // The service's own notification handle is package-private in WorkManager; the system
    // service it was taken from is the same manager.
    ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
  }
}
