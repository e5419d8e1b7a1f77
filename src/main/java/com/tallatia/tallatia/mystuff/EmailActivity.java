/*
 * Runs the compose screen for sharing content by email. It reads what is being shared from the
 * launching Intent and shows a summary label, subject and message fields, and three recipient
 * fields (To, CC, BCC) that share one suggestion adapter. Suggestions come from the device address
 * book through a CursorLoader when READ_CONTACTS is granted, and each loader delivery is followed
 * by a fetch of known addresses from the email repository; without the permission only that fetch
 * runs. The send menu item, the BCC-self toggle and CC/BCC visibility keep one another in step,
 * and chosen recipients survive recreation through saved instance state.
 */
package com.tallatia.tallatia.mystuff;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.about.ViewActionClickListener;

import app.alerts2.DsmaDialogFragment;
import app.alerts2.GenericAlertDialogFragment;
import app.alerts2.SwitchClickListener;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.SelectableOption;
import com.tallatia.tallatia.app.presentation.base.BaseActivity;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;
import app.ui.common.PermissionRationaleDialog;
import compat.ResourceUtils;
import app.presentation.contracts.ResultListener;
import databinding.ActivityEmailBinding;
import app.di.AppComponent;
import app.note.ui.ActivityFocusListener;
import app.notice.NoticeType;
import app.alnovia.EmailFocusListener;
import app.alnovia.EmailRecipientsCallback;
import app.alnovia.EmailSenderCallback;
import app.contacts.PersonAdapter;
import email.data.EmailRepository;
import app.callbacks3.SettingsStore;
import app.share.EmailSharer;
import app.discovery.SuggestionStore;
import app.util.DialogWindowUtils;
import util.AppDataStore;
import util.AppUtils;
import analytics.AnalyticsTracker;
import app.callbacks3.UserRepositoryImpl;

import java.util.ArrayList;
import java.util.HashSet;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the loader callback for device contacts, the receiver of the rationale dialog's
 * permission result, and the listener for dialog results and for text and contact events from the
 * recipient fields.
 */
public class EmailActivity extends BaseActivity implements LoaderManager.LoaderCallbacks,
        PermissionRationaleDialog.PermissionResultListener,
        ResultListener, ContactCompletionView.TextChangeListener,
        ContactCompletionView.ContactClickListener {

  /**
   * Columns read from each email data row: contact id, display name and the address itself.
   * onLoadFinished reads only the name and address.
   */
  public static final String[] CONTACT_PROJECTION = new String[]{
          ContactsContract.CommonDataKinds.Email.CONTACT_ID,
          ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
          ContactsContract.CommonDataKinds.Email.DATA,
  };

  /**
   * Keys for Intent extras and saved state. The factories below and onCreate must use the same
   * key, or the read side silently gets null or the default value.
   */
  private static final String KEY_FOLDER_TOKEN = "key_folder_token";
  private static final String KEY_AUTHORED_ROLL_TOKENS = "key_authored_roll_tokens";
  private static final String KEY_SUGGESTION_TOKENS = "key_suggestion_tokens";
  private static final String KEY_INCLUDED_FOLDER_TOKENS_SIZE = "key_included_folder_tokens_size";
  private static final String KEY_INCLUDED_ITEM_TOKENS_SIZE = "key_included_item_tokens_size";
  private static final String KEY_INCLUDED_AUTHORED_ROLL_TOKENS_SIZE = "key_included_authored_roll_tokens_size";
  private static final String KEY_PRE_SHARE_RESPONSE = "key_pre_share_response";
  private static final String KEY_IS_A_SUGGESTION_ITEM = "key_is_a_suggestion_item";
  private static final String KEY_CONTACT_LIST = "key_contact_list";
  private static final String KEY_CC_CONTACTS = "key_cc_contacts";
  private static final String KEY_BCC_CONTACTS = "key_bcc_contacts";
  private static final String KEY_REQUESTED_PERMISSIONS = "key_requested_permissions";
  private static final String KEY_PARCEL_ROLL_TOKEN = "key_parcel_roll_token";

  /**
   * Request code handed to the rationale dialog and matched in onPermissionResult.
   */
  private static final int REQUEST_CONTACTS_PERMISSION = 0;

  /**
   * Request code of the one-time contacts notice. onSecondBundle matches it to go on to the
   * permission request.
   */
  private static final int SHOW_CONTACTS_PERMISSION_DIALOG = 12;

  /**
   * Request code of the spam-folder warning. onResultWithData finishes the screen when this code
   * comes back.
   */
  private static final int REQUEST_SPAM_WARNING = 13;

  /**
   * Preference flag recorded the first time the contacts notice is shown. Later launches without
   * the permission skip the notice and go straight to requestContactsPermission.
   */
  private static final String KEY_PREF_ACCESS_CONTACTS = "key_pref_access_contacts";

  public ActivityEmailBinding binding;
  public MenuItem sendMenuItem;
  public SuggestionStore suggestionRepository;
  public EmailSharer shareRepository;
  public EmailRepository rollRepository;
  public SettingsStore profileRepository;
  /** The signed-in user, loaded in onCreate (EmailSenderCallback). */
  public app.models.User sender;
  /**
   * A container separate from the inherited disposables the load callbacks are added to. Only this
   * one is disposed here in onDestroy.
   */
  public final CompositeDisposable disposables2 = new CompositeDisposable();
  /**
   * Set once requestContactsPermission runs. It is saved and restored across recreation, so a
   * recreated screen does not restart the notice or rationale flow.
   */
  public boolean permissionsRequested;

  // Tokens and counts describing what is being shared
  public EmailPreview preShareResponse;
  public ArrayList<String> folderTokens;
  public ArrayList<String> itemTokens;
  public ArrayList<String> authoredRollTokens;
  public ArrayList<String> suggestionTokens;
  /**
   * Counts passed by the caller. The summary label uses them whenever the matching token list is
   * empty, and each defaults to 0 when its extra is absent.
   */
  public int includedFolderCount;
  public int includedItemCount;
  public int includedAuthoredRollCount;
  /**
   * True for suggestion launches. It switches the item plural in the summary label to the
   * suggestion plural.
   */
  public boolean isSuggestionItem = false;
  public String folderToken;

  public PersonAdapter recipientsAdapter;
  /**
   * Backing list handed to recipientsAdapter. onLoadFinished clears and refills it in place, so
   * the adapter keeps seeing the same list.
   */
  public ArrayList<SelectableOption> contacts;
  public String toAddresses;
  public String ccAddresses;
  public String bccAddresses;
  public ProgressDialog progressDialog3;
  /** Filled in onCreate from the app graph, like the base activity's own stores. */
  public AppDataStore sessionManager;
  public AnalyticsTracker analytics;
  public UserRepositoryImpl userRepository;
  public AppDataStore preferences;

  /**
   * Builds the launch for a folder share. The counts let the label show totals without token
   * lists; for example, includedFolderCount 3 with the other counts 0 gives the one-type label
   * formatted with 3 and the folder plural for 3.
   */
  public static Intent newIntent(@NonNull Context context, @NonNull String folderToken,
                                 @NonNull EmailPreview preShareResponse, int includedFolderCount,
                                 int includedItemCount, int includedAuthoredRollCount) {
    Intent intent = new Intent(context, EmailActivity.class);
    intent.putExtra(KEY_FOLDER_TOKEN, folderToken);
    intent.putExtra(KEY_PRE_SHARE_RESPONSE, preShareResponse);
    intent.putExtra(KEY_INCLUDED_FOLDER_TOKENS_SIZE, includedFolderCount);
    intent.putExtra(KEY_INCLUDED_ITEM_TOKENS_SIZE, includedItemCount);
    intent.putExtra(KEY_INCLUDED_AUTHORED_ROLL_TOKENS_SIZE, includedAuthoredRollCount);
    return intent;
  }

  /**
   * Suggestion launch carrying a preview. No suggestion token extra is set, so onCreate takes the
   * preview's suggestion ids as the token list.
   */
  public static Intent newSuggestionIntent(@NonNull Context context, @NonNull EmailPreview preShareResponse) {
    Intent intent = new Intent(context, EmailActivity.class);
    intent.putExtra(KEY_IS_A_SUGGESTION_ITEM, true);
    intent.putExtra(KEY_PRE_SHARE_RESPONSE, preShareResponse);
    return intent;
  }

  /**
   * Launch with a single suggestion token and no preview. The label then shows 1 with the
   * suggestion plural, no subject is prefilled and the attachment icon is left unchanged.
   */
  public static Intent newSuggestionTokenIntent(@NonNull Context context, @NonNull String suggestionToken) {
    ArrayList<String> tokens = new ArrayList<>();
    tokens.add(suggestionToken);
    Intent intent = new Intent(context, EmailActivity.class);
    intent.putExtra(KEY_IS_A_SUGGESTION_ITEM, true);
    intent.putStringArrayListExtra(KEY_SUGGESTION_TOKENS, tokens);
    return intent;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The content view must come from the binding before any binding.content field below is
    // touched.
    binding = ActivityEmailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // inject dependencies
    AppComponent.ScreenComponent activityComponent =
            (AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent();
    // Store-wide objects come from appComponent and screen repositories from activityComponent.
    // All of them must be set before the profile fetch and contact loading at the end of onCreate
    // use them.
    AppComponent appComponent = activityComponent.appComponent;
    sessionManager = appComponent.sessionManagerProvider.get();
    analytics = appComponent.analyticsProvider.get();
    userRepository = activityComponent.userRepositoryProvider.get();
    preferences = appComponent.preferencesProvider.get();
    suggestionRepository = activityComponent.suggestionStoreProvider.get();
    shareRepository = activityComponent.emailSharerProvider.get();
    rollRepository = activityComponent.emailRepositoryProvider.get();
    profileRepository = activityComponent.settingsStoreProvider.get();

    // Missing extras come back as null or as the given defaults. Null lists are replaced with
    // empty ones further down, so the label logic can call isEmpty and size safely.
    authoredRollTokens = getIntent().getStringArrayListExtra(KEY_AUTHORED_ROLL_TOKENS);
    suggestionTokens = getIntent().getStringArrayListExtra(KEY_SUGGESTION_TOKENS);
    isSuggestionItem = getIntent().getBooleanExtra(KEY_IS_A_SUGGESTION_ITEM, false);
    folderToken = getIntent().getStringExtra(KEY_FOLDER_TOKEN);
    includedFolderCount = getIntent().getIntExtra(KEY_INCLUDED_FOLDER_TOKENS_SIZE, 0);
    includedItemCount = getIntent().getIntExtra(KEY_INCLUDED_ITEM_TOKENS_SIZE, 0);
    includedAuthoredRollCount = getIntent().getIntExtra(KEY_INCLUDED_AUTHORED_ROLL_TOKENS_SIZE, 0);
    preShareResponse = (EmailPreview) getIntent().getParcelableExtra(KEY_PRE_SHARE_RESPONSE);
    // An explicit suggestion token list wins. The preview's suggestion ids are used only when that
    // list is null or empty.
    if (preShareResponse != null && AppUtils.isEmptyList(suggestionTokens)) {
      suggestionTokens = (ArrayList<String>) preShareResponse.getSuggestionIds();
    }

    // Puts back recipients saved by onSaveInstanceState, each list into the same field it came
    // from.
    if (savedInstanceState != null) {
      permissionsRequested = savedInstanceState.getBoolean(KEY_REQUESTED_PERMISSIONS);
      ArrayList to = savedInstanceState.getParcelableArrayList(KEY_CONTACT_LIST);
      ArrayList cc = savedInstanceState.getParcelableArrayList(KEY_CC_CONTACTS);
      ArrayList bcc = savedInstanceState.getParcelableArrayList(KEY_BCC_CONTACTS);
      binding.content.toField.contactView.restoreContacts(to);
      binding.content.ccField.contactView.restoreContacts(cc);
      binding.content.bccField.contactView.restoreContacts(bcc);
    }

    // contacts must exist before PersonAdapter is built with it. The null checks that follow
    // guarantee every token list is non-null for the label and for updateContentMinHeight.
    contacts = new ArrayList<>();
    if (folderTokens == null) {
      folderTokens = new ArrayList<>();
    }
    if (itemTokens == null) {
      itemTokens = new ArrayList<>();
    }
    if (authoredRollTokens == null) {
      authoredRollTokens = new ArrayList<>();
    }
    if (suggestionTokens == null) {
      suggestionTokens = new ArrayList<>();
    }

    // BCC-self starts off. Its activated state is what toggleCcRecipientSelection,
    // updateSendButton and hideCcBcc read.
    binding.content.bccSelfLayout.setActivated(false);

    // A preview with roll data swaps the attachment icon for the roll drawable, tinted with the
    // roll colour.
    if (preShareResponse != null && preShareResponse.getRollData() != null) {
      binding.content.attachmentIcon.setImageResource(R.drawable.rolls_standard);
      AppUtils.setImageWithTint(binding.content.attachmentIcon, R.drawable.rolls_standard,
              ContextCompat.getColor(binding.content.attachmentIcon.getContext(), R.color.roll));
    }

    // Chooses the summary label by checking, in order: folders with items, folders only, items or
    // suggestions, then authored rolls. In each case the token list size wins and the passed count
    // is the fallback. For example, empty lists with includedFolderCount 2 and includedItemCount 5
    // take the first branch, formatted with 2, the folder plural for 2, 5 and the item plural for
    // 5. If no branch matches, the label keeps its layout text.
    if ((!folderTokens.isEmpty() || includedFolderCount > 0) && (!itemTokens.isEmpty() || includedItemCount > 0)) {
      int folderCount = folderTokens.size();
      int itemCount = itemTokens.size();
      if (folderCount == 0) {
        folderCount = includedFolderCount;
      }
      if (itemCount == 0) {
        itemCount = includedItemCount;
      }
      binding.content.includedLabel.setText(Html.fromHtml(String.format(getString(R.string.label_activity_email_folders_and_items_included),
              folderCount,
              getResources().getQuantityString(R.plurals.plurals_label_folders, folderCount),
              itemCount,
              getResources().getQuantityString(R.plurals.plurals_label_items, itemCount))));
    } else if (!folderTokens.isEmpty() || includedFolderCount > 0) {
      int folderCount = folderTokens.size();
      if (folderCount == 0) {
        folderCount = includedFolderCount;
      }
      binding.content.includedLabel.setText(Html.fromHtml(String.format(getString(R.string.label_activity_email_one_type_included),
              folderCount,
              getResources().getQuantityString(R.plurals.plurals_label_folders, folderCount))));
    } else if (!itemTokens.isEmpty() || includedItemCount > 0 || !suggestionTokens.isEmpty()) {
      // The item count falls back first to the suggestion token count, then to includedItemCount.
      // Empty item tokens, 4 suggestion tokens and includedItemCount 9 therefore give 4.
      int itemCount = itemTokens.size();
      if (itemCount == 0) {
        itemCount = suggestionTokens.size();
      }
      if (itemCount == 0) {
        itemCount = includedItemCount;
      }
      int resId = R.plurals.plurals_label_items;
      if (isSuggestionItem) {
        resId = R.plurals.plurals_suggestion;
      }
      binding.content.includedLabel.setText(Html.fromHtml(String.format(getString(R.string.label_activity_email_one_type_included),
              itemCount,
              getResources().getQuantityString(resId, itemCount))));
    } else if (!authoredRollTokens.isEmpty() || includedAuthoredRollCount > 0) {
      // Reached only when there are no folders, items or suggestions.
      int authoredCount = authoredRollTokens.size();
      if (authoredCount == 0) {
        authoredCount = includedAuthoredRollCount;
      }
      binding.content.includedLabel.setText(Html.fromHtml(String.format(getString(R.string.label_activity_email_one_type_included),
              authoredCount,
              getResources().getQuantityString(R.plurals.plurals_roll, authoredCount))));
    }
    // The subject is prefilled only when the preview has a non-blank subject; otherwise the field
    // keeps its current text.
    if (preShareResponse != null && AppUtils.isNotBlank(preShareResponse.getEmailSubject())) {
      binding.content.subjectInput.setText(preShareResponse.getEmailSubject());
    }
    binding.content.subjectInput.setOnFocusChangeListener(new ActivityFocusListener(1, this));

    binding.content.messageInput.setOnFocusChangeListener(new EmailFocusListener(this));

    binding.toolbarLayout.toolbar.setNavigationOnClickListener(new SwitchClickListener(16, this));

    binding.toolbarLayout.toolbar.setOnMenuItemClickListener(new EmailSendMenuListener(this));
    // Kept so updateSendButton can enable or disable it. It is looked up by id, hence the null
    // check there.
    sendMenuItem = binding.toolbarLayout.toolbar.getMenu().findItem(R.id.send_email);

    // The first sizing assumes CC/BCC is hidden. toggleCcBcc and hideCcBcc recompute the height
    // whenever that changes.
    updateContentMinHeight(false);

    binding.content.bccSelfLayout.setOnClickListener(new ViewActionClickListener(17, this));
    binding.content.bccSelfCheck.setOnClickListener(new ClickRouter(17, this));

    // Secondary contact fields (TO, CC, BCC)
    binding.content.ccField.getRoot().setOnClickListener(new SecondaryClickRouter(14, this));
    // One adapter over one list feeds all three recipient fields, so a refresh in onLoadFinished
    // reaches every field.
    recipientsAdapter = new PersonAdapter(this, contacts);
    binding.content.toField.contactView.inputEditText.requestFocus();
    binding.content.toField.contactView.setAdapter(recipientsAdapter);
    binding.content.ccField.contactView.setAdapter(recipientsAdapter);
    binding.content.bccField.contactView.setAdapter(recipientsAdapter);
    binding.content.toField.contactView.setTextChangeListener(this);
    binding.content.ccField.contactView.setTextChangeListener(this);
    binding.content.bccField.contactView.setTextChangeListener(this);
    binding.content.ccField.contactView.setOnContactViewClick(this);
    binding.content.toField.contactView.setOnContactViewClick(this);
    AppUtils.tintImageView(binding.content.bccSelfCheck, ContextCompat.getColor(EmailActivity.this, R.color.primary_inactive));

    // reads contacts
    if (!permissionsRequested) {
      // On a fresh start, a granted permission loads device contacts through the loader. Otherwise
      // the first launch shows a one-time notice and records that, and later launches go straight
      // to the rationale dialog. The notice moves on to the request when it reports back to
      // onSecondBundle with its request code.
      if (ContextCompat.checkSelfPermission(Tallatia.instance.getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
        LoaderManager.getInstance(this).initLoader(0, null, this);
      } else {
        if (!new AppDataStore(this).getBoolean(KEY_PREF_ACCESS_CONTACTS, false)) {
          // Writes the notice flag before showing the notice, which routes later launches to
          // requestContactsPermission.
          AppDataStore.PrefsEditor editor = new AppDataStore.PrefsEditor();
          editor.putBoolean(KEY_PREF_ACCESS_CONTACTS, true);
          editor.apply();
          GenericAlertDialogFragment.GenericAlertDialogBuilder builder =
                  new GenericAlertDialogFragment.GenericAlertDialogBuilder();
          builder.type = NoticeType.NOTICE.ordinal();
          builder.positiveText = getString(R.string.label_thanks_for_letting_me_know_button);
          builder.message = getString(R.string.notice_contacts_permission_email_gf_invite);
          builder.requestCode = SHOW_CONTACTS_PERMISSION_DIALOG;
          builder.verticalAlignment = true;
          builder.build()
                  .showDialogFragment(getSupportFragmentManager(), GenericAlertDialogFragment.class.getName());
        } else {
          requestContactsPermission();
        }
      }
    } else if (ContextCompat.checkSelfPermission(Tallatia.instance.getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
      // After recreation the request is not repeated. Granted means device contacts through the
      // loader; otherwise only the repository's known addresses are loaded.
      LoaderManager.getInstance(this).initLoader(0, null, this);
    } else {
      loadContacts();
    }

    // The progress dialog is only created here; it is not shown.
    initializeProgressDialog();

    // Loads the sender profile on the io scheduler and delivers it to the callback on the main
    // thread. The callback is added to the inherited disposables container.
    EmailSenderCallback callback = new EmailSenderCallback(this);
    profileRepository.fetchUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    disposables.add(callback);
  }

  @Override
  public final void onDestroy() {
    // Disposes its own container before the base class tears down.
    if (disposables2 != null) {
      disposables2.dispose();
    }
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Re-applies the tablet dialog window size on every resume.
    DialogWindowUtils.applyTabletDialogSize(this, getWindow());
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(KEY_REQUESTED_PERMISSIONS, permissionsRequested);
    // Saves each field's recipients under its own key so onCreate can restore them into the
    // matching field.
    ArrayList mToContacts = (ArrayList) binding.content.toField.contactView.getAllContacts();
    ArrayList mCcContacts = (ArrayList) binding.content.ccField.contactView.getAllContacts();
    ArrayList mBccContacts = (ArrayList) binding.content.bccField.contactView.getAllContacts();
    outState.putParcelableArrayList(KEY_CONTACT_LIST, mToContacts);
    outState.putParcelableArrayList(KEY_CC_CONTACTS, mCcContacts);
    outState.putParcelableArrayList(KEY_BCC_CONTACTS, mBccContacts);
  }

  @Override
  public final void onBackPressed() {
    Intent intent = new Intent();
    // Back always reports RESULT_CANCELED. When the preview carried roll data, the result also
    // carries that roll's token.
    if (preShareResponse != null && preShareResponse.getRollData() != null) {
      intent.putExtra(KEY_PARCEL_ROLL_TOKEN, preShareResponse.getRollData().getToken());
    }
    setResult(RESULT_CANCELED, intent);
    super.onBackPressed();
  }

  private void initializeProgressDialog() {
    // Indeterminate and not cancellable by back or by an outside touch, so only a dismiss call
    // from code closes it.
    progressDialog3 = new ProgressDialog(this);
    progressDialog3.setMessage(getString(R.string.label_please_wait));
    progressDialog3.setIndeterminate(true);
    progressDialog3.setCancelable(false);
    progressDialog3.setCanceledOnTouchOutside(false);
  }

  @Override
  public final void onPermissionResult(int requestCode, boolean permissionGranted) {
    // Granted leads to device contacts through the loader, which then also fetches known
    // addresses. Denied fetches only the repository's known addresses.
    if (requestCode == REQUEST_CONTACTS_PERMISSION) {
      if (permissionGranted) {
        LoaderManager.getInstance(this).initLoader(0, null, this);
      } else {
        loadContacts();
      }
    }
  }

  /**
   * Loads the known email contacts.
   */
  public final void loadContacts() {
    // Runs the known-address query on the io scheduler with a freshly generated unique name, and
    // delivers the result to EmailRecipientsCallback on the main thread. It runs after every
    // loader delivery, and on its own when the permission is missing.
    final Observable single =
            rollRepository.retrieveKnownEmails(AppUtils.generateUniqueFileName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    final EmailRecipientsCallback callback = new EmailRecipientsCallback(this);
    single.subscribe(callback);
    disposables.add(callback);
  }

  @NonNull
  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // Queries every email data row with no selection or sort order. It uses the application
    // context rather than the activity.
    Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    return new CursorLoader(
            Tallatia.instance.getApplicationContext(),
            uri,
            CONTACT_PROJECTION, null, null, null
    );
  }

  @Override
  public final void onLoadFinished(@NonNull Loader loader, Object dataObj) {
    Cursor cursor = (Cursor) dataObj;
    // Starts from the current contacts so earlier entries stay. The HashSet does not keep their
    // order.
    HashSet<SelectableOption> contactSet = new HashSet<>(contacts);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        String email = "";
        String name = "";

        int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
        if (emailIndex >= 0) {
          email = cursor.getString(emailIndex);
        }

        int displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
        if (displayNameIndex >= 0) {
          name = cursor.getString(displayNameIndex);
        }

        // a blank email becomes an empty string
        if (AppUtils.isBlank(email)) {
          email = "";
        }

        // if name is still blank, try using email instead
        if (AppUtils.isBlank(name)) {
          name = email;
        }

        // trim both fields
        name = name.trim();
        email = email.trim();

        final SelectableOption option = new SelectableOption();
        option.index = -1;
        option.key = name;
        option.label = email;
        option.selected = true;
        contactSet.add(option);
      }
    }
    // Cleared and refilled in place because recipientsAdapter was built over this exact list and
    // only sees the change once notified.
    contacts.clear();
    contacts.addAll(contactSet);
    recipientsAdapter.notifyDataSetChanged();
    // The known-address fetch follows each loader delivery, so with the permission both sources
    // load. A CursorLoader can deliver again when the data changes, which repeats the fetch.
    loadContacts();
  }

  @Override
  public final void onLoaderReset(@NonNull Loader loader) {

  }

  @Override
  public final void onResultWithData(int requestCode, Bundle data) {
    switch (requestCode) {
      // The spam warning's result ends the screen.
      case REQUEST_SPAM_WARNING:
        finish();
        break;
    }
  }

  @Override
  public final void onFirstBundle(int code, Bundle data) {

  }

  @Override
  public final void onSecondBundle(int code, Bundle data) {
    switch (code) {
      // The one-time notice from onCreate reports back here, and the flow continues to the
      // rationale dialog and permission request.
      case SHOW_CONTACTS_PERMISSION_DIALOG:
        requestContactsPermission();
        break;
    }
  }

  @Override
  public final void onCancelled() {

  }

  @Override
  public final void onCode(int code) {

  }

  public final void requestContactsPermission() {
    // The flag is set before the dialog shows, so saved state records it even if the activity is
    // recreated while the dialog is open.
    permissionsRequested = true;
    final String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
    final String rationale = ResourceUtils.getString(R.string.warning_cannot_access_contacts);
    Bundle arguments = new Bundle();
    // The request code packed here is the one onPermissionResult compares against.
    arguments.putString("parcel_rationale_message", rationale);
    arguments.putStringArray("parcel_request_permission", permissions);
    arguments.putInt("parcel_request_code", REQUEST_CONTACTS_PERMISSION);
    PermissionRationaleDialog rationalDialog = new PermissionRationaleDialog();
    rationalDialog.setArguments(arguments);
    rationalDialog
            .show(getSupportFragmentManager(), PermissionRationaleDialog.class.getName());
  }

  /**
   * Shows the "may be in spam" warning only while its preference flag allows it; otherwise it
   * finishes at once. When shown, the screen finishes later, when the dialog's result reaches
   * onResultWithData. The same key is checked here and handed to the dialog.
   */
  public static void showSpamWarning(EmailActivity activity) {
    if (activity.shouldShowDialog("dsma_email_may_be_in_spam")) {
      DsmaDialogFragment.DsmaDialogBuilder builder = new DsmaDialogFragment.DsmaDialogBuilder();
      builder.message = activity.getString(R.string.label_dsma_email_may_be_in_spam);
      builder.requestCode = REQUEST_SPAM_WARNING;
      builder.preferenceKey = "dsma_email_may_be_in_spam";
      builder.build()
              .show(activity.getSupportFragmentManager(), DsmaDialogFragment.class.getName());
    } else {
      activity.finish();
    }
  }

  /**
   * Whether the "don't show me again" notice with this preference key is still to be shown: the
   * user's stored flag, enabled unless turned off.
   */
  public final boolean shouldShowDialog(@NonNull String preferenceKey) {
    return isUserFlagEnabled(preferenceKey);
  }

  @Override
  public final void onPageChanged(int page) {

  }

  /**
   * Flips BCC-self, changing the activated state, check icon and tint together. It then
   * re-evaluates the send item, because BCC-self alone counts as a recipient.
   */
  public final void toggleCcRecipientSelection() {
    if (!binding.content.bccSelfLayout.isActivated()) {
      binding.content.bccSelfLayout.setActivated(true);
      binding.content.bccSelfCheck.setImageResource(R.drawable.circle_check_standard);
      AppUtils.tintImageView(binding.content.bccSelfCheck, ContextCompat.getColor(EmailActivity.this,
              R.color.primary_active));
    } else {
      binding.content.bccSelfLayout.setActivated(false);
      binding.content.bccSelfCheck.setImageResource(R.drawable.circle_standard);
      AppUtils.tintImageView(binding.content.bccSelfCheck, ContextCompat.getColor(EmailActivity.this,
              R.color.primary_inactive));
    }
    updateSendButton();
  }

  public final void toggleCcBcc() {
    // Opening shows the BCC row and its divider, relabels the CC field and grows the min height.
    // Closing goes through hideCcBcc, which may leave the row open.
    if (binding.content.bccContainer.getVisibility() == View.VISIBLE) {
      hideCcBcc();
    } else {
      binding.content.bccContainer.setVisibility(View.VISIBLE);
      binding.content.bccDivider.setVisibility(View.VISIBLE);
      binding.content.ccLabel.setText(Tallatia.instance.getApplicationContext().getResources()
              .getString(R.string.label_activity_email_cc));
      updateContentMinHeight(true);
    }
  }

  public final void updateSendButton() {
    if (sendMenuItem != null) {
      // Send is disabled only when all three fields are empty and BCC-self is off. For example,
      // empty fields with BCC-self on still enable it.
      if (binding.content.bccField.contactView.isInputEmpty() && binding.content.ccField.contactView.isInputEmpty() &&
              binding.content.toField.contactView.isInputEmpty() && !binding.content.bccSelfLayout.isActivated()) {
        sendMenuItem.setEnabled(false);
      } else {
        sendMenuItem.setEnabled(true);
      }
    }
  }

  public final void hideCcBcc() {
    // Collapses only when the BCC row holds nothing and BCC-self is off, so entered BCC recipients
    // are never hidden; otherwise it does nothing.
    if (!binding.content.bccSelfLayout.isActivated() && binding.content.bccField.contactView.isInputEmpty()) {
      binding.content.bccContainer.setVisibility(View.GONE);
      binding.content.bccDivider.setVisibility(View.GONE);
      binding.content.ccLabel.setText(Tallatia.instance.getApplicationContext().getResources()
              .getString(R.string.label_activity_email_cc_bcc));
      updateContentMinHeight(false);
    }
  }

  public final void updateContentMinHeight(boolean isCcBccVisible) {
    // Height reserved above the message body: 168dp, or 250dp with CC/BCC shown, each 40dp more
    // when folder tokens exist.
    int activityLayoutHeight = 0;
    if (!isCcBccVisible) {
      activityLayoutHeight = AppUtils.dpToPx(168.0F);
      if (!folderTokens.isEmpty()) {
        activityLayoutHeight = AppUtils.dpToPx(208.0F);
      }
    } else {
      activityLayoutHeight = AppUtils.dpToPx(250.0F);
      if (!folderTokens.isEmpty()) {
        activityLayoutHeight = AppUtils.dpToPx(290.0F);
      }
    }

    int toolbarHeight = Tallatia.instance.getApplicationContext().getResources()
            .getDimensionPixelSize(R.dimen.toolbar_height);
    int activityLayoutPadding = Tallatia.instance.getApplicationContext().getResources()
            .getDimensionPixelOffset(R.dimen.activity_email_layout_padding);

    int height = toolbarHeight + activityLayoutHeight + activityLayoutPadding;
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Example: a 2000px screen, 150px toolbar, 168dp as 504px at density 3, 48px padding and a
    // 72px status bar give 2000 − 702 − 72 = 1226px.
    int minContentHeight = metrics.heightPixels - height - AppUtils.getStatusBarHeight();
    boolean isPortrait = Tallatia.instance.getApplicationContext().getResources()
            .getBoolean(R.bool.is_portrait);

    // When not in portrait, the minimum is the full screen height instead.
    if (!isPortrait) {
      minContentHeight = metrics.heightPixels;
    }

    binding.content.messageInput.setMinimumHeight(minContentHeight);
  }
}
