package app.sharing;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter of the "my referrals" list: how many rows there are and what each row shows.
 */
public interface MemberListView extends MvpPresenter<RoleEditView> {

    int getItemCount();

    void bindMenu(@NonNull RoleEditView.RoleMenu item, int adapterIndex);
}
