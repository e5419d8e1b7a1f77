/*
 * Callbacks the creator dialog makes on its parent fragment: a folder was chosen, or closing was
 * requested.
 */
package ai.job

import com.tallatia.tallatia.mystuff.data.Folder2

interface AICreatorListener
{

  fun onPromptSelected(entity: Folder2)

  fun onCloseRequested()

}
