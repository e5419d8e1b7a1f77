/*
 * A dialog fragment listing the users who reacted to an item or a bubble. vn resolves dependencies
 * and builds a new ReactionsSummaryPresenter; onViewCreated binds the views, attaches that
 * presenter, starts loading from the argument bundle and installs a RecyclerView adapter that is
 * given the presenter. The ReactionsSummaryView methods toggle the progress bar, show errors and
 * refresh the list.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertType;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseDialogFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BubbleItem;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.presentation.features.reactions.summary.presenters.ReactionsSummaryPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import display.DisplayUtils;

import errors.AppError;

import handlers.InfoClickHandler;

import interactors.ReactionsInteractor;

import reactionssummary.ReactionsSummaryMvpPresenter;
import reactionssummary.ReactionsSummaryView;

import reactionusers.ReactionUsersAdapter;

import repository.RollPreviewRepository;

public class ReactionsSummaryDialogFragment extends BaseDialogFragment implements ReactionsSummaryView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in vn and replaceable through setPresenter; the same instance is attached and passed
     * to the adapter in onViewCreated.
     */
    public ReactionsSummaryMvpPresenter presenter;
    @BindView(R.id.reactions_users_dialog_progress)
    ProgressBar progress;
    @BindView(R.id.reactions_users_dialog_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.reactions_user_dialog_toolbar)
    Toolbar toolbar;

    /**
     * Stores the bubble under key_parcel_wrap and passes the bundle to Vn; onViewCreated reads
     * that key from F only when key_parcel_item is absent.
     */
    public static ReactionsSummaryDialogFragment newInstanceWithWrap(BubbleItem bubbleItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcel_wrap", bubbleItem);
        ReactionsSummaryDialogFragment reactionsSummaryDialogFragment = new ReactionsSummaryDialogFragment();
        reactionsSummaryDialogFragment.Vn(bundle);
        return reactionsSummaryDialogFragment;
    }

    /**
     * Stores the item under key_parcel_item, the key onViewCreated checks first.
     */
    public static ReactionsSummaryDialogFragment newInstanceWithItem(MyStuffItem myStuffItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcel_item", myStuffItem);
        ReactionsSummaryDialogFragment reactionsSummaryDialogFragment = new ReactionsSummaryDialogFragment();
        reactionsSummaryDialogFragment.Vn(bundle);
        return reactionsSummaryDialogFragment;
    }

    @Override // base.BaseDialogFragment
    public final void setPresenter(PresenterView presenterView) {
        // Any PresenterView that is not a ReactionsSummaryMvpPresenter makes this cast throw
        // ClassCastException.
        this.presenter = (ReactionsSummaryMvpPresenter) presenterView;
    }

    @Override
    public final void Hn() {
        // super.Hn runs first; the window is adjusted only when J0 and its window are non-null,
        // otherwise the method returns early.
        super.Hn();
        Dialog dialog = this.J0;
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        DisplayUtils.adjustDialogWindow(Rn(), this.J0.getWindow());
    }

    @Override // ReactionsSummaryView
    public final void notifyReactionsChanged() {
        // Does nothing until onViewCreated has set the adapter, so changes reported before then
        // are not forwarded.
        if (this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().g();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Binding comes first so that the later steps can use toolbar and recyclerView; the
        // presenter is attached before any load call.
        ButterKnife.bind(this, view);
        attachPresenter(this, this.presenter);
        Bundle bundle2 = this.F;
        // Loads on every view creation, since vn builds a fresh presenter that holds no
        // reactions. If both keys are present the item wins. If neither is present nothing is loaded.
        if (bundle2 != null) {
            if (bundle2.getParcelable("key_parcel_item") != null) {
                this.presenter.loadItemReactions((MyStuffItem) this.F.getParcelable("key_parcel_item"));
            } else if (this.F.getParcelable("key_parcel_wrap") != null) {
                this.presenter.loadBubbleReactions((BubbleItem) this.F.getParcelable("key_parcel_wrap"));
            }
        }
        this.toolbar.setNavigationOnClickListener(new InfoClickHandler(9, this));
        bn();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.recyclerView.setAdapter(new ReactionUsersAdapter(this.presenter));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public final int eo() {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
    }

    @Override // ReactionsSummaryView
    public final void hideProgress() {
        this.progress.setVisibility(View.GONE);
    }

    @Override // ReactionsSummaryView
    public final void showProgress() {
        this.progress.setVisibility(View.VISIBLE);
    }

    @Override // ReactionsSummaryView
    public final void showError(AppError appError) {
        showAlert(appError, AlertType.ERROR, -1);
    }

    @Override
    public final void vn(Bundle bundle) {
        super.vn(bundle);
        AppComponent appComponent = ((Tallatia) Pn().getApplication()).appComponent;
        this.folderViewSettings = appComponent.folderViewSettingsProvider.get();
        appComponent.analyticsTrackerProvider.get();
        this.baseDependency = appComponent.baseDependencyProvider.get();
        FolderViewSettings folderViewSettings = appComponent.folderViewSettingsProvider.get();
        ReactionsInteractor reactionsInteractor = appComponent.reactionsInteractor();
        RollPreviewRepository rollPreviewRepository = appComponent.rollPreviewRepository();
        appComponent.sharedDependency();
        appComponent.appModule.getClass();
        this.presenter = new ReactionsSummaryPresenter(reactionsInteractor, rollPreviewRepository);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The super result is discarded; the layout is inflated with attachToRoot false, so the
        // returned view is not yet added to viewGroup.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return layoutInflater.inflate(R.layout.reactions_users_dialog, viewGroup, false);
    }
}
