/*
 * Shows a full-screen dialog with the goodbye layout and binds it to a GoodByePresenter and the
 * app's repository. onViewCreated takes the factory and tracker from the application component
 * before initPresenter runs. setPresenter keeps whatever presenter it receives cast to
 * FolderOptionsView, so a presenter of any other type throws ClassCastException. When the dialog
 * is dismissed, the base dismissal runs first and onFolderChosen follows.
 */
package app.closeaccount.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.presenters.GoodByePresenter;
import app.di.AppComponent;
import app.quicksave.contract.FolderOptionsActions;
import app.quicksave.contract.FolderOptionsView;

public class GoodbyeDialogFragment extends MvpDialogFragment implements FolderOptionsActions {
    public  FolderOptionsView presenter;
    public void onCreate(Bundle bundle) {
        // Style 1 is DialogFragment.STYLE_NO_TITLE; it is set before super.onCreate so it is in
        // place when the dialog is built.
        setStyle(1, R.style.Theme_App_Dialog_FullScreen);
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.goodbye, viewGroup, false);
    }

    public void onViewCreated(@NonNull View view, Bundle bundle) {
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
        AppComponent appComponent = screenComponent.appComponent;
        // The inherited factory and tracker fields are filled before initPresenter is called.
        viewModelFactory = appComponent.userProvider.get();
        appComponent.dataStoreProvider.get();
        analyticsTracker = appComponent.trackerProvider.get();
        // The component is read through the activity's application here, while the lines above
        // read it through Tallatia.instance.
        initPresenter(this, new GoodByePresenter(), ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());
    }

    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs only after the base class has handled the dismissal.
        onFolderChosen();
    }

    @Override
    public void setPresenter(MvpPresenter mvpPresenter) {
        this.presenter = (FolderOptionsView) mvpPresenter;
    }
}
