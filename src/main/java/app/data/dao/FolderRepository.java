/*
 * Repository over SuggestedLink records looked up by token. Its storage operations are abstract,
 * and three concrete methods combine them. Each link carries a names list: two of the methods edit
 * that list and write links back, and the third matches links by the host of their URL.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

public abstract class FolderRepository {
  public abstract CompletableFromCallable observeFolder(String token);

  public abstract SuggestedLink getFolder(String token);

  public abstract ArrayList getAllFolders();

  public abstract int countChildFolders(String folderToken);

  public abstract SuggestedItemFactory getFolderSummary(String token);

  public abstract ArrayList getFoldersContaining(String token);

  public abstract long[] insertFolders(@NonNull List<SuggestedLink> folders);

  public abstract Integer deleteFolder(@NonNull SuggestedLink folder);

  public abstract void insertFolder(@NonNull SuggestedLink folder);

  public abstract void updateFolder(@NonNull SuggestedLink folder);

  public abstract Integer deleteFolders(@NonNull ArrayList<SuggestedLink> folders);

  /**
   * Drops token from each link that contains it and writes every changed link back with
   * insertFolders. It then deletes the links whose list became empty and returns deleteFolders'
   * result. Example: [a, b] and [a] with token a become [b] and []; both are re-inserted and only
   * the second is deleted.
   */
  public int removeTokenFromFolders(@NonNull String token) {
    List<SuggestedLink> modifiedFolders = getFoldersContaining(token);
    ArrayList<SuggestedLink> deletedFolders = new ArrayList<>();
    for (SuggestedLink folder : modifiedFolders) {
      folder.names.remove(token);
      // Entries left without any name are removed afterwards
      if (AppUtils.isEmptyList(folder.names)) {
        deletedFolders.add(folder);
      }
    }

    insertFolders(modifiedFolders);
    return deleteFolders(deletedFolders);
  }


  /**
   * Every input is counted whether it is found or not, so the result equals the list size. A
   * stored match gets the input's name inserted at the front of its names list; a missing one
   * leads to deleteFolder on the input.
   */
  public int mergeFolders(@NonNull List<SuggestedLink> mergeFolders){
    int totalMerged = 0;
    for (SuggestedLink folder : mergeFolders) {
      SuggestedLink firstFolder = getFolder(folder.getToken());

      if (firstFolder == null) {
        totalMerged++;
        deleteFolder(folder);
      } else{
        totalMerged++;
        String nameToken = folder.getName();
        firstFolder.names.add(0, nameToken);
        updateFolder(firstFolder);
      }
    }
    return totalMerged;
  }

  /**
   * Collects each stored link whose URL host equals this link's host, ignoring case, then deletes
   * them all and returns deleteFolders' result, so a stored copy of the given link is removed too.
   */
  public int countSameNameFolders(SuggestedLink folder) {
    ArrayList<SuggestedLink> sameNameFolders = new ArrayList<>();
    List<SuggestedLink> allFolders = getAllFolders();

    if (AppUtils.isNotEmpty(allFolders)) {
      String hostName = AppUtils.getHostName(folder.getUrl());
      for (SuggestedLink folder2 : allFolders) {
        if (hostName.equalsIgnoreCase(AppUtils.getHostName(folder2.getUrl()))) {
          sameNameFolders.add(folder2);
        }
      }
    }
    return deleteFolders(sameNameFolders);

  }
}
