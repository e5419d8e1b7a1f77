package app.welvovan.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import com.tallatia.tallatia.R;

/**
 * Reacts to WelvoVanFragment's brandNameError events: the kind 3 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WelvoVanBrandNameErrorObserver implements Observer {
    public final WelvoVanFragment target;

    public WelvoVanBrandNameErrorObserver(WelvoVanFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        Fragment fragment = (WelvoVanFragment)target;
        String message = (String)value;
        GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
        // The builder takes the type as the enum ordinal, so reordering NoticeType changes the
        // dialog type.
        builder.type = NoticeType.WARNING.ordinal();
        builder.title = fragment.getString(R.string.label_change_brand);
        builder.message = message;
        builder.positiveText = fragment.getString(R.string.label_continue);
        builder.positiveButtonColor = R.color.error_red;
        // Request code 1 makes WelvoVanFragment.onFirstBundle clear the pending brand item on
        // continue.
        builder.requestCode = 1;
        builder.build().showDialogFragment(fragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }
}
