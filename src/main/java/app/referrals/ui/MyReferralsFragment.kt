package app.referrals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.referrals.ReferralsAdapter
import app.sharing.MemberListView
import app.sharing.RoleEditView
import com.google.android.material.appbar.MaterialToolbar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.base.MvpFragment
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.MyReferralsPresenter

/**
 * The user's referrals, opened from the referrals screen into its frame (with a back-stack entry):
 * the referral count and one row per referral with its date and reward state. The summary is
 * loaded once by the presenter; back (the toolbar arrow) returns to the referrals screen.
 */
class MyReferralsFragment : MvpFragment<RoleEditView, MemberListView>(), RoleEditView {

    @set:JvmName("assignPresenter")
    lateinit var presenter: MemberListView

    private val adapter = ReferralsAdapter()

    private var countText: AppCompatTextView? = null

    override fun setPresenter(presenter: MemberListView) {
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_referrals, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = Tallatia.getInstance().component as AppComponent.ScreenComponent
        val myReferralsPresenter = MyReferralsPresenter()
        myReferralsPresenter.referralApi = component.referralRepositoryProvider.get()
        presenter = myReferralsPresenter
        initPresenter(this, presenter)

        val toolbar = ViewCompat.requireViewById<MaterialToolbar>(view, R.id.my_referrals_toolbar)
        toolbar.setTitle(R.string.label_my_referrals)
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        countText = view.findViewById(R.id.my_referrals_count)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.my_referrals_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter reads the rows from the presenter, so it gets the presenter kept by initPresenter.
        adapter.presenter = presenter
        list.adapter = adapter
    }

    /**
     * The presenter is told the view is gone with the lifecycle it runs on, as the referrals screen
     * does.
     */
    override fun onViewHidden() {
        presenter.detachFromLifecycle(lifecycle as androidx.lifecycle.LifecycleRegistry)
        presenter.onViewDestroyed()
        countText = null
    }

    override fun setRole(referralCount: Int) {
        countText?.text = getString(R.string.label_my_referrals_count, referralCount)
    }

    override fun showReferralCount(referralCount: Int) = setRole(referralCount)

    override fun onReferralSummaryLoaded() {
        adapter.notifyDataSetChanged()
    }
}
