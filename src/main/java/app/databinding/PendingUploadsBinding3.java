/*
 * Binds the pending-uploads dialog to a ShowPendingUploadsViewModel. Bit 0 (value 1) is set when
 * the view model's trash-state LiveData changes, bit 1 (value 2) when the view model is replaced,
 * and bit 2 (value 4) by invalidateAll. executeBindings reads the trash-folder flag to enable or
 * disable the cancel layout and the empty text. It also keeps a LiveData observer attached to the
 * current trash state and passes that state's value to the row header, and on a full invalidation
 * it wires three click callbacks. onClick runs each button's work as an RxJava pipeline on the
 * view model's schedulers, and hands each subscription to the view model through addDisposable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.WeakListener;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.uploads.PendingRowHeaderConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.PreferenceTextView;
import com.google.android.material.appbar.MaterialToolbar;
import app.uploads.pending.LoadErrorHandler;
import app.uploads.pending.PendingSelectionListFunction;
import app.uploads.pending.PendingUploadsObserver;
import app.uploads.pending.ShowUploadDetailsFunction;
import app.mystuff.folder2.ViewModelTask;
import app.docs.TransformAdapter;
import app.callbacks3.RefreshTask;
import java.util.concurrent.Callable;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import java.util.List;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFromCallable;

public final class PendingUploadsBinding3 extends PendingUploadsBindingBase implements ClickListener.ClickHandler
{
    /**
     * Slot numbers for views that have layout ids; read by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags;
    @NonNull
    public final AppCompatTextView emptyText;
    /**
     * Set on resetButton; case 2 of onClick handles its taps.
     */
    public final ClickListener callback2;
    /**
     * Set on refreshLayout; case 1 of onClick handles its taps.
     */
    public final ClickListener callback1;
    /**
     * Set on cancelLayout; case 3 of onClick handles its taps.
     */
    public final ClickListener callback3;
    
    static {
        PendingUploadsBinding3.sViewsWithIds.put(R.id.dialog_show_pending_upload_toolbar, 6);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.preference_group_name_text_view, 7);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.header_network_message_layout, 8);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.dialog_show_pending_upload_screen, 9);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.dialog_show_pending_upload_screen_message_title, 10);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.dialog_show_pending_upload_screen_message, 11);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.header_approval_message, 12);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.dialog_show_pending_upload_recyclerview, 13);
        PendingUploadsBinding3.sViewsWithIds.put(R.id.upload_preferences_frame_layout, 14);
    }
    
    public PendingUploadsBinding3(@NonNull final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, PendingUploadsBinding3.sViewsWithIds));
    }

    private PendingUploadsBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // mapBindings filled 15 slots. The root (slot 0) and slots 1 to 5 come from binding tags,
        // and the rest come from sViewsWithIds.
        super(bindingComponent, root, (RecyclerView)bindings[13], (MaterialToolbar)bindings[6], (TallatiaFontTextView)bindings[12], (AppCompatButton)bindings[3], (FrameLayout)bindings[2], (FrameLayout)bindings[4], (PendingRowHeaderConstraintLayout)bindings[1]);
        final RecyclerView recyclerView = (RecyclerView)bindings[13];
        final AppCompatImageView screenImage = (AppCompatImageView)bindings[9];
        final AppCompatTextView screenMessage = (AppCompatTextView)bindings[11];
        final AppCompatTextView screenMessageTitle = (AppCompatTextView)bindings[10];
        final MaterialToolbar toolbar = (MaterialToolbar)bindings[6];
        final TallatiaFontTextView approvalMessage = (TallatiaFontTextView)bindings[12];
        final ConstraintLayout networkMessageLayout = (ConstraintLayout)bindings[8];
        final AppCompatButton resetButton = (AppCompatButton)bindings[3];
        final FrameLayout refreshLayout = (FrameLayout)bindings[2];
        final FrameLayout cancelLayout = (FrameLayout)bindings[4];
        final PreferenceTextView groupNameText = (PreferenceTextView)bindings[7];
        final PendingRowHeaderConstraintLayout pendingRowHeader = (PendingRowHeaderConstraintLayout)bindings[1];
        final FrameLayout preferencesLayout = (FrameLayout)bindings[14];
        this.dirtyFlags = -1L;
        // Clears the binding markers left on the views found by tag.
        this.resetButton.setTag((Object)null);
        this.refreshLayout.setTag((Object)null);
        this.cancelLayout.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.emptyText = (AppCompatTextView)bindings[5];
        this.emptyText.setTag((Object)null);
        this.pendingRowHeader.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        this.callback2 = new ClickListener(this, 2);
        this.callback1 = new ClickListener(this, 1);
        this.callback3 = new ClickListener(this, 3);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Exactly 4 replaces any pending bits. n = mask & 7 is then nonzero and 4 & 6 is
            // nonzero, so every section of executeBindings runs.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Local field 0 is the trash-state LiveData registered in executeBindings; no other field
        // can mark bits.
        return n == 0 && this.onChangeTrashState((MutableLiveData)o, n2);
    }
    
    private boolean onChangeTrashState(final MutableLiveData trashState, final int n) {
        // Field id 0 sets bit 0. That bit re-reads the trash state (mask 7) but not the
        // trash-folder flag (mask 6).
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void setViewModel(final ShowPendingUploadsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Notifies listeners of the property id passed and schedules a rebind, which re-reads the
        // trash-folder flag and moves the trash-state observer to the new model.
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void onClick(final View view, final int n) {
        // Every case does nothing when the view model is null; cases 2 and 3 also need a current
        // folder token.
        switch (n) {
            case 3: {
                final ShowPendingUploadsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    final String currentFolderToken = viewModel.getCurrentFolderToken();
                    if (currentFolderToken != null) {
                        // Sets a null value on the cancel event so its observers are notified
                        // before the background work starts.
                        viewModel.getCancelEvent().setValue(null);
                        // Every upload of the folder is cancelled, then the folder's uploads are
                        // read again for the list.
                        final Observable<Object> single = Observable.fromCallable(() -> {
                            for (UploadRequest upload : viewModel.getUploadRequestRepo().listByFolder(currentFolderToken)) {
                                viewModel.getUploadRequestRepo().cancelById(upload.jobId);
                            }
                            return (Object) viewModel.getUploadRequestRepo().listByFolder(currentFolderToken);
                        }).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.computationScheduler);
                        // Receives the re-read list; it is also registered as a disposable so the
                        // view model can dispose of it.
                        final PendingUploadsObserver observer = new PendingUploadsObserver(viewModel);
                        single.subscribe(observer);
                        viewModel.addDisposable(observer);
                        break;
                    }
                    break;
                }
                break;
            }
            case 2: {
                final ShowPendingUploadsViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    final String currentFolderToken2 = viewModel2.getCurrentFolderToken();
                    if (currentFolderToken2 != null) {
                        // Signals the reset and marks the list as empty before the reload starts.
                        viewModel2.getResetEvent().setValue(null);
                        viewModel2.getEmptyState().setValue(Boolean.TRUE);
                        final ViewModelTask task = new ViewModelTask(viewModel2, currentFolderToken2, 3);
                        // The task runs on the io scheduler. Its result is cast to a List of
                        // UploadRequest and handed to PendingSelectionListFunction, and errors go
                        // to an empty consumer and are dropped.
                        final Observable<Object> single = Observable.fromCallable(task).subscribeOn(viewModel2.ioScheduler).observeOn(viewModel2.computationScheduler);
                        final PendingSelectionListFunction selectionFunction = new PendingSelectionListFunction(viewModel2);
                        final Disposable observer = single.subscribe(list -> selectionFunction.invoke((List<UploadRequest>) list), Functions.emptyConsumer());
                        viewModel2.addDisposable(observer);
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                final ShowPendingUploadsViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    // flagStates is set to TRUE before loading starts.
                    viewModel3.flagStates.setValue(Boolean.TRUE);
                    // PendingUploadsLoader (in no file) is RefreshTask: its case 4 loads the uploads section of the user's preferences.
                    final RefreshTask loader = new RefreshTask(4, viewModel3);
                    // Unlike the other cases, this loader is subscribed on the main scheduler and
                    // then observed on the computation scheduler.
                    final Observable<PreferenceGroup> source = Observable.<PreferenceGroup>fromCallable((Callable) loader).subscribeOn(viewModel3.mainScheduler).observeOn(viewModel3.computationScheduler);
                    final LoadErrorHandler errorHandler = new LoadErrorHandler(viewModel3);
                    final TransformAdapter transformAdapter = new TransformAdapter(9, errorHandler);
                    // doOnError lets the error handler, wrapped in TransformAdapter, see a failure
                    // before the empty error consumer swallows it.
                    final Observable<PreferenceGroup> single = source.doOnError(transformAdapter);
                    final ShowUploadDetailsFunction detailsFunction = new ShowUploadDetailsFunction(viewModel3);
                    // Each loaded PreferenceGroup is passed to ShowUploadDetailsFunction.
                    final Disposable observer = single.subscribe(detailsFunction::invoke, Functions.emptyConsumer());
                    viewModel3.addDisposable(observer);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and reset under the lock, so bits set during the bind are kept for the next
            // pass.
            this.dirtyFlags = 0L;
        }
        final ShowPendingUploadsViewModel viewModel = this.viewModel;
        final long n = dirtyFlags & 0x7L;
        boolean b2 = false;
        boolean canUploadOnCellular;
        if (n != 0L) {
            // A view model change or a full rebind re-reads isTrashFolder. b2 is its negation, so
            // a null view model gives true.
            if ((0x6L & dirtyFlags) != 0x0L) {
                boolean b = false;
                if (viewModel != null) {
                    b = viewModel.isTrashFolder();
                }
                b2 = !b;
            }
            final MutableLiveData<Boolean> trashState = (viewModel != null) ? viewModel.getTrashState() : null;
            // While this flag is true, field-change callbacks fired by the registration itself are
            // ignored. The finally block resets it even if registration throws.
            this.mInLiveDataRegisterObserver = true;
            try {
                // Keeps the observer of local field 0 attached to the current trash state
                if (trashState == null) {
                    // With no trash state, any earlier observer is detached, and safeUnbox(null)
                    // later gives the header false.
                    if (this.mLocalFieldObservers[0] != null) {
                        this.mLocalFieldObservers[0].unregister();
                    }
                }
                else if (this.mLocalFieldObservers[0] == null || this.mLocalFieldObservers[0].mTarget != trashState) {
                    if (this.mLocalFieldObservers[0] != null) {
                        this.mLocalFieldObservers[0].unregister();
                    }
                    final WeakListener[] d = this.mLocalFieldObservers;
                    WeakListener listener = d[0];
                    if (listener == null) {
                        // The listener for slot 0 is created once and reused afterwards.
                        listener = ViewDataBinding.CREATE_LIVE_DATA_LISTENER.create(this, 0);
                        d[0] = listener;
                    }
                    // Detaches the previous target before the new LiveData is attached.
                    listener.unregister();
                    listener.mTarget = trashState;
                    listener.mObservable.addListener(trashState);
                }
            }
            finally {
                this.mInLiveDataRegisterObserver = false;
            }
            // safeUnbox turns a null Boolean into false.
            canUploadOnCellular = ViewDataBinding.safeUnbox(trashState != null ? trashState.getValue() : null);
        }
        else {
            // This value is unused when n is 0, because the header is only updated under the same
            // test.
            canUploadOnCellular = false;
        }
        // Listeners are set only on a full invalidation (bit 2).
        if ((dirtyFlags&0x4L) != 0x0L) {
            this.resetButton.setOnClickListener((View.OnClickListener)this.callback2);
            this.refreshLayout.setOnClickListener((View.OnClickListener)this.callback1);
            this.cancelLayout.setOnClickListener((View.OnClickListener)this.callback3);
        }
        // Example: in a trash folder b2 is false, so both views are disabled.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.cancelLayout.setEnabled(b2);
            this.emptyText.setEnabled(b2);
        }
        if (n != 0L) {
            final PendingRowHeaderConstraintLayout header = this.pendingRowHeader;
            header.setUserCanUploadOnCellular(canUploadOnCellular);
        }
    }
}
