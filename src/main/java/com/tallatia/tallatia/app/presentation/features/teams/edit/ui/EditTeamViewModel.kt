/*
 * Holds the draft of a team that is being edited or created: its name, description and image URI.
 * The draft starts from the passed team, or from the saved state when onPaused stored one earlier.
 * onPaused writes the draft to the SavedStateHandle along with a flag, and init restores it only
 * when that flag is set, so a restored draft takes precedence over the passed team's values.
 * onCreate loads the organization's team names in the background into teams, which save reads to
 * refuse a duplicate name. save then edits the passed team or creates a new one, and reports the
 * outcome through the events.
 */
package com.tallatia.tallatia.app.presentation.features.teams.edit.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.launch
import media.picker.MediaPickerOptions
import app.organization2.OrganizationRepository
import app.teams.TeamRepo
import util.AppUtils
import workspace.model.Workspace

class EditTeamViewModel(
    @JvmField val savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel() {

    /**
     * SavedStateHandle keys written by onPaused and read back by init; hasSavedStateKey records
     * that a draft was stored.
     */
    @JvmField val updatedNameKey = "parcelUpdatedName"
    @JvmField val descriptionKey = "parcelDescription"
    @JvmField val imageUriKey = "parcelImageUri"
    @JvmField val hasSavedStateKey = "parcelHasSavedState"

    lateinit var teamRepository: TeamRepo
    lateinit var organizationRepo: OrganizationRepository

    @JvmField val imageEvent = SingleLiveEvent<MediaPickerOptions>()
    @JvmField val saveEvent = SingleLiveEvent<Void>()
    @JvmField val loadingEvent = SingleLiveEvent<Boolean>()
    @JvmField val editTeamEvent = SingleLiveEvent<Workspace>()
    @JvmField val openTeamEvent = SingleLiveEvent<Workspace>()
    @JvmField val showErrorEvent = SingleLiveEvent<Void>()
    @JvmField val closeEvent = SingleLiveEvent<Void>()
    @JvmField val navigateBackEvent = SingleLiveEvent<Void>()

    /**
     * Names of the organization's teams, filled on the background dispatcher by onCreate and read
     * on the main thread by save, both under synchronized(teams); until loading finishes the list
     * is empty, so save finds no name taken.
     */
    @JvmField val teams = ArrayList<String>()
    @JvmField val mediaPickerOptions = MediaPickerOptions()

    @JvmField var imageUri: String = ""
    @JvmField var teamName: String = ""
    @JvmField var teamDescription: String? = ""
    /**
     * The team to edit; null puts save into create mode.
     */
    @JvmField var parcelTeam: Workspace? = savedStateHandle.get("parcel_team")
    /**
     * Supplies the organization token; without it onCreate loads no names and save in create mode
     * sends nothing.
     */
    @JvmField val parcelFolder: Folder2? = savedStateHandle.get("key_parcel_folder")

    init {
        val hasSavedState = savedStateHandle.get<Boolean>(hasSavedStateKey)
        // On first open the flag is absent (null), so the fields come from the passed team, or
        // stay "" when there is none.
        if (hasSavedState != null && hasSavedState) {
            for (key in savedStateHandle.keys()) {
                when (key) {
                    descriptionKey -> teamDescription = savedStateHandle.get<String>(key)
                    // Only onPaused writes these keys, and it stores non-null name and URI
                    // strings, so the !! holds; the description may be null and is taken as is.
                    updatedNameKey -> teamName = savedStateHandle.get<String>(key)!!
                    imageUriKey -> imageUri = savedStateHandle.get<String>(key)!!
                }
            }
        } else if (parcelTeam != null) {
            teamName = parcelTeam!!.name
            teamDescription = parcelTeam!!.description
        }
    }

    override fun onPaused() {
        // Setting the flag together with the values lets a recreated instance restore the draft
        // instead of the passed team's fields.
        savedStateHandle[updatedNameKey] = teamName
        savedStateHandle[descriptionKey] = teamDescription
        savedStateHandle[imageUriKey] = imageUri
        savedStateHandle[hasSavedStateKey] = true
    }

    override fun onCreate() {
        super.onCreate()
        if (parcelFolder != null) {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    // posted rather than set, because this block runs on the background
                    // dispatcher.
                    flagStates.postValue(true)

                    val organizationToken = parcelFolder.organizationToken
                    val folderToken = parcelFolder.token

                    val messageKey = AppUtils.generateRandomOpId()
                    val organization = organizationRepo.getMembersAndTeams(
                        organizationToken,
                        folderToken,
                        true,
                        messageKey,
                        "Edit Team"
                    )

                    // Same lock as save, so save never reads the list while names are being
                    // appended.
                    synchronized(teams) {
                        for (team in organization.teams) {
                            teams.add(team.name)
                        }
                    }

                    flagStates.postValue(false)
                } catch (e: Exception) {
                    // On failure teams keeps whatever names were added, possibly none.
                    flagStates.postValue(false)
                    postError(e)
                }
            }
        }
    }

    /**
     * Saves the draft: the team passed in is updated, or, with none, a team is created in the
     * folder's organization. A blank name, or the name of another team of the organization, is
     * refused (showErrorEvent) and nothing is sent. Runs on the main dispatcher, so the events
     * are set on the main thread.
     */
    fun save() {
        val name = teamName.trim()
        val team = parcelTeam
        // Example: teams holds "Alpha" and "beta" and the passed team is named "Beta"; the name "
        // BETA " trims to "BETA", matches "beta" but also the team's own name, so it is not taken;
        // in create mode "alpha" is taken.
        val taken = synchronized(teams) {
            teams.any { it.equals(name, ignoreCase = true) && !it.equals(team?.name, ignoreCase = true) }
        }
        if (name.isEmpty() || taken) {
            // A Void event carries no data; setting null just fires it.
            showErrorEvent.value = null
            return
        }
        // A null description is sent as "".
        val description = teamDescription?.trim() ?: ""
        viewModelScope.launch {
            try {
                flagStates.value = true
                if (team != null) {
                    val updated = teamRepository.editTeam(
                        team.token, name, description, imageUri, AppUtils.generateRandomOpId(), "Edit team"
                    )
                    flagStates.value = false
                    editTeamEvent.value = updated
                } else {
                    // Create mode without a folder clears the loading flag and stops, so no team
                    // is created and navigateBackEvent does not fire.
                    val folder = parcelFolder ?: run {
                        flagStates.value = false
                        return@launch
                    }
                    val created = organizationRepo.createTeam(
                        folder.organizationToken, name, description, imageUri,
                        AppUtils.generateRandomOpId(), "Create team"
                    )
                    flagStates.value = false
                    openTeamEvent.value = created
                }
                // Only reached after a successful request; an exception skips it, so the screen
                // stays open with the draft.
                navigateBackEvent.value = null
            } catch (e: Exception) {
                flagStates.value = false
                postError(e)
            }
        }
    }
}
