/*
 * Binds one roll row of the sync-to-roll list and routes its three clicks to the view model.
 * setRollId, setRoll and setViewModel each store a value and set bit 0x1, 0x2 or 0x4, and
 * invalidateAll sets 0x8 for a full rebind. executeBindings rebuilds the title, subtitle
 * visibility, cover and folder name from the roll, and the row background from the roll id. It
 * attaches listeners only on a full rebind. The view model is read only in onClick, where the
 * location click also starts an RxJava lookup of the roll's source folder.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;
import app.rolls.sync.SyncToRollNameSubscriber;
import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import app.data.folder.FolderRepository;
import com.tallatia.tallatia.mystuff.data.Folder2;
import io.reactivex.Observable;
import util.AppUtils;

public final class SyncToRollBinding2 extends SyncToRollBinding implements callback.ClickListener.ClickHandler {

    /**
     * Only the icon is found by id, at slot 7; slots 0 to 6 are the views passed on in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_sync_to_roll_icon, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final ClickListener locationClickCallback;
    /**
     * rollClickCallback has source id 1 and goes on the whole row, actionClickCallback (id 2) goes
     * on actionIcon, and locationClickCallback (id 3) goes on checkIcon.
     */
    public final ClickListener rollClickCallback;
    public final ClickListener actionClickCallback;

    /**
     * Bits: 0x1 is the roll id, 0x2 the roll, 0x4 the view model and 0x8 a full rebind; higher
     * bits are set only on executeBindings' local copy.
     */
    public long mDirtyFlags = -1L;


    public SyncToRollBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        // Eight slots: the root, the six base-class views, and the id-mapped icon, which is mapped
        // but not kept.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the shared base constructor
    private SyncToRollBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (ImageDraweeView) bindings[1], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[5]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.imageView.setTag(null);
        this.checkIcon.setTag(null);
        this.statusText.setTag(null);
        this.actionIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        rollClickCallback = new ClickListener(this, 1);
        locationClickCallback = new ClickListener(this, 3);
        actionClickCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setRoll(Wrap Roll) {
        this.mRoll = Roll;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public final void setRollId(String RollId) {
        this.mRollId = RollId;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public final void setViewModel(SyncToRollViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The view model affects no view, so 0x4 is in none of executeBindings' masks; onClick
            // reads mViewModel at click time.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        switch(sourceId) {
            case 1: {
                // roll
                Wrap theRoll = mRoll;
                // viewModel
                SyncToRollViewModel theViewModel = mViewModel;
                // rollId
                String theRollId = mRollId;
                // A click before setViewModel does nothing; the roll and roll id are passed even
                // if they are null.
                if (theViewModel != null) {
                    theViewModel.selectRollForSync(theRoll, theRollId);
                }
                break;
            }
            case 2: {
                // roll
                Wrap theRoll = mRoll;
                // viewModel
                SyncToRollViewModel theViewModel = mViewModel;
                if (theViewModel != null) {
                    // Click callbacks arrive on the main thread, which LiveData.setValue requires.
                    theViewModel.messageLiveData.setValue(theRoll.getStatusMessage());
                }
                break;
            }
            case 3: {
                // roll
                Wrap theRoll = mRoll;
                // viewModel
                SyncToRollViewModel theViewModel = mViewModel;
                // rollId
                String theRollId = mRollId;
                if (theViewModel != null) {
                    // Marks a request in progress before the folder lookup starts.
                    theViewModel.flagStates.setValue(Boolean.TRUE);
                    // Looks up the folder the roll is synced from on the IO scheduler and delivers
                    // on the main scheduler; the subscriber is registered for disposal with the
                    // view model.
                    final FolderRepository folders = theViewModel.folderRepository;
                    // The token is read now, on the main thread, so the lookup uses the roll as it
                    // was at click time even if setRoll runs before the callable does.
                    final String folderToken = theRoll.getSourceFolderToken();
                    // The observable is cold, so getFolder runs only once subscribe is called. If
                    // getFolder returns null, RxJava delivers a NullPointerException to the
                    // subscriber's onError instead of an item.
                    Observable<Folder2> rollLocationRequest = Observable.<Folder2>fromCallable(() -> folders.getFolder(folderToken)).subscribeOn(theViewModel.ioScheduler).observeOn(theViewModel.mainScheduler);
                    SyncToRollNameSubscriber rollNameSubscriber = new SyncToRollNameSubscriber(theViewModel, theRollId);
                    rollLocationRequest.subscribe(rollNameSubscriber);
                    // Hands the already subscribed subscriber to the view model, so it can be
                    // disposed together with the view model's other work.
                    theViewModel.addClearDisposable(rollNameSubscriber);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rollId = mRollId;
        com.tallatia.tallatia.app.data.models.Wrap roll = mRoll;
        int blackColorRes = R.color.black;
        int rootLayoutRollIdEmptyTallatia_black_dark_greyTallatia_blackColor;
        // Mask 0x9 covers the roll id or a full rebind, and only these recompute the row
        // background.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean rollIdEmptyTallatia_black_dark_grey = AppUtils.isBlank(rollId);
            if ((dirtyFlags & 0x9L) != 0) {
                if (rollIdEmptyTallatia_black_dark_grey) {
                    // 0x20 and 0x10 mark the blank and non-blank cases on the local copy; nothing
                    // below reads them.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read rollId.empty ? @color/black : @color/tallatia_dark_grey
            rootLayoutRollIdEmptyTallatia_black_dark_greyTallatia_blackColor = rollIdEmptyTallatia_black_dark_grey ? getColorFromResource(rootLayout, R.color.black) : getColorFromResource(rootLayout, R.color.tallatia_dark_grey);
        } else {
            // This zero is never applied, because the background is set only under the same 0x9
            // mask.
            rootLayoutRollIdEmptyTallatia_black_dark_greyTallatia_blackColor = 0;
        }
        boolean rollIsRoll = true;
        com.tallatia.tallatia.mystuff.data.ImageInfo rollCoverImage;
        boolean rollCoverImageNull;
        int rollIsRollSyncedDataMVisibleMGone;
        java.lang.String rootLayoutRollCreatedAtFormattedDateLabelCreatedDate;
        java.lang.String rollGetDriveFolderName;
        // Mask 0xa covers the roll or a full rebind. Example: setRoll alone leaves 0x2, which
        // passes 0xa but not 0x9, so the row background keeps its color.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean rollIsRollSyncedData;
            java.lang.String rollCreatedAt;
            // A null roll gives no folder name, no cover, no creation date and a hidden subtitle.
            if (roll != null) {
                // read roll.getDriveFolderName()
                rollGetDriveFolderName = roll.getFolderName();
                // read roll.coverImage
                rollCoverImage = roll.getImageInfo();
                // read roll.createdAt
                rollCreatedAt = roll.getCreatedAt();
                // read roll.isRollSyncedData
                rollIsRollSyncedData = AppUtils.isNotBlank(roll.getSourceFolderToken());
            } else {
                rollIsRollSyncedData = false;
                rollCreatedAt = null;
                rollGetDriveFolderName = null;
                rollCoverImage = null;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (rollIsRollSyncedData) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            rollCoverImageNull = rollCoverImage == null;
            // read AppUtils.formatDate(roll.createdAt, false)
            java.lang.String rollCreatedAtFormattedDate = AppUtils.formatDate(rollCreatedAt, false);
            // read roll.isRollSyncedData ? View.VISIBLE : View.GONE
            rollIsRollSyncedDataMVisibleMGone = (rollIsRollSyncedData) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // 0x500 (cover present) turns on bits 0x100 and 0x400, which gate the hasAnyUrl and
            // getUrl reads below. 0xa00 (no cover) includes neither, so those reads fall back to
            // false and null.
            if ((dirtyFlags & 0xaL) != 0) {
                if (rollCoverImageNull) {
                    dirtyFlags |= 0xa00L;
                } else {
                    dirtyFlags |= 0x500L;
                }
            }
            rootLayoutRollCreatedAtFormattedDateLabelCreatedDate = titleText.getResources().getString(R.string.label_created_date, rollCreatedAtFormattedDate);
        } else {
            // These defaults are never shown, because every roll-driven view is set only under the
            // same 0xa mask.
            rollIsRollSyncedDataMVisibleMGone = 0;
            rollCoverImageNull = false;
            rootLayoutRollCreatedAtFormattedDateLabelCreatedDate = null;
            rollGetDriveFolderName = null;
            rollCoverImage = null;
        }
        // read !roll.coverImage.hasImage(), only needed when the cover image is set
        boolean rollCoverImageNoImage = (dirtyFlags & 0x100L) != 0 ? !(rollCoverImage != null ? rollCoverImage.hasAnyUrl() : false) : false;
        // read roll.coverImage.getUrl(), only needed when the cover image is set
        java.lang.String rollCoverImageUrl = (dirtyFlags & 0x400L) != 0 && rollCoverImage != null ? rollCoverImage.getUrl() : null;
        java.lang.String rollIsRollCoverImageUrlOrEmpty;
        int imageViewRollCoverImageTallatia_rollTallatia_blackColor;
        if ((dirtyFlags & 0xaL) != 0) {
            // read roll.coverImage == null ? true : !roll.coverImage.hasImage()
            if (!rollCoverImageNull) {
                // rollIsRoll starts true, stays true when there is no cover, and is true for a
                // cover without any URL; it then picks the roll color instead of black as the
                // image background.
                rollIsRoll = rollCoverImageNoImage;
            }
            // read roll.coverImage == null ? "" : roll.coverImage.getUrl()
            rollIsRollCoverImageUrlOrEmpty = rollCoverImageNull ? "" : rollCoverImageUrl;
            if ((dirtyFlags & 0xaL) != 0) {
                if (rollIsRoll) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: a cover with a URL gives hasAnyUrl true, so rollIsRoll is false and the
            // background is black behind the loaded image; a null roll gives the roll color and an
            // empty URL.
            imageViewRollCoverImageTallatia_rollTallatia_blackColor = getColorFromResource(imageView, rollIsRoll ? R.color.roll : blackColorRes);
        } else {
            imageViewRollCoverImageTallatia_rollTallatia_blackColor = 0;
            rollIsRollCoverImageUrlOrEmpty = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters2.setText(this.titleText, rootLayoutRollCreatedAtFormattedDateLabelCreatedDate);
            this.subtitleText.setVisibility(rollIsRollSyncedDataMVisibleMGone);
            this.imageView.setBackground(new ColorDrawable(imageViewRollCoverImageTallatia_rollTallatia_blackColor));
            ImageDraweeView.loadImage(this.imageView, rollIsRollCoverImageUrlOrEmpty, 0, 0);
            BindingAdapters2.setText(this.statusText, rollGetDriveFolderName);
        }
        // The listeners read the fields when clicked, so later setter calls need not re-attach
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkIcon.setOnClickListener(locationClickCallback);
            this.actionIcon.setOnClickListener(actionClickCallback);
            this.rootLayout.setOnClickListener(rollClickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(rootLayoutRollIdEmptyTallatia_black_dark_greyTallatia_blackColor));
        }
    }
}
