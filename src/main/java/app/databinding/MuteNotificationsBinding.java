/*
 * Binds a notification settings dialog (a mute switch, a mentions checkbox and two clickable
 * texts) to a NotificationSettingsViewModel. dirtyFlags ties the steps together: invalidateAll
 * sets bit 2 to wire the listeners, and setViewModel sets bit 1. executeBindings reads and clears
 * the flags, then pushes the model's muted and mentions state into the views. User input flows
 * back through four listeners, each created with an id that picks a case in onClick or
 * onCheckedChanged. Those cases either write the model or send the save request through its
 * settings store.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.viewmodels.NotificationSettingsViewModel;

import app.alerts.settings.NotificationSettingsObserver;
import callback.CheckedCallback;
import callback.ClickListener;
import util.AppUtils;

import io.reactivex.Observable;

public final class MuteNotificationsBinding extends NotificationSettingsBinding implements ClickListener.ClickHandler, CheckedCallback.CheckedCallbackListener {
    /**
     * Maps three static views to slots 5 to 7 of the eight-slot array from mapBindings.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Starts fully dirty; invalidateAll() narrows this to bit 2 so the first executeBindings() wires listeners and pushes
     * view model state.
     */
    public long dirtyFlags = -1L;

    /**
     * Id 4 selects onClick case 4, which fires the reset signal; executeBindings attaches this
     * listener to resetText.
     */
    public final ClickListener muteAllClickListener;
    /**
     * Id 1 selects onCheckedChanged case 1, and this listener is attached to muteSwitch.
     */
    public final CheckedCallback muteAllCheckListener;

    /**
     * Id 3 selects onClick case 3, the save request, and this listener is attached to saveText.
     */
    public final ClickListener mentionsClickListener;
    /**
     * Id 2 selects onCheckedChanged case 2, and this listener is attached to mentionsCheckBox.
     */
    public final CheckedCallback mentionsCheckListener;


    static {
        viewIndexMap = new SparseIntArray();
        // Static-only views: mapped by index so mapBindings() fills those slots, but they get no bound data.
        viewIndexMap.put(R.id.fragment_dialog_mute_notifications_header, 5);
        viewIndexMap.put(R.id.fragment_dialog_mute_notifications_divider, 6);
        viewIndexMap.put(R.id.fragment_dialog_mute_notifications_mentions_divider, 7);
    }

    public MuteNotificationsBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Asks for eight slots: 0 is the root, 1 to 4 are the views passed to the superclass, and
        // 5 to 7 are the static views from viewIndexMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    // Takes the layout's views, mapped once by the public constructor
    private MuteNotificationsBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // Slot 1 is the switch and slot 2 the checkbox; slots 4 and 3 are the two text views, in
        // that argument order.
        super(bindingComponent, root,
                (AppCompatTextView) views[4],
                (AppCompatCheckBox) views[2],
                (AppCompatTextView) views[3],
                (SwitchCompat) views[1]);

        resetText.setTag(null);
        mentionsCheckBox.setTag(null);
        saveText.setTag(null);
        muteSwitch.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);

        // The listeners must exist before invalidateAll, because the rebind it requests attaches
        // them.
        muteAllClickListener = new ClickListener(this, 4);
        muteAllCheckListener = new CheckedCallback(this, 1);
        mentionsClickListener = new ClickListener(this, 3);
        mentionsCheckListener = new CheckedCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them in. Bit 2 alone still refreshes the
            // values, because executeBindings tests mask 3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(NotificationSettingsViewModel viewModel) {
        // The model is stored before the flag is set, so the rebind reads the new one.
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks data dirty; both bits together (mask 3) trigger the value updates in executeBindings().
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View v, int id) {
        // With a null view model, every case does nothing.
        switch (id) {
            case 3:
                final NotificationSettingsViewModel vm1 = viewModel;
                if (vm1 != null) {
                    if (muteSwitch != null) {
                        muteSwitch.isChecked();
                        if (mentionsCheckBox != null) {
                            mentionsCheckBox.isChecked();
                            // A switch that is on means not muted.
                            boolean notificationsMuted = !muteSwitch.isChecked();
                            boolean allowMentions = mentionsCheckBox.isChecked();
                            // Example: switch off and checkbox on give notificationsMuted true and
                            // the string "true". With the switch on, the string is null whatever
                            // the checkbox shows.
                            String allowMentionsString = notificationsMuted ? Boolean.toString(allowMentions) : null;
                            // The request is subscribed on the model's io scheduler, and its
                            // result is observed on the computation scheduler.
                            Observable singleResult = vm1.settingsStore.setNotificationsMuted(vm1.folder.getToken(), allowMentionsString, AppUtils.generateUniqueFileName(), notificationsMuted)
                                    .subscribeOn(vm1.ioScheduler)
                                    .observeOn(vm1.computationScheduler);

                            NotificationSettingsObserver observer = new NotificationSettingsObserver(vm1);
                            singleResult.subscribe(observer);
                            // The subscription is handed to the model through addClearDisposable
                            // rather than held here.
                            vm1.addClearDisposable(observer);
                        }
                    }
                }
                break;
            case 4:
                final NotificationSettingsViewModel vm2 = viewModel;
                if (vm2 != null) {
                    // Posts null on resetSignal; no view is changed here.
                    vm2.resetSignal.setValue(null);
                }
                break;
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, boolean isChecked) {
        switch (sourceId) {
            case 1:
                final NotificationSettingsViewModel vm1 = viewModel;
                if (vm1 != null) {
                    if (muteSwitch != null) {
                        muteSwitch.isChecked();
                        // Same negation as in executeBindings(): switch on means not muted.
                        vm1.notificationsMuted = !muteSwitch.isChecked();
                        // Publishes the new muted state and sets mutedSignal to false. No rebind
                        // is requested here, so the mentions checkbox keeps its enabled state
                        // until the next executeBindings.
                        vm1.mutedState.setValue(vm1.notificationsMuted);
                        vm1.mutedSignal.setValue(false);
                    }
                }
                break;
            case 2:
                final NotificationSettingsViewModel vm2 = viewModel;
                if (vm2 != null) {
                    if (mentionsCheckBox != null) {
                        mentionsCheckBox.isChecked();
                        // Stored only in the model; nothing is sent until the save click runs
                        // onClick case 3.
                        vm2.allowMentions = mentionsCheckBox.isChecked();
                    }
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the flags under the lock, so a flag set while binding runs is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String fallbackString = null;
        NotificationSettingsViewModel vm = viewModel;

        boolean notificationsMuted = false;
        boolean samNot = false;

        String folderName = null;

        // Either bit 1 or bit 2 triggers a value refresh.
        if ((dirtyFlags & 3) != 0) {
            notificationsMuted = false;
            // With no model, notificationsMuted stays false and folderName stays null.
            if (vm != null) {
                notificationsMuted = vm.notificationsMuted;
                folderName = vm.folder.getName();
            }

            if ((dirtyFlags & 3) != 0) {
                if (notificationsMuted) {
                    // Bit 8 marks muted and bit 4 marks not muted. Only bit 8 is read below, to
                    // decide whether allowMentions is fetched.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            samNot = !notificationsMuted;

            // The switch label is a resource string formatted with the folder name.
            fallbackString = muteSwitch.getResources().getString(R.string.label_mute_notifications_alert_switch_text, folderName);

        }
        boolean allowMentions = false;
        if ((dirtyFlags & 8) != 0) {
            if (vm != null) {
                allowMentions = vm.allowMentions;
            }
        }
        // Example: muted false forces allowMentions false, so the checkbox shows unchecked and is
        // disabled below. Muted true with allowMentions true shows it checked and enabled.
        if (((dirtyFlags & 3) == 0) || !notificationsMuted) {
            allowMentions = false;
        }
        // Only bit 2, set by invalidateAll, attaches the listeners, so setViewModel alone does not
        // attach them again.
        if ((dirtyFlags & 2) != 0) {
            resetText.setOnClickListener(muteAllClickListener);
            CompoundButtonBindingAdapter.setListeners(mentionsCheckBox, mentionsCheckListener, null);
            saveText.setOnClickListener(mentionsClickListener);
            CompoundButtonBindingAdapter.setListeners(muteSwitch, muteAllCheckListener, null);

        }
        if ((dirtyFlags & 3) != 0) {
            CompoundButtonBindingAdapter.setChecked(mentionsCheckBox, allowMentions);
            mentionsCheckBox.setEnabled(notificationsMuted);
            // The switch shows the inverse of the muted flag.
            CompoundButtonBindingAdapter.setChecked(muteSwitch, samNot);
            TextViewBindingAdapter.setText(muteSwitch, fallbackString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
