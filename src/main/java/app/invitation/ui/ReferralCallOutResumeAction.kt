package app.invitation.ui

import app.referrals.callbacks.CreateReferralFetchCallback
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter
import io.reactivex.functions.Action
import logging.Logger2 as Logger
import util.AppUtils

/**
 * Runs shortly after the referral screen resumes: when the guided "referring_friends_r44_mobile" sequence is
 * active, a finished one shows its guided item and an unfinished, not dismissed one is dismissed on the
 * server (the app was restored mid-sequence). Nothing runs while a save is in progress.
 */
class ReferralCallOutResumeAction(private val presenter: CreateReferralPresenter) : Action {

    override fun run() {
        if (presenter.saving) return
        val groups = presenter.tracker.collectReferralCallOuts()

        val items = ItemList.sameGroupItems(groups)
        if (AppUtils.isEmptyList(items)) return
        // Only the first item is checked; it is expected to be an ItemGroup.
        val item = items[0] as ItemGroup
        if ("sequence" == item.groupType && "referring_friends_r44_mobile" == item.groupName) {
            if (presenter.finished) {
                presenter.view.showGuidedItem(item)
            } else if (item.state != null && "not_dismissed" == item.state) {
                Logger.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, id = " + item.identifier)
                presenter.view.showLoading()
                // Each request gets a fresh unique name.
                val request = presenter.router.dismissCallOutGroup(item.groupName, AppUtils.generateUniqueFileName())
                    .subscribeOn(presenter.subscribeScheduler)
                    .observeOn(presenter.observeScheduler)
                val callback = CreateReferralFetchCallback(presenter)
                request.subscribe(callback)
                // Dropped together with the view.
                presenter.addViewDisposable(callback)
            }
        }
    }
}
