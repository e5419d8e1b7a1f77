package app.search2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import app.callout.SolveDor
import app.databinding.SearchMyStuffBinding
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import kotlin.jvm.internal.FunctionAdapter

/**
 * Search screen that shows four paged result lists: folders, rolls, items and comments.
 */
class SearchFragment : BaseFragment() {
    /**
     * These lateinit fields must be assigned before onViewCreated starts the collectors, or the
     * first emission throws.
     */
    lateinit var input: View

    lateinit var viewModel: SearchViewModel
    lateinit var foldersAdapter: PagingDataAdapter<Folder2, *>
    lateinit var rollsAdapter: PagingDataAdapter<Wrap, *>
    lateinit var itemsAdapter: PagingDataAdapter<MyStuffItem, *>
    lateinit var commentsAdapter: PagingDataAdapter<Comment, *>

    lateinit var binding: SearchMyStuffBinding

    /** The call-out shown over the search field, if any. */
    var solveDor: SolveDor? = null

    /** Enabled while a call-out is shown, so back closes the call-out first. */
    val backPressedCallback = BackPressedCallback(false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in its own coroutine because collect suspends until its flow ends;
        // sharing one coroutine would block the later lists.
        this.lifecycleScope.launchWhenCreated {
            collectFolders(this@SearchFragment)
        }
        this.lifecycleScope.launchWhenCreated {
            collectRolls(this@SearchFragment)
        }
        this.lifecycleScope.launchWhenCreated {
            collectItems(this@SearchFragment)
        }
        this.lifecycleScope.launchWhenCreated {
            collectComments(this@SearchFragment)

        }
    }

    /**
     * Hides the keyboard for whichever view has focus; does nothing when detached or nothing is
     * focused.
     */
    override fun hideKeyboard() {
        val activity = this.activity
        if (activity != null) {
            val focusedView = activity.currentFocus
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (focusedView != null) {
                imm!!.hideSoftInputFromWindow(focusedView.windowToken, 1)
            }
        }
    }

    /**
     * Back press handler whose body is empty, so while enabled it swallows back presses.
     */
    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Wraps a lambda as an Observer; equality and hash follow the wrapped function, so two
     * wrappers of the same lambda match when an observer is removed.
     */
    class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(paramT: T) {
            function(paramT)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*>) return false
            if (other !is FunctionAdapter) return false
            return function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
