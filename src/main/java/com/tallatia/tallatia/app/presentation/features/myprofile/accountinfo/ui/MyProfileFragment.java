/*
 * Shows the account info screen and forwards every tap to an AccountInfoActions presenter, which
 * calls back into the display methods here. onCreateView builds an AccountInfoPresenter from the
 * app component's StorageRepository, and onViewCreated binds it to this fragment. Sub-screens for
 * name, handle, email and recovery email are placed in my_profile_frame_layout by
 * showChildFragment, which also enables backPressedCallback so back presses pop them. Avatar
 * changes run picker, then onImagePicked, presenter.cropImage and showImageCropper; a URI later
 * given to onAvatarUriSelected goes to presenter.uploadAvatar, and a successful upload reaches
 * onUserLoaded.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import accountinfo.AccountInfoActions;
import accountinfo.AccountInfoView;

import base.BaseFragment;
import base.PresenterView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.imagecropper.ui.ImageCropperDialogFragment;
import com.tallatia.tallatia.app.presentation.features.mediapicker.ui.MediaPickerBottomSheet;
import com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.presenters.AccountInfoPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.usersettings.fragments.ChangeEmailFragment;

import cropper.ImageCropperCallback;

import fullname.ProfileNameFragment;

import handle.ProfileHandleFragment;

import injection.AppComponent;

import java.util.ArrayList;

import listeners.ToolbarNavigationListener;

import media.MediaPickerCallback;

import preferences.PreferenceItemCallback;
import preferences.PreferenceItemFragment;

import profile.ProfileUpdateListener;

import refresh.RefreshCallback;

import repositories.StorageRepository;

import resources.ResourceHelper;

import users.User;

import utils.AppUtils;
import utils.FontProvider;
import utils.InitialsDrawable;

/**
 * Fragment that displays the user's account information.
 */

public class MyProfileFragment extends BaseFragment
        implements AccountInfoView, MediaPickerCallback,
        ImageCropperCallback,
        PreferenceItemCallback, RefreshCallback {

    public AccountInfoActions presenter;
    public Unbinder unbinder;
    public static final int DEFAULT_FLAG = 0;

    @BindBool(R.bool.is_dual_pane_view)
    boolean isDualPane;


    @BindView(R.id.myprofile_full_name)
    TextView mFullNameTextView;
    @BindView(R.id.myprofile_email)
    TextView mEmailAddressTextView;
    @BindView(R.id.myprofile_recovery_email)
    TallatiaFontTextView recoveryEmailTextView;
    @BindView(R.id.myprofile_handle)
    TextView mHandleTextView;
    @BindView(R.id.fragment_my_profile_select_image_button)
    TallatiaFontTextView mChangeAvatarTextView;
    @BindView(R.id.fragment_my_profile_warning_icon)
    ImageView mChangeEmailWarningImageView;
    @BindView(R.id.fragment_my_profile_image_progressbar)
    ProgressBar mProfileImageProgressbar;

    @BindView(R.id.fragment_myprofile_profile_image)
    ImageDraweeView mProfileImage;

    @BindView(R.id.my_info_toolbar)
    Toolbar toolbar;

    /**
     * Created disabled. showChildFragment and the Hn override turn it on, the En override and the
     * callback itself turn it off, so it intercepts back only while cn().A() reports entries.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void a() {
            // Determine if we should handle the back press.
            if (cn().A() > 0) {
                // Pop the child fragment back stack.
                cn().Q();

                // If no more fragments are left, disable the callback.
                if (cn().A() == 0) {
                    // Prevent further interception.
                    b(false);
                }
            } else {
                // If no child fragments to handle, disable the callback.
                // Let the activity handle the back press.
                b(false);
            }
        }
    };

    @OnClick({R.id.myprofile_handle, R.id.myprofile_handle_title})
    public void onHandleClick() {
        presenter.onHandleClick();
    }

    @OnClick({R.id.myprofile_full_name, R.id.myprofile_full_name_title})
    public void onFullNameClick() {
        presenter.onFullNameClick();
    }


    @OnClick({R.id.myprofile_recovery_email, R.id.myprofile_recovery_email_title})
    public void onRecoveryEmailClick() {
        presenter.onRecoveryEmailClick();
    }


    @OnClick({R.id.myprofile_email, R.id.myprofile_email_title})
    public void onEmailClick() {
        presenter.onEmailClick();
    }


    /**
     * All three avatar ids lead to onAvatarClick and so to the image picker.
     */
    @OnClick({R.id.myprofile_profile_image_delete, R.id.myprofile_update_profile_image, R.id.fragment_my_profile_select_image_button})
    public void onAvatarClick() {
        presenter.onAvatarClick();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The application must be Tallatia for this cast to succeed.
        AppComponent appComponent = ((Tallatia) Pn().getApplication()).appComponent;

        StorageRepository storageRepository = appComponent.getStorageRepository();
        appComponent.mediaProvider.get();

        presenter = new AccountInfoPresenter(storageRepository);

        // Applied before inflating, with force true, so the dual-pane style's attributes override
        // the theme's existing ones for this layout.
        Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);

        final View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // The Unbinder is kept so the An override can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindPresenter(this, presenter);
        ButterKnife.bind(this, view);

        mChangeAvatarTextView.setIcon(R.drawable.image_medium, R.color.primary);

        // configure toolbar
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(3, this));

    }

    @Override
    public void An() {
        super.An();
        unbinder.unbind();
    }

    @Override
    public void Hn() {
        super.Hn();

        //enable back press handling
        Pn().G.b(backPressedCallback);
        // Follows the callback's own rule: on registration it is enabled only if cn().A() is above
        // zero, e.g. when returning to the screen while a child is still held.
        backPressedCallback.b(cn().A() > 0);

    }

    @Override
    public void En() {
        super.En();

        //disable back press handling
        backPressedCallback.b(false);
        // Removing it here and adding it again in the Hn override keeps a single registration at a
        // time.
        backPressedCallback.remove();

    }

    @Override
    public void attachPresenter(PresenterView presenter) {
        // A PresenterView that is not an AccountInfoActions makes this cast throw
        // ClassCastException.
        this.presenter = (AccountInfoActions) presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter.detachLifecycle(p0);
        presenter.detachView();
    }


    @Override
    public void showFullName(final String fullName) {
        mFullNameTextView.setText(fullName);
    }


    @Override
    public void showEmail(final String email) {

        this.mEmailAddressTextView.setText(email);
        // Both email rows use the primary colour for a real address; showRecoveryEmailNotSet
        // switches to error_red so the not-set state stands out.
        this.mEmailAddressTextView.setTextColor(ResourceHelper.getColor(mEmailAddressTextView.getContext(), R.color.primary));
    }


    @Override
    public void showRecoveryEmail(final String email) {

        this.recoveryEmailTextView.setText(email);
        this.recoveryEmailTextView.setTextColor(ResourceHelper.getColor(dn(), R.color.primary));
    }

    @Override
    public void showRecoveryEmailNotSet() {
        this.recoveryEmailTextView.setText(R.string.label_my_profile_recovery_email_not_set);
        this.recoveryEmailTextView.setTextColor(ResourceHelper.getColor(dn(), R.color.error_red));
    }

    @Override
    public void showHandle(final String handle) {
        this.mHandleTextView.setText(handle);
    }

    @Override
    public void showDefaultAvatar(String url) {
        this.mProfileImage.setImageUrl(url);
    }

    @Override
    public void showAvatar(final String url) {
        // Used for the upload preview: the local path string is parsed as a Uri, unlike
        // showDefaultAvatar, which takes a URL.
        this.mProfileImage.setImageUri(Uri.parse(url));
    }

    @Override
    public void showInitialsAvatar(final String initials) {

        InitialsDrawable.Builder builder = new InitialsDrawable.Builder();
        builder.textColor = ResourceHelper.getColor(dn(), R.color.primary);
        builder.typeface = FontProvider.getInstance(dn()).getTypeface(FontProvider.Font.ROBOTO_CONDENSED_REGULAR);
        // 2 dp is converted to pixels and truncated to int, e.g. density 3.0 gives 6 px, and
        // density 1.75 gives 3.5, stored as 3.
        builder.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dn().getResources().getDisplayMetrics());
        builder.borderColor = ResourceHelper.getColor(dn(), R.color.primary);
        // Text and border share the primary colour; Color.WHITE goes to build together with the
        // initials.
        InitialsDrawable avatar = builder.build(Color.WHITE, initials);

        this.mProfileImage.setImageDrawable(avatar);
    }


    @Override
    public void onRefresh() {
        presenter.refreshProfile();
    }

    @Override
    public void showEmailWarning() {
        mChangeEmailWarningImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmailWarning() {
        mChangeEmailWarningImageView.setVisibility(View.GONE);
    }


    @Override
    public void showImagePicker() {
        // The picker is set up for a single image, with the front camera and no video; the image
        // options and folder are passed as explicit nulls. The sheet is handed cn() and its class
        // name.
        String choose_image = getString(R.string.label_my_info_popup_choose_image);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_image_options", null);
        bundle.putString("key_title", choose_image);
        bundle.putParcelable("key_parcel_folder", null);
        bundle.putBoolean("key_is_upload", false);
        bundle.putBoolean("key_can_select_videos", false);
        bundle.putBoolean("key_can_select_multiple_items", false);
        bundle.putBoolean("key_open_front_camera", true);
        bundle.putBoolean("key_change_folder_bg", false);
        bundle.putBoolean("key_bypass_ui", false);
        bundle.putInt("key_workflow", -1);
        MediaPickerBottomSheet sheet = new MediaPickerBottomSheet();
        sheet.Vn(bundle);
        sheet.ko(cn(), MediaPickerBottomSheet.class.getName());
    }

    @Override
    public void showImageCropper(String path) {

        //show the cropper dialog
        ImageCropperDialogFragment.newInstance(Uri.parse(path))
                .ko(cn(), ImageCropperDialogFragment.class.getName());
    }

    @Override
    public void showPasswordChange() {

        // The lookup uses the ProfileHandleFragment tag;
        // showChildFragment tags by the class of the fragment given.
        ProfileHandleFragment fragment = (ProfileHandleFragment) cn().findFragmentByTag(ProfileHandleFragment.class.getName());

        // Reuses a fragment already held under that tag, otherwise creates one; showChangeEmail,
        // showEmailSettings and showPreference follow the same pattern.
        if (fragment == null) {
            fragment = new ProfileHandleFragment();
        }

        showChildFragment(fragment);
    }

    @Override
    public void showChangeEmail() {

        // The lookup uses the ChangeEmailFragment tag.
        ChangeEmailFragment fragment = (ChangeEmailFragment) cn().findFragmentByTag(ChangeEmailFragment.class.getName());

        if (fragment == null) {
            fragment = new ChangeEmailFragment();
        }

        showChildFragment(fragment);
    }

    @Override
    public void showEmailSettings() {

        // Opens ProfileNameFragment; onFullNameClick reaches it through presenter.onFullNameClick.
        ProfileNameFragment fragment = (ProfileNameFragment) cn().findFragmentByTag(ProfileNameFragment.class.getName());

        if (fragment == null) {
            fragment = new ProfileNameFragment();
        }

        showChildFragment(fragment);
    }


    @Override
    public void onImagePicked(final Uri uri, final Folder folder) {

        // A MIME type containing "heic" is refused below Android P (API 28): image/heic on API 27
        // shows the unsupported-format error and stops, while on API 28, or for any non-HEIC type,
        // the image goes on to cropping.
        final String REQUIRED_MIME_TYPE = "heic";
        String mimeType = AppUtils.getMimeType(uri);

        final boolean isHeicImage = mimeType.contains(REQUIRED_MIME_TYPE);
        final boolean isAndroidPie = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

        if (isHeicImage && !isAndroidPie) {
            showError(AppUtils.buildErrorMessage(getString(R.string.label_unsupported_image_format_problem_text), getString(R.string.label_unsupported_image_format_resolution)));
            return;
        }

        // The presenter hands the string straight back to showImageCropper.
        presenter.cropImage(uri.toString());
    }

    @Override
    public void onRecoveryEmailUpdated(PreferenceItem preferenceItem) {
        // Replaces the presenter's recovery email item and redraws the row.
        presenter.updateRecoveryEmail(preferenceItem);
    }

    @Override
    public void showPreference(PreferenceItem preferenceItem) {

        PreferenceItemFragment preferenceFragment = (PreferenceItemFragment) cn().findFragmentByTag(PreferenceItemFragment.class.getName());

        // The bundle is built only for a new fragment; a fragment found by tag is shown again with
        // the arguments it was first given.
        if (preferenceFragment == null){

            preferenceFragment = new PreferenceItemFragment();

            //send in the preferenceItem
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_preference_item", preferenceItem);
            preferenceFragment.Vn(bundle);
        }

        showChildFragment(preferenceFragment);
    }

    @Override
    public void onAvatarUriSelected(Uri uri) {
        // Starts the upload; the presenter previews the image, shows progress and resolves content
        // URIs.
        presenter.uploadAvatar(uri.toString());
    }

    @Override
    public void onUserLoaded(User user) {
        // Only an object from bn() that implements ProfileUpdateListener is told; otherwise the
        // updated user is used on this screen alone.
        if (bn() instanceof ProfileUpdateListener) {
            ((ProfileUpdateListener) bn()).onProfileUpdated(user);
        }
    }

    /**
     * Each call adds a transaction on cn() into my_profile_frame_layout, tagged with the
     * fragment's class name so the findFragmentByTag lookups above can find it, with four slide
     * animations.
     */
    public void showChildFragment(final Fragment fragment) {

        FragmentManager fragmentManager = cn();

        n_2.d(fragmentManager, fragmentManager)
                .f(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                .e(R.id.my_profile_frame_layout, fragment, fragment.getClass().getName())
                .c(null)
                .h();

        // Turned on after every child is added, so the next back press pops that child rather than
        // leaving the screen.
        backPressedCallback.b(true);
    }

    @Override
    public void showProgress() {
        // This progress covers only the avatar image; uploadAvatar shows it and hides it on
        // success, on error or when no user is loaded.
        mProfileImageProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProfileImageProgressbar.setVisibility(View.GONE);
    }

    /**
     * These callbacks do nothing in this fragment; of the picker results it acts only on
     * onImagePicked.
     */
    @Override
    public void onMediaLoaded(Folder linkedParent, ArrayList media) {
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onFromFolderContent() {
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void onEmpty() {
    }
}
