/*
 * Keeps the editable tag list for one item read from saved state, turns typed text into tags and
 * saves them. The init block fills tags and initialTags from the item and adds "#" where it is
 * missing. commitInput splits finished words into tags and starts a background suggestion search
 * while a word is still open. onSaveClick commits any leftover text and checks every tag. If all
 * tags pass, it sends them to itemRepo and reports through saveSuccess, flagStates or postError.
 */
package com.tallatia.tallatia.app.presentation.features.tags.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import util.AppUtils
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.tags.edit.SearchTagsJob
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.items.ItemService2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.tags2.TagsRepository
import app.tags.TagUtils

class EditTagsViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {
    lateinit var tagRepository: TagsRepository
    lateinit var itemRepo: ItemService2

    // mutable live data
    val saveSuccess = SingleLiveEvent<Boolean>()
    val invalidTagsEvent = SingleLiveEvent<Void>()

    // observable fields
    val canSave = mutableStateOf<Boolean>(true)
    val tags = mutableStateListOf<String>()

    /**
     * searchQuery and tagInput return this same flow, so a write through any of the three names
     * changes all of them.
     */
    val inputText = MutableStateFlow("")

    /** The typed text the tag search follows (SearchTagsJob debounces it). */
    val searchQuery: MutableStateFlow<String>
        get() = inputText
    /**
     * Each commitInput cancels the previous search before it launches a new one and stores it
     * here.
     */
    var job: Job? = null

    /** The running tag-suggestion search, if any. */
    val suggestionJob: Job?
        get() = job

    /** The text being typed (the same flow as [inputText]). */
    val tagInput: MutableStateFlow<String>
        get() = inputText

    val selectedIndex = mutableStateOf(-1)
    val removedTags = mutableStateListOf<String>()
    val initialTags = ArrayList<String>()

    var item: MyStuffItem? = null

    /**
     * If no "key_parcel_item" entry exists, item stays null, tags stay empty and canSave keeps its
     * starting value of true.
     */
    init {
        // properties
        for (key in savedStateHandle.keys()) {
            if ("key_parcel_item" == key) {
                item = savedStateHandle.get<MyStuffItem>(key)
            }
        }
        val i = item
        if (i != null) {
            for (tag in i.tags) {
                if (!tag.startsWith("#")) {
                    tags.add("#" + tag)
                } else {
                    tags.add(tag)
                }
            }
            initialTags.addAll(tags)
            updateCanSave()
        }
    }

    override fun onPaused() {

    }

    fun updateCanSave() {
        // With no text typed, saving is allowed only if the item came with tags. Any typed text
        // allows saving.
        if (inputText.value.length == 0) {
            // Disable save if no text and no initial tags
            canSave.value = initialTags.isNotEmpty()
        } else {
            canSave.value = true
        }
    }

    fun commitInput() {
        updateCanSave()
        // check if the typed word is terminated
        val regex = Regex("[,\\s\n;]+")
        if (regex.containsMatchIn(inputText.value)) {
            val list = inputText.value.split(regex)
                .filterNot { it.isEmpty() || it.isBlank() }

            for (word in list) {
                val trimmed = word.trim()
                if (TagUtils.isValidTag(trimmed)) {
                    if (!trimmed.startsWith("#")) {
                        this.tags.add("#${trimmed}")
                    } else {
                        this.tags.add(trimmed)
                    }
                } else {
                    // Invalid words are kept as typed, so the check in onSaveClick can find them
                    // and fire invalidTagsEvent.
                    this.tags.add(trimmed)
                }
            }
            inputText.value = ""
            removedTags.clear()
        }

        // Right after a commit the input is empty, so lastOrNull gives null, the comparison with
        // false fails and no search starts.
        if (inputText.value.lastOrNull()?.toString()?.matches(regex) == false) {
            job?.cancel()
            job = viewModelScope.launch(backgroundDispatcher) {
                //get tag suggestions
                SearchTagsJob(this@EditTagsViewModel).run()
            }
        }
    }

    fun onSaveClick() {
        if (inputText.value.length > 0) {
            // The trailing space matches the separator pattern, so commitInput turns the
            // unfinished word into a tag before validation.
            inputText.value = "${inputText.value} "
            commitInput()
        }

        var hasInvalidTag = false

        // Tags that came from the item are checked as well as newly typed ones.
        for (tag in tags) {
            val trimmed = tag.trim()
            if (!TagUtils.isValidTag(trimmed)) {
                hasInvalidTag = true
            }
        }
        if (hasInvalidTag) {
            invalidTagsEvent.postValue(null)
        } else {
            // Without an item, nothing is saved and no event is posted.
            item?.let {
                viewModelScope.launch(backgroundDispatcher) {
                    flagStates.postValue(true)
                    try {
                        itemRepo.updateTags(
                            tags, it.token,
                            AppUtils.generateRandomOpId()
                        )
                        saveSuccess.postValue(true)
                    } catch (e: Exception) {
                        flagStates.postValue(false)
                        postError(e)
                    } finally {
                        // This runs on both paths, so after a failure false is posted twice.
                        flagStates.postValue(false)
                    }
                }
            }
        }
    }
}
