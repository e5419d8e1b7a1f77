/*
 * Dialog fragment that shows a staggered grid of image references for an item or folder and hands
 * a picked image to the caller through ImagePickListener. newInstance packs a ShareTarget and a
 * workflow flag into the arguments. onViewCreated restores the ShareTarget, seeds the grid from
 * its ids and builds the adapter. It then starts a HandlerThread whose ActionHandler subscribes an
 * observer to the item or folder image request, with work on the io scheduler and results on the
 * main thread. The observers call updateImages, which replaces the shared list and restores any
 * saved scroll state. onDestroyView quits that thread.
 */
package app.picker;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.alerts2.ClickActionListener;
import app.data.folder.ItemApi;

import app.di.AppComponent;
import app.items.ItemService2;
import app.notice.NoticeType;
import app.parcel.ItemRef;
import app.parcel.ShareTarget;
import app.signup.picker.ImageListAdapter;
import app.util.DialogWindowUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;

import app.databinding.LoadingListBinding;

import util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;

public class PickImageDialogFragment extends BaseDialogFragment {

    private static final String TAG = "nm.c";
    /**
     * Key for the ShareTarget, used both in the arguments Bundle and in saved instance state.
     */
    private static final String PICK_IMAGE_DATA = "Parcel_pick_a_image_data";
    private static final String IS_FOLDER_COVER_WORKFLOW = "Parcel_is_folder_cover_workflow";
    /**
     * Optional argument; a non-blank value becomes the toolbar subtitle.
     */
    private static final String FOLDER_NAME = "Parcel_folder_name";

    /** The Images data source */
    public final ArrayList<ItemRef> images = new ArrayList<>();
    /** Adapter associated with the Recycler View */
    public ImageListAdapter adapter;
    public LoadingListBinding binding;
    public ShareTarget pickData;
    /**
     * Tokens taken from pickData; when both are set, only the item collection is requested.
     */
    public String folderId;
    public String itemId;
    /**
     * Decoded from pickData.count as an ordinal; it is passed to the adapter and picks the toolbar
     * colours.
     */
    public ShareTarget.TargetType mode;
    /** Used to register and send the result to who called it */
    public ImagePickListener listener;
    /**
     * Scroll state read from the saved Bundle and applied after fetched images arrive.
     */
    public Parcelable layoutState;
    /**
     * When true, the toolbar is hidden and a pick leaves the dialog open.
     */
    public boolean galveDexWorkflow;
    public ItemApi api;
    public ItemService2 folderService;
    /**
     * Static, so it is shared by every instance, and the latest onViewCreated replaces it.
     */
    public static ActionHandler handler;

    public int loadState;

    public PickImageDialogFragment() {
        // The tablet flag is read here but not kept
        Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device);
        loadState = 0;
    }

    /**
     * The framework recreates fragments through the no-arg constructor, so every input travels in
     * the arguments Bundle.
     */
    public static PickImageDialogFragment newInstance(final ShareTarget pickData, final boolean isGalveDexWorkflow) {
        final PickImageDialogFragment photoPickerFragment = new PickImageDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(PICK_IMAGE_DATA, pickData);
        args.putBoolean(IS_FOLDER_COVER_WORKFLOW, isGalveDexWorkflow);
        photoPickerFragment.setArguments(args);
        return photoPickerFragment;
    }

    @Override public final int getThemeResId() {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
    }

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application component must be a ScreenComponent; any other type throws
        // ClassCastException here.
        final AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
        final AppComponent appComponent = screenComponent.appComponent;
        viewModelFactory = appComponent.userProvider.get();
        appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        // The ActionHandler uses these two sources for its fetches, so they must be set before
        // onViewCreated posts its first message.
        this.api = screenComponent.restProvider.get();
        this.folderService = screenComponent.folderServiceProvider.get();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and not attached; the returned root is what the dialog
        // displays.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_aimage, null, false);

        // The target fragment is checked before the host returned by getActivity(); without either one
        // implementing ImagePickListener the dialog fails at creation.
        if (getParentFragment() instanceof ImagePickListener) {
            // The parent fragment is checked first, so it wins over the host activity when both
            // implement the listener.
            this.listener = (ImagePickListener) getParentFragment();
        } else if (getActivity() instanceof ImagePickListener) {
            this.listener = (ImagePickListener) getActivity();
        } else {
            throw new IllegalStateException("Caller must implement " + ImagePickListener.class.getName());
        }

        return binding.getRoot();
    }

    /**
     * Only the home item is handled, by closing the dialog; returning false leaves other items to
     * other handlers.
     */
    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                dismiss();
                return true;
            default:
                return false;
        }
    }

    // Adjusts the size of the dialog window
    @Override public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), getDialog().getWindow());
        }
    }

    /**
     * quitSafely lets messages already due run before the thread stops; clearing the static field
     * keeps later code from posting to a dead looper.
     */
    @Override public void onDestroyView() {
        if (handler != null) {
            handler.getLooper().quitSafely();
            handler = null;
        }
        super.onDestroyView();
    }

    @Override public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so that a recreated view reads pickData from this Bundle rather than from the
        // arguments.
        outState.putParcelable(PICK_IMAGE_DATA, this.pickData);
        Parcelable listState = null;
        if (this.binding != null) {
            if (this.binding.itemList.getLayoutManager() != null) {
                // The layout manager's state is stored under the key that onViewCreated reads back
                // into layoutState.
                listState = this.binding.itemList.getLayoutManager().onSaveInstanceState();
            }
            if (listState != null) {
                // Save list state
                outState.putParcelable("Parcelable_Layout_state", listState);
            }
        }
    }

    @Override public void onViewCreated(@androidx.annotation.NonNull final View view, final Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.galveDexWorkflow = getArguments().getBoolean(IS_FOLDER_COVER_WORKFLOW, false);
            if (this.galveDexWorkflow) {
                binding.footer.toolbar.setVisibility(View.GONE);
                binding.footer.toolbar.setTitle(R.string.label_media_picker_from_folder);
            }

            final String folderName = getArguments().getString(FOLDER_NAME);
            if (AppUtils.isNotBlank(folderName)) {
                binding.footer.toolbar.setSubtitle(folderName);
            }
        }

        // Saved state takes priority over the arguments when rebuilding pickData.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                this.pickData = getArguments().getParcelable(PICK_IMAGE_DATA);
            }
        } else {
            this.pickData = savedInstanceState.getParcelable(PICK_IMAGE_DATA);
        }
        if (this.pickData != null) {
            if (this.pickData.folder != null) {
                this.folderId = this.pickData.folder.getToken();
            }
            if (this.pickData.item != null) {
                this.itemId = this.pickData.item.getToken();
            }
            List<String> ids = this.pickData.ids;
            // A null id list is treated as empty. Otherwise each id becomes one ItemRef, so ids
            // ["a","b"] show two images before any fetch returns.
            if (ids == null) {
                ids = new ArrayList<>();
            }
            for (final String id: ids) {
                images.add(new ItemRef(id));
            }
            // count must be a valid ordinal: 0 gives the first constant, and any value of
            // values().length or more throws ArrayIndexOutOfBoundsException. mode is set only when
            // pickData is present, and the switch below needs it non-null.
            this.mode = ShareTarget.TargetType.values()[this.pickData.count];
        }

        // The column count comes from resources, so it can differ between configurations.
        final int spanCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.pick_image_column_count);
        this.binding.itemList.setItemAnimator(new DefaultItemAnimator());
        final TallatiaStaggeredGridLayoutManager mLayoutManager = new TallatiaStaggeredGridLayoutManager(spanCount);
        this.binding.itemList.setLayoutManager(mLayoutManager);
        this.binding.itemList.setHasFixedSize(false);
        // create and set the adapter
        adapter = new ImageListAdapter(requireContext(), images, mode);
        binding.itemList.setAdapter(adapter);

        if (binding.footer.toolbar != null) {
            final String title = Tallatia.instance.getApplicationContext().getResources().getString(R.string.title_activity_pick_an_image);
            binding.footer.toolbar.setTitle(title);
        }

        // Navigation clicks go to ClickActionListener, which is given this fragment and the value
        // 16.
        binding.footer.toolbar.setNavigationOnClickListener(new ClickActionListener(16, PickImageDialogFragment.this));
        // Gives the adapter a reference back to this fragment.
        adapter.host = PickImageDialogFragment.this;

        // Only WRAP recolours the toolbar; every other mode keeps its default look.
        switch (mode) {
            case WRAP:
                binding.footer.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.roll));
                binding.footer.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
                break;
            default:
                break;
        }
        // Creating a separate thread and handler for retrieving images url
        final HandlerThread handlerThread = new HandlerThread("pick_a_image");
        handlerThread.start();
        // The handler is static, so a newer dialog replaces it; each call also starts a new
        // HandlerThread that is quit in onDestroyView.
        handler = new ActionHandler(handlerThread.getLooper());
        // The item token wins over the folder token. If both are blank, no request is sent and the
        // progress bar stays unless ids were preloaded.
        if (AppUtils.isNotBlank(this.itemId)) {
            handler.obtainMessage(PickerAction.GET_ITEM_IMAGE_COLLECTION.ordinal(), this.itemId).sendToTarget();
        } else if (AppUtils.isNotBlank(this.folderId)) {
            handler.obtainMessage(PickerAction.GET_FOLDER_IMAGE_COLLECTION.ordinal(), this.folderId).sendToTarget();
        }
        // The progress bar is hidden at once when preloaded ids filled the list; otherwise
        // updateImages hides it.
        if (images != null && !images.isEmpty()) {
            this.binding.progressBar.setVisibility(View.GONE);
        }
        // onViewCreated runs on the main thread, and results are delivered through
        // AndroidSchedulers.mainThread(), so this assignment is done before any result reaches
        // updateImages.
        if (savedInstanceState != null) {
            this.layoutState = savedInstanceState.getParcelable("Parcelable_Layout_state");
        }
    }

    /**
     * Updates the list of images with the new one and restores the scroll position
     */
    public static void updateImages(final PickImageDialogFragment activity, final List<String> resultImages) {
        // resultImages must be non-null. An empty result shows an item or folder message, chosen
        // by which token is set, and hides the grid; the list is still cleared below, so it ends
        // empty.
        if (resultImages.isEmpty()) {
            if (AppUtils.isNotBlank(activity.itemId))
                activity.binding.titleText.setText(R.string.label_activity_pick_an_image_no_alternate_images);
            else if (AppUtils.isNotBlank(activity.folderId))
                activity.binding.titleText.setText(R.string.label_activity_pick_an_image_no_alternate_images_folder);
            activity.binding.titleText.setVisibility(View.VISIBLE);
            activity.binding.itemList.setVisibility(View.GONE);
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        // The list is replaced, not appended to: three result URLs leave exactly three entries,
        // whatever it held before.
        activity.images.clear();
        for (String resultImage : resultImages) {
            activity.images.add(new ItemRef(resultImage));
        }
        activity.adapter.notifyDataSetChanged();
        // layoutState is never cleared, so every later update restores the same saved position.
        if (activity.layoutState != null && activity.binding.itemList.getLayoutManager() != null) {
            activity.binding.itemList.getLayoutManager().onRestoreInstanceState(activity.layoutState);
        }
    }

    @Override public final void onPageChanged(final int page) {
        // 116 matches the code that onImageUriSelected passes with its error notice.
        if (page == 116) {
            dismiss();
        }
    }

    /*
     * Listener implemented by the caller to receive the picked image
     */
    public interface ImagePickListener {
        /**
         * Receives the selected Uri as a string.
         */
        void onImagePicked(String pathOrUrl);
    }

    /**
     * Enum used to identify the call
     */
    public enum PickerAction {
        GET_FOLDER_IMAGE_COLLECTION, GET_ITEM_IMAGE_COLLECTION, RETURN_CROP_IMAGE;

        /**
         * Maps a Message.what back to a constant. With three constants, what = 3 logs and throws
         * IllegalArgumentException, which the catch in handleMessage absorbs.
         */
        private static PickerAction valueOf(final int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                Log.e(TAG, "DialogActions.valueOf: unrecognized message: " + ordinal);
                throw new IllegalArgumentException();
            }
            return values()[ordinal];
        }
    }

    /**
     * An inner class, so each handler holds the fragment that created it; its messages run on the
     * HandlerThread's looper.
     */
    public final class ActionHandler extends Handler {
        public ActionHandler(final Looper looper) {
            super(looper);
        }
        @Override public void handleMessage(final Message msg) {
            try {
                // what carries the ordinal that onViewCreated passed to obtainMessage.
                final PickerAction call = PickerAction.valueOf(msg.what);
                Log.d(TAG, "handleMessage(): Message received: " + call);
                switch (call) {
                    case GET_FOLDER_IMAGE_COLLECTION: {
                        // The observer is subscribed with work on the io scheduler and results on
                        // the main thread, then kept in disposables along with the fragment's
                        // other subscriptions.
                        final FolderCollectionObserver observer = new FolderCollectionObserver(PickImageDialogFragment.this);
                        PickImageDialogFragment.this.api.deleteItemById((String) msg.obj, AppUtils.generateUniqueFileName())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(observer);
                        PickImageDialogFragment.this.disposables.add(observer);
                        break;
                    }
                    // Same pattern as the folder case, with the item token passed to
                    // folderService.
                    case GET_ITEM_IMAGE_COLLECTION: {
                        final ItemCollectionObserver observer = new ItemCollectionObserver(PickImageDialogFragment.this);
                        PickImageDialogFragment.this.folderService.getItemImageCollection((String) msg.obj, AppUtils.generateUniqueFileName())
                                                                  .subscribeOn(Schedulers.io())
                                                                  .observeOn(AndroidSchedulers.mainThread())
                                                                  .subscribe(observer);
                        PickImageDialogFragment.this.disposables.add(observer);
                        break;
                    }
                    // For this action, obj must be a Uri.
                    case RETURN_CROP_IMAGE:
                        onImageUriSelected(PickImageDialogFragment.this, (Uri) msg.obj);
                        break;
                }
            } catch (final Throwable error) {
                Log.e(TAG, "PhotoPickerActions.handleMessage(): call " + msg.what + " unexpected exception: ", error);
            }
        }
    }

    /**
     * Called with the selected photo {@link Uri}.
     *
     * Sends the callback to the listener {@link ImagePickListener}.
     */
    public static void onImageUriSelected(final PickImageDialogFragment dialogFragment, final Uri selectedFileURI) {
        // The Uri's string form goes to the listener. The dialog is then closed unless the
        // workflow flag is set, and any exception becomes an error notice instead.
        final ProgressDialog pd = new ProgressDialog(dialogFragment.getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();
        try {
            pd.dismiss();
            // toString keeps the Uri's full form, such as a content or file URI string.
            final String localImagePath = selectedFileURI.toString();
            dialogFragment.listener.onImagePicked(localImagePath);
            if (!dialogFragment.galveDexWorkflow)
                dialogFragment.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "onImageUriSelected(): unexpected exception", e);
            pd.dismiss();
            // Error code 116 is the value that onPageChanged responds to by closing the dialog.
            dialogFragment.showMessage(AppUtils.createLinkItem(dialogFragment.getResources().getString(R.string.error_browse_image_dialog_failed_to_load_image)), NoticeType.ERROR, 116);
        }
    }
}
