package observers

import android.widget.Toast
import androidx.lifecycle.Observer
import api.errors.ErrorResponse
import app.notice.NoticeType
import app.taskcenter.TaskCenterFragment
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity

/**
 * Navigation and message events of the home screen; kind picks the event:
 * 0 and 4 a short message (String), 1 open the task center, 2 clear the back stack,
 * 3 a blocking error (ErrorResponse), shown with request code 197 so that closing it retries.
 */
class HomeActionObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragmentManager = activity.getSupportFragmentManager()
                if (fragmentManager.findFragmentByTag(TaskCenterFragment::class.java.name) == null) {
                    TaskCenterFragment().show(fragmentManager, TaskCenterFragment::class.java.name)
                }
                activity.homeViewModel.selectedTab = 2
                activity.updateMenuSelection()
            }
            2 -> activity.clearFragmentStack()
            3 -> activity.showMessage(value as ErrorResponse, NoticeType.ERROR, 197)
            else -> {
                val message = value as String?
                if (!message.isNullOrBlank()) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
