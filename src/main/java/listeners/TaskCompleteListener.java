package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger2;

/**
 * Logs how a Play services task ended. The id tells the call sites apart in the log
 * (2: deleting the FCM registration token).
 */
public final class TaskCompleteListener implements OnCompleteListener<Object> {

    public final int id;

    public TaskCompleteListener(int id) {
        this.id = id;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        if (task.isSuccessful()) {
            Logger2.logInfo("Task " + id + " completed");
        } else {
            Logger2.logMessage("Task " + id + " failed", task.getException());
        }
    }
}
