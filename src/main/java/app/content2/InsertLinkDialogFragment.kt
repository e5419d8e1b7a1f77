/*
 * Shows a non-cancelable dialog where the user enters a hyperlink, backed by a NoteInsertViewModel
 * scoped to this fragment. On first creation the arguments seed the view model, and hasChanges
 * picks the mode: true means inserting a new link, false means editing one. Typing copies the link
 * into noteTitle. saveEvent closes the dialog, errorEvent refocuses the input, and discardEvent
 * validates and normalizes the URL, then reports it to the parent fragment through
 * InsertLinkListener. onResume sets the toolbar title for the mode and, when editing, focuses and
 * selects the input after a short delay.
 */
package app.content2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.note.NoteInsertViewModel
import app.databinding.NoteLinkDialogBindingBase
import util.AppUtils
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers

class InsertLinkDialogFragment : BaseDialogFragment() {

    lateinit var viewModel: NoteInsertViewModel
    lateinit var binding: NoteLinkDialogBindingBase
    /**
     * Assigned in onViewCreated only when the parent fragment implements InsertLinkListener.
     */
    lateinit var listener: InsertLinkListener

    companion object {
        const val NO_FLAGS = 0;
    }

    override fun getTheme(): Int {
        return R.style.Theme_App_CreateLink
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ((requireActivity().application as Tallatia).component as AppComponent.ScreenComponent)
            .appComponent
            .run {
                sessionManager = sessionManagerProvider.get()
                userProvider.get()
                analyticsTracker = accountRepositoryProvider.get()
            }

        // The provider is keyed on this fragment, so the view model lives as long as this dialog's
        // own scope.
        viewModel = ViewModelProvider(this).get(NoteInsertViewModel::class.java)

        registerViewModel(viewModel)
        setSchedulers(viewModel); setDispatchers(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NoteLinkDialogBindingBase.inflate(inflater, container, false)

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog closes through the dismiss calls below, not through back press or an outside
        // touch.
        setCancelable(false)

        // Set the listener.
        if (parentFragment is InsertLinkListener) {
            listener = parentFragment as InsertLinkListener
        }

        // Read the arguments on first creation.
        if (arguments != null && savedInstanceState == null) {
            viewModel.noteTitle = arguments!!.getString("key_edit_link").toString()
            // A missing hyperlink text becomes empty, which later routes insertion through the
            // title field.
            viewModel.noteContent = arguments?.getString("key_hyper_link_text") ?: ""
            // An absent flag reads as false, which puts the dialog in edit mode.
            viewModel.hasChanges = arguments?.getBoolean("key_is_insert_link_workflow") == true
        }

        binding.linkInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(string: Editable?) {
                string?.let {
                    viewModel.noteTitle = it.toString()
                }
            }

            override fun beforeTextChanged(string: CharSequence?, start: Int, count: Int, after: Int) { /* unused */ }
            override fun onTextChanged(string: CharSequence?, start: Int, before: Int, count: Int) { /* unused */ }
        })

        viewModel.saveEvent.observe(getViewLifecycleOwner()) {
            dismiss()
        }

        viewModel.errorEvent.observe(getViewLifecycleOwner()) {
            binding.linkInput.requestFocus()
            showKeyboardFor(binding.linkInput)
        }

        viewModel.discardEvent.observe(getViewLifecycleOwner()) {
            var link = ""

            // When the link field is hidden, link stays empty and no validation runs.
            if (binding.linkLayout.visibility == View.VISIBLE) {
                // Get the editable text
                val editText= if (binding.linkInput.text != null) {
                    binding.linkInput.text.toString().trim()
                } else {
                    ""
                }

                // Blank or invalid input shows an error and returns without notifying the listener
                // or dismissing.
                if (editText.isEmpty() || !AppUtils.isValidUrl(editText)) {
                    binding.linkLayout.error = getString(R.string.label_dialog_create_link_error)
                    return@observe
                }

                val httpPrefix = "http"
                link = if (editText.startsWith(httpPrefix)) {
                    editText
                } else {
                    "https://$editText"
                }
            }

            if (viewModel.hasChanges) {
                // Insert mode: when hyperlink text was preset, only the link is sent and the text
                // argument is empty.
                if (viewModel.noteContent.isNotEmpty()) {
                    listener.onLinkInserted("", link)
                } else {
                    if (binding.titleInput.text.toString().isEmpty()) {
                        listener.onLinkInserted(link, link)
                    } else {
                        listener.onLinkInserted(binding.titleInput.text.toString(), link)
                    }
                }

                dismiss()
            } else {
                // Edit mode sends the input as typed, without the trim or https prefix applied
                // above.
                listener.onLinkEdited(binding.linkInput.text.toString())
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (!viewModel.hasChanges) {
            binding.toolbar.title = getString(R.string.note_edit_link)
            // The timer waits on the computation scheduler and swallows errors, and the callback
            // switches to the main thread, where the views can be touched.
            val scheduler = Schedulers.computation()
            // Runs the focus request 50 ms later on the main thread.
            val completable = Completable.timer(50L, TimeUnit.MILLISECONDS, scheduler).subscribeOn(scheduler).onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
            val observer = CallbackCompletableObserver {
                // Request focus.
                if (!binding.linkInput.isFocused) {
                    binding.linkInput.requestFocus()
                    binding.linkInput.selectAll()
                    showKeyboardFor(binding.linkInput)
                }
            }
            completable.subscribe(observer)
            addDisposable(observer)
        } else {
            binding.toolbar.title = getString(R.string.note_add_link)
        }
    }

    /**
     * Implemented by the parent fragment to receive the inserted or edited link.
     */
    interface InsertLinkListener {
        fun onLinkInserted(text: String, link: String)
        fun onLinkEdited(link: String)
    }
}
