package app.callbacks7

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment as r_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.errors.FailedDownloadException
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.CommentsPage
import com.tallatia.tallatia.app.data.models.TokenAllowance
import com.tallatia.tallatia.app.data.models.FavoriteCandidate
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.FilePickerViewModel
import com.tallatia.tallatia.app.presentation.features.preferences.ui.UpdateTextAlertDialogViewModel
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.home.AutoHidingToolbar
import com.tallatia.tallatia.home.MyStuffViewModel
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.Member
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import util.AppUtils
// util.MediaScrollListener (the media viewer's scroll listener, which reads this hub's target) is not part of this app, nor is its Host.
// import util.MediaScrollListener
import app.alnovia.EmailSendCallback
import app.alnovia.EmailSendResultCallback
/* LoginClient is a Facebook SDK internal; `in`.User is missing from this app (case 0):
import vq.q_2
import `in`.User
*/
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Each interface method dispatches on kind, and target must be of the type that branch casts it
 * to; a mismatched kind and target throws ClassCastException at the cast.
 */
class MenuItemClickListener(@JvmField val kind: Int, @JvmField val target: Any) : io.reactivex.functions.Function<Any?, ObservableSource<Any?>>,
		io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Action, /* androidx.activity.result.b_2<Any?>, */
		/* MediaScrollListener.Host, Toolbar.f_2, k20.a_2, */
		/* SwipeRefreshLayout.f_2, */ AutoHidingToolbar.VisibilityListener
		/* the interfaces below are library internals (Facebook login, datatransport, ExoPlayer, Firebase), whose methods are in block comments:
		q_2.c_2, pr.b_2.a_2<Any?>, ht.o_2.a_2<Any?>, `is`.s_2.f_2<Any?>, kx.a_2.a_3<Any?> */
{
	/* Crashlytics' analytics-connector handler (kx.a_2.a_3) works on the library's internal classes (nw, ow, pw, qw); no caller:
	override fun a(provider: kx.b_2<Any?>)
	{
		val deps: nw.a_2 = target as nw.a_2
		val logger: ow.e_2 = ow.e_2.a
		logger.b("AnalyticsConnector now available.")
		val connector: kw.a_2 = provider.get() as kw.a_2
		val eventLogger = pw.e_2(connector)
		val listener = nw.b_2()
		// Registration is tried under "clx" first and falls back to "crash"; a null handle from
		// both means another listener holds the slot.
		var handle: kw.b_2? = connector.b("clx", listener)
		if (handle == null) {
			if (Log.isLoggable("FirebaseCrashlytics", 3)) {
				Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
			}
			handle = connector.b("crash", listener)
			if (handle != null) {
				Log.w(
					"FirebaseCrashlytics",
					"A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
					null
				)
			}
		}
		if (handle != null) {
			logger.b("Registered Firebase Analytics listener.")
			val breadcrumbReceiver = pw.d_2()
			val blockingLogger = pw.c_2(eventLogger, TimeUnit.MILLISECONDS)
			// Locking deps keeps the handler list, the listener fields and deps' own fields
			// consistent while they are switched over.
			synchronized(deps) {
				// Handlers collected in deps.c before analytics was available are replayed into
				// the new receiver before it is published.
				for (handler in deps.c as List<*>) {
					breadcrumbReceiver.c(handler as qw.a_2)
				}
				listener.b = breadcrumbReceiver
				listener.a = blockingLogger
				deps.b = breadcrumbReceiver
				deps.a = blockingLogger
			}
		} else {
			logger.d("Could not register Firebase Analytics listener; a listener is already registered.", null)
		}
	}
	*/

	override fun apply(o: Any): ObservableSource<Any?>
	{
		when (kind) {
			/* MembersRepository and the current user (`in`.User) are missing from this app; no caller:
			0 -> {
				val repository: MembersRepository = target as MembersRepository
				val page: CommentsPage = o as CommentsPage
				val currentUser: User? = repository.session.currentUser()
				if (currentUser != null) {
					// Only the first member with the current user's id is flagged; with no
					// signed-in user the page passes through unchanged.
					for (member: Member in page.members) {
						if (member.getUserId() == currentUser.getId()) {
							member.setCurrentUser(true)
							break
						}
					}
				}
				return k00.g_2.h(page)
			}
			*/
			/* FavoritesRepository is missing from this app, and FolderApiImpl (its caller) keeps no favorites cache:
			1 -> {
				val t: app.folder.api.FavoritesRepository = target as app.folder.api.FavoritesRepository
				val candidate: FavoriteCandidate = o as FavoriteCandidate
				t.cache.getFavorites().addAll(candidate.getFavorites())
				return k00.g_2.h(candidate)
			}
			*/
			2 -> {
				val x: String = target as String
				val allowance: TokenAllowance = o as TokenAllowance
				// A disallowed allowance becomes an error that carries x instead of passing the
				// allowance on.
				if (!allowance.isAllowed())
				{
					return Observable.error(FailedDownloadException(x, true))
				}
				return Observable.just(allowance)
			}
			/* CommentsPresenter has no oldest comment, page count, repository or thread id; no caller:
			4 -> {
				val t: CommentsPresenter = target as CommentsPresenter
				val page: String
				// The oldest loaded comment id is the paging cursor; an empty string is sent when
				// nothing is loaded yet.
				val comment = t.getOldestComment()
				if (comment != null) {
					page = comment.getId()
				} else {
					page = ""
				}

				// The flag value 9 is sent only while no page has been loaded; later pages send 0.
				val flags = when (t.loadedPages) {
					0 -> 9
					else -> 0
				}

				return t.commentsRepository.getComments(t.itemId, t.threadId, page, flags, 9, AppUtils.getAuthToken())
			}
			*/
			/* mystuff.ImageRequest is missing from this app and MyStuffViewModel has no image repository (its caller's openFolder opens the folder itself):
			15 -> {
				val t: MyStuffViewModel = target as MyStuffViewModel
				val request = o as mystuff.ImageRequest
				val imageUri = request.imageUri
				return t.imageRepository.loadImage(imageUri)
						.l(t.ioScheduler)
						.i(t.uiScheduler)
						.f(com.appsflyer.internal.a_2(12, request), false)
			}
			*/
			/* datatransport's CCT backend request (fr, fx, gr: the library's internal classes); no caller:
			else -> {
				val t: fr.b_2 = target as fr.b_2
				val request: fr.b_2.a_2 = o as fr.b_2.a_2

				bo.a_2.g(request.a, "CctTransportBackend", "Making request to: %s")
				val url_connection = request.a.openConnection() as HttpURLConnection
				// 30000 ms is a 30 second connect limit; the read limit comes from t.g.
				url_connection.connectTimeout = 30000
				url_connection.readTimeout = t.g
				url_connection.doOutput = true
				// Redirects are not followed here; 301, 302 and 307 are returned with the Location
				// URL so the caller decides whether to retry.
				url_connection.instanceFollowRedirects = false
				url_connection.requestMethod = "POST"
				url_connection.setRequestProperty(
					"User-Agent", String.format("datatransport/%s android/", "3.1.0")
				)
				// The body is always gzipped below, so this header must stay in step with the
				// GZIPOutputStream.
				url_connection.setRequestProperty("Content-Encoding", "gzip")
				url_connection.setRequestProperty("Content-Type", "application/json")
				url_connection.setRequestProperty("Accept-Encoding", "gzip")
				val apiKey = request.c
				if (apiKey != null) {
					url_connection.setRequestProperty("X-Goog-Api-Key", apiKey)
				}
				// ConnectException and UnknownHostException are caught before IOException because
				// they are subclasses of it; in any other order they would be reported as 400
				// instead of 500.
				try {
					// Closing the gzip stream writes its trailer, so the body must be fully closed
					// here before responseCode is read below.
					url_connection.outputStream.use { output_stream ->
						GZIPOutputStream(output_stream).use { gzipOutputStream ->
							val encoder: fx.d_2 = t.a
							val body = request.b
							val buffer_writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
							val config: fx.e_2 = encoder.a
							val json_writer = fx.f_2(buffer_writer, config.a, config.b, config.c, config.d)
							json_writer.g(body)
							json_writer.i()
							json_writer.b.flush()
						}
					}
				} catch (e: ConnectException) {
					Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
					return fr.b_2.b_3(500, null, 0L)
				} catch (e: UnknownHostException) {
					Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
					return fr.b_2.b_3(500, null, 0L)
				} catch (e: dx.b_2) {
					Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
					return fr.b_2.b_3(400, null, 0L)
				} catch (e: IOException) {
					Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
					return fr.b_2.b_3(400, null, 0L)
				}
				val response_code = url_connection.responseCode
				Log.i("TransportRuntime.".plus("CctTransportBackend"), a0.c_2.g("Status Code: ", response_code))
				Log.i("TransportRuntime.".plus("CctTransportBackend"), "Content-Type: " + url_connection.getHeaderField("Content-Type"))
				Log.i("TransportRuntime.".plus("CctTransportBackend"), "Content-Encoding: " + url_connection.getHeaderField("Content-Encoding"))

				return when (response_code) {
					HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {
						val location = url_connection.getHeaderField("Location")
						fr.b_2.b_3(response_code, URL(location), 0L)
					}
					200 -> {
						val input_stream: InputStream = url_connection.inputStream
						input_stream.use {

							// The response is only unzipped when the server says it is gzip;
							// otherwise the raw stream is read.
							val wildcardInputStream: InputStream = if ("gzip" == url_connection.getHeaderField("Content-Encoding")) {
								GZIPInputStream(it)
							} else {
								it
							}
							wildcardInputStream.use { stream ->

								val inputStreamReader = InputStreamReader(stream)
								val bufferedReader = BufferedReader(inputStreamReader)
								// Only a 200 response carries a next-request delay; every other
								// result reports 0.
								val nextRequestMillis = gr.n_2.a(bufferedReader).a
								fr.b_2.b_3(response_code, null, nextRequestMillis)
							}
						}
					}
					else -> fr.b_2.b_3(response_code, null, 0L)
				}
			}
			*/
			else -> throw IllegalArgumentException("kind " + kind)
		}
	}

	/* datatransport's synchronization and scheduling internals (or, nr, hr); no caller:
	override fun g(): Any?
	{
		if (kind == 21) {
			val t: or.d_2 = target as or.d_2
			return t.s()
		}
		else {
			val t: nr.l_2 = target as nr.l_2
			for (context: hr.t_2 in t.b.C()) {
				t.c.b(context, 1)
			}
			return null
		}
	}
	*/

	/* the file picker's result: PickDocumentsResult, ExternalActivityState, UploadLimits and FileSizeError are missing from this app
	   (its caller, FilePickerDialogFragment, registers `results.ActivityResultHandler(8, this)`, a class missing from this app):
	override fun b(output: Any?) {
		val t: app.dialogs2.FilePickerDialogFragment = target as app.dialogs2.FilePickerDialogFragment
		val result: media.picker.PickDocumentsResult = output as media.picker.PickDocumentsResult
		// The external-activity flag is cleared before the result is inspected, so a cancelled
		// pick also resets it.
		com.tallatia.tallatia.app.presentation.base.ExternalActivityState.isOpen = false
		if (result.success) {
			val uris = result.uris
			if (AppUtils.isEmpty(uris))
			{
				t.showError(AppUtils.toMessage(t.Fn(R.string.client_message_cannot_select_document)))
			}
			else if (AppUtils.isNotEmpty(uris)) {
				// Only a single pick is size-checked; several picks go straight to the listener.
				if (uris.size == 1) {
					// Check the size to avoid choosing files that are too big
					val doc_uri: Uri = uris[0]
					val file_picker_model: FilePickerViewModel = t.viewModel
					val uri = doc_uri.toString()
					val size = AppUtils.getFileSize(doc_uri)
					// The plan decides the limit; with no plan it is 5,000,000,000 bytes.
					val max_restricted_file_upload_size: Long =
					if (file_picker_model.userManager.getPlan() != null)
					app.links2.UploadLimits.getMaxUploadSize(file_picker_model.userManager.getPlan(), file_picker_model.usedStorage, file_picker_model.storageQuota)
					 else 5000000000L
					// The 5,000,000,000 byte cap applies even when the plan limit is higher.
					if (size > max_restricted_file_upload_size || size > 5000000000L) {
						val upload_error_data: app.dialogs2.FileSizeError =
								app.dialogs2.FileSizeError(
										size,
										max_restricted_file_upload_size,
										file_picker_model.userManager.isFreePlan() ||
										file_picker_model.userManager.isTrialPlan()
								)
						file_picker_model.fileTooLarge.k(upload_error_data)
					}
					else
						file_picker_model.fileSelected.k(uri)
				} else if (t.listener != null) {
					t.listener!!.onFilesSelected(uris)
					t.Co(false, false)
				}
			}
		} else {
			t.Co(false, false)
		}
	}
	*/

	/* VisibilityListener declares no method, and SearchFragment's view model has no linkedToHuddlz; no caller:
	override fun onVisibilityChanged(linked_to_huddlz: Boolean)
	{
		val fragment: app.search2.SearchFragment = target as app.search2.SearchFragment
		fragment.viewModel.linkedToHuddlz = linked_to_huddlz
		// The navigation bar is shown only when the host implements NavigationBarUIHelper; when
		// not linked it is hidden.
		if (linked_to_huddlz) {
			if (fragment.xn() is app.callbacks5.NavigationBarUIHelper) {
				(fragment.xn() as app.callbacks5.NavigationBarUIHelper).showNavigationBar()
			}
			return
		}
		fragment.hideNavigationBar()
	}
	*/

	override fun accept(o: Any?)
	{
		when (kind)
		{
			3 -> {
				val activity: r_2 = target as r_2
				// Refresh failures are logged instead of propagating out of the callback.
				try {
					if (activity is ui.splash.SplashScreenEvents) {
						activity.onRetry()
					}
				} catch (e: Exception) {
					app.logging.logException(e)
				}
				return
			}
			/* HomeActivityViewModel has no splash flags, splash time or dismissSplash event; no caller:
			else -> {
				val model: HomeActivityViewModel = target as HomeActivityViewModel
				if (model.isSplashVisible && model.isMyStuffShown) {
					app.logging.AppLog.log("Dismissing splash screen as it has been 5 seconds since my stuff is shown.")
					// Integer division truncates, so 5400 ms elapsed is logged as 5.
					val seconds = ((System.currentTimeMillis() - model.splashShownAt) / 1000L).toInt()
					val analytics = model.analytics
					if (!analytics.disabled) {
						val bundle = Bundle()
						bundle.putInt("timeout", seconds)
						analytics.firebaseAnalytics.a(bundle, "splash_screen_time_out")
					}
				}
				// dismissSplash is emitted whether or not the analytics conditions above held.
				model.dismissSplash.i(null)
				return
			}
			*/
		}
	}

	/* ExoPlayer's codec score (`is`.s_2.f_2) and listener-set events (ht.o_2.a_2) act on its internal classes (sr, `is`); no caller:
	override fun e(o: Any?): Int
	{
		val format: sr.n0_2 = target as sr.n0_2
		val codecInfo: `is`.n_2 = o as `is`.n_2
		// The score is 1 when supported and 0 when not; it stays -1 if the query throws.
		var score = -1
		try {
			score = if (codecInfo.c(format)) 1 else 0
		} catch (e: `is`.s_2.b_2) {
			// the default score is kept when the query fails
		}
		return score
	}

	override fun invoke(o: Any?)
	{
		when (kind)
		{
			23 -> {
				val parameters: sr.v0_2 = target as sr.v0_2
				(o as sr.h1_2.c_2).f0(parameters)
				return
			}
			24 -> {
				val component: sr.g0_2.b_2 = target as sr.g0_2.b_2
				(o as sr.h1_2.c_2).f0(component.`this$0`.O)
				return
			}
			else -> {
				// nothing to dispatch
				return
			}
		}
	}
	*/

	/* case 11's UpdateTextAlertDialog is missing from this app, and the e-mail case is for another EmailActivity (item ids,
	   e-mail and item repositories, its own disposables: all missing from this app), so the e-mail screen keeps EmailSendMenuListener:
	override fun onMenuItemClick(item: MenuItem): Boolean {
		when (kind)
		{
			11 -> {
				val dialog: app.preferences.UpdateTextAlertDialog = target as app.preferences.UpdateTextAlertDialog
				if (item.itemId == R.id.action_save)
				{
					// Trimming drops every character up to and including space, so control
					// characters go too.
					val preference = dialog.binding.input.text.toString().trim { it <= ' ' }
					// Without an edited field nothing is sent, but the click is still consumed.
					if (dialog.editedField != null) {
						val pref_model: UpdateTextAlertDialogViewModel = dialog.viewModel
						val is_updating = pref_model.isLoading
						val profile_field = pref_model.profileField
						if (profile_field != null)
						{
							// Loading is raised before the request starts, so the observer is
							// expected to clear it.
							is_updating.i(true)
							val request = pref_model.userRepo.updateProfileField(profile_field.getId(), AppUtils.getAuthToken(), preference)
									.l(pref_model.ioScheduler)
									.i(pref_model.uiScheduler)
							val observer = app.preferences.ProfileFieldObserver(pref_model, preference)
							request.a(observer)
							// The observer is registered with the view model so it is disposed
							// with it.
							pref_model.addDisposable(observer)
						}
						else
						{
							is_updating.i(true)
							val request = pref_model.userRepo.updatePreference(AppUtils.getAuthToken(), "Update Preferences", pref_model.preference?.getKey(),
									preference
							)
									.l(pref_model.ioScheduler)
									.i(pref_model.uiScheduler)
							val observer = app.preferences.PreferenceObserver(pref_model, preference)
							request.a(observer)
							pref_model.addDisposable(observer)
						}
					}
					return true
				}
			}
			else -> {
				val activity: EmailActivity = target as EmailActivity
				if (item.itemId == R.id.send_email) {
					// Pending text is committed first so typed but unconfirmed addresses count in
					// the invalid totals.
					activity.binding.content.toField.contactsView.commitPendingText()
					activity.binding.content.ccField.contactsView.commitPendingText()
					activity.binding.content.bccField.contactsView.commitPendingText()
					// The three invalid counts are summed so one plural message covers all fields.
					val n: Int =
							activity.binding.content.toField.contactsView.invalidContactsCount + activity.binding.content.ccField.contactsView.invalidContactsCount + activity.binding.content.bccField.contactsView.invalidContactsCount
					if (n > 0) {
						activity.showError(
								AppUtils.toMessage(
										activity.resources.getQuantityString(
												R.plurals.label_error_invalid_emails,
												n
										)
								)
						)
					} else {
						val subject_input: String = activity.binding.content.subjectInput.text.toString()
						val text: String = activity.binding.content.messageInput.text.toString()
						activity.binding.content.toField.contactsView.commitPendingText()
						activity.binding.content.ccField.contactsView.commitPendingText()
						activity.binding.content.bccField.contactsView.commitPendingText()
						activity.ccEmails = TextUtils.join(",", activity.binding.content.ccField.contactsView.emails)
						activity.bccEmails =
								TextUtils.join(",", activity.binding.content.bccField.contactsView.emails)
						activity.toEmails = TextUtils.join(",", activity.binding.content.toField.contactsView.emails)
						// With copy-me on, the user's own address is appended to the
						// comma-separated bcc list, or becomes the whole list when it is blank.
						if (activity.currentUser != null && activity.binding.content.copyMeToggle.isActivated) {
							activity.bccEmails = if (AppUtils.isBlank((activity.bccEmails))) {
								activity.currentUser.getEmail()
							} else {
								java.lang.StringBuilder(activity.bccEmails).append(",").append(activity.currentUser.getEmail())
										.toString()
							}
						}
						// A list of item ids takes precedence over a single itemId; only the
						// single-item path shows the progress dialog.
						if (AppUtils.isNotEmpty((activity.itemIds))) {
							val disposable_observer: EmailSendCallback =
									EmailSendCallback(activity)
							val request = activity.emailRepository.emailItems(
									activity.toEmails,
									activity.ccEmails,
									activity.bccEmails,
									subject_input,
									text,
									activity.itemIds,
									AppUtils.getAuthToken()
							)
									.l(e10.a_2.b)
									.i(m00.a_2.a())
							val disposables = activity.disposables
							request.a(disposable_observer)
							disposables.a(disposable_observer)
						} else if (AppUtils.isNotBlank(activity.itemId)) {
							activity.progressDialog.show()
							val disposable_single: EmailSendResultCallback =
									EmailSendResultCallback(activity)
							activity.itemRepository.emailItem(
									activity.itemId,
									activity.itemType,
									activity.toEmails,
									activity.ccEmails,
									activity.bccEmails,
									subject_input,
									text,
									AppUtils.getAuthToken()
							)
									.l(e10.a_2.b)
									.i(m00.a_2.a())
									.a(disposable_single)
							activity.emailDisposables.a(disposable_single)
						} else {
							// With neither ids nor an itemId there is nothing to send, so an error
							// is shown.
							activity.showMessage(
									AppUtils.toMessage(
											activity.resources.getString(
													R.string.error_activity_email_to_address
											)
									),
									app.notice.MessageType.ERROR,
									115
							)
						}
					}
					return true
				}
			}
		}
		return false
	}
	*/

	override fun run()
	{
		when (kind)
		{
			/* ContentFragment, FullScreenDialogFragment and InfoDialogFragment are missing from this app; no caller:
			5 -> {
				val fragment: app.ui.listeners.ContentFragment = target as app.ui.listeners.ContentFragment
				fragment.showContent(fragment.content)
				return
			}
			6 -> {
				val dialog_fragment: app.invitation.ui.FullScreenDialogFragment = target as app.invitation.ui.FullScreenDialogFragment
				// The window only exists once the dialog is shown; before that the list keeps its
				// current height.
				if (dialog_fragment.F0 != null && dialog_fragment.F0!!.window != null) {
					val height = dialog_fragment.F0!!.window!!.decorView.height
					val layout_params: ViewGroup.MarginLayoutParams = dialog_fragment.binding.list.layoutParams as ConstraintLayout.b_2
					// With a 2000 px window, 56 px toolbar and 32 px margin, the list gets 2000 -
					// 224 - 32 = 1744 px.
					layout_params.height = height - dialog_fragment.Dn().getDimensionPixelOffset(
						R.dimen.toolbar_height
				) * 4 - dialog_fragment.Dn().getDimensionPixelOffset(
						R.dimen.margin_extra_large
				)
					dialog_fragment.binding.list.layoutParams = layout_params
				}
				return
			}
			9 -> {
				val fragment: BaseDialogFragment = target as app.invite.InfoDialogFragment
				fragment.Yo(false)
				return
			}
			*/
			14 -> {
				val t: SuggestionsViewModel = target as SuggestionsViewModel

					t.clearSuggestions()
					t.pagination.hasMore = true
					t.pagination.reset()
					// refreshed is emitted only after the suggestions and pagination are cleared,
					// so observers see the reset state.
					t.refreshed.setValue(null)
					// The first page again, as a page's load starts it (WebBrowserFragment.onPageFinished).
					t.pagination.loadSuggestions()

				return
			}
			/* TabbedFragment is missing from this app; no caller:
			else -> {
				val fragment: browser.TabbedFragment = target as browser.TabbedFragment
				fragment.selectTab(1)
				return
			}
			*/
		}
	}

	/* the list's pull-to-refresh: ListFragment, ViewModelTask and ViewModelAction are missing from this app; no caller:
	override fun t0()
	{
		val model: BaseMVVMViewModel = (target as app.suggestions.ListFragment).viewModel
		val task = d6.ViewModelTask(1, model)
		// The task runs on the io scheduler and reports back on the ui scheduler.
		val scheduled = u00.c_2(task).f(model.ioScheduler).b(model.uiScheduler)
		val completable: k00.b_2 = u00.e_2(scheduled)
		val action = com.tallatia.tallatia.app.presentation.base.ViewModelAction(15, model)
		val observer = t00.e_2(action)
		completable.d(observer)
		// The observer is tracked by the view model so it is disposed along with it.
		model.addDisposable(observer)
	}
	*/
}
