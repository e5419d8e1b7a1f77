package app.ui.rolls;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Screen contract for roll sync settings: options, keyboard, warnings and state save/restore
 * across configuration changes.
 */
public interface RollSyncSettingsView extends MvpView {


    void showOptions();
    void resetOptions();
    void hideKeyboard();
    void showAdvanced();
    void hideAdvanced();
    void setSyncEnabled(boolean isEnabled);
    void refreshList();
    void showKeyboard();
    void dismissWarning();
    void showWarning();
    void showPicker();

    void setRollName(@NonNull String rollName);
    /**
     * Lets callers tell a configuration change from a real exit before saving or clearing state.
     */
    boolean isChangingConfigurations();
    void saveState();

    void restoreState();


    /**
     * User actions on the sync options screen; text arguments are non-null.
     */
    interface SyncOptionsListener {
        void onConfirm();
        void onDescriptionChanged(@NonNull String description);
        void onTitleChanged(@NonNull String title);

        void onBack();

        void onStart();
        void onEnable();
        void onDisable();
        void onReset();
        void onStop();

        void onNameSet(@NonNull String rollName);

        void onRefresh();
        void onRetry();
        void onItemSelected(@NonNull MyStuffItem item);
        void onSelectAll();
        void onClearSelection();
        void onAdvancedClick();
        void onShowOptions();
        void onHideOptions();
        void onOpen();
        void onSearch(@NonNull String filter);
        void onClose();
        void onDismiss();
        void onApply();
        void onCancel();
        void onToggle();
    }
}
