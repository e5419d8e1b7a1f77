/*
 * Full-screen dialog fragment that loads the URL passed under ARGS_URL into a WebView and cancels
 * every link the page tries to follow. Each cancelled link posts an event on the view model, and
 * its observer shows a toast. A connectivity observer tied to the view lifecycle enables the root
 * view when a network appears and disables it when the network is lost.
 */
package com.tallatia.tallatia.app.presentation.features.web

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.utils.NetworkConnectivityCallback
import app.databinding.WebConfigBinding
import app.di.AppComponent

/** Full-screen dialog showing an offline web page; any navigation away from it is blocked. */
internal class OfflineWebViewerFragment : BaseDialogFragment() {
	
	//region fields
	
	lateinit var binding: WebConfigBinding
	
	override fun isPremiumGated(): Boolean =
		true
	
	lateinit var viewModel: OfflineWebViewerViewModel
	
	//endregion
	
	//region lifecycle callbacks
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		object : Dialog(requireContext(), R.style.Theme_App_Dialog_FullScreen) {
			// Back first walks the WebView's own history and closes the dialog only when nothing
			// is left to go back to.
			override fun onBackPressed() {
				if (binding.webView.canGoBack()) {
					binding.webView.goBack()
				} else {
					this@OfflineWebViewerFragment.dismiss()
				}
			}
		}
	
	override fun getTheme(): Int = R.style.Theme_App_Dialog_FullScreen
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Dependencies come from the application's component, so the application context must be
		// Tallatia with a screen component, or the cast throws.
		val appComponent =
			((context?.applicationContext as Tallatia).component as AppComponent.ScreenComponent).appComponent
		viewModelFactory = appComponent.viewModelFactoryProvider.get()
		sessionManager = appComponent.sessionManagerProvider.get()
		analyticsTracker = appComponent.accountRepositoryProvider.get()
		// The view model is scoped to this fragment and observes the fragment's lifecycle, not the
		// view's.
		viewModel = ViewModelProvider(this).get(OfflineWebViewerViewModel::class.java)
		setSchedulers(viewModel)
		registerViewModel(viewModel)
		lifecycle.addObserver(viewModel)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		binding = WebConfigBinding.inflate(inflater)
		
		// Because this is registered on the view lifecycle, the network request follows the view's
		// start and stop. The activity check and runOnUiThread are needed because the hooks run
		// off the main thread.
		viewLifecycleOwner.lifecycle.addObserver(object : NetworkConnectivityCallback(requireContext()) {
			override fun onNetworkAvailable() {
				if (activity != null) {
					activity!!.runOnUiThread {
						requireView().isEnabled = true
					}
				}
			}
			
			override fun onNetworkLost() {
				if (activity != null) {
					activity!!.runOnUiThread {
						requireView().isEnabled = false
					}
				}
			}
		})
		
		return binding.root
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		//set settings
		binding.webView.settings.run {
			this.javaScriptEnabled = true
			this.allowFileAccess = true
		}
		
		//webviewClient: blocks every navigation and reports it as an error
		binding.webView.webViewClient = object : WebViewClient() {
			//request-based variant
			override fun shouldOverrideUrlLoading(
				view: WebView?,
				request: WebResourceRequest?,
			): Boolean {
				// Returning true cancels every navigation, links within the offline page included;
				// null is posted because the event carries no value.
				viewModel.navigationErrorEvent.postValue(null)
				return true
			}
			
			//deprecated url-based variant
			override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
				viewModel.navigationErrorEvent.postValue(null)
				return true
			}
		}
		
		//url
		arguments?.getString(ARGS_URL)?.let { url ->
			binding.webView.loadUrl(url)
		}
		
		//ui
		binding.toolbar.setNavigationOnClickListener { dismiss() }
		viewModel.navigationErrorEvent.observe(viewLifecycleOwner) {
			Toast.makeText(
				requireContext(),
				R.string.error_offline_web_viewer_navigation,
				Toast.LENGTH_SHORT
			).show()
		}
	}
	
	//endregion
	
	companion object {
		
		const val ARGS_URL = "offline_url"
		const val DEFAULT_VALUE = 0
	}
}
