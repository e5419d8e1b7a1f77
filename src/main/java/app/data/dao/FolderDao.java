/*
 * Declares the folder store's operations on FeedItem records, most of them looked up by a string
 * token. None of the methods has a body here, so all behaviour comes from a subclass. Reads come
 * in three shapes: a single item, an untyped ArrayList of all items, and a raw Cursor. Writes
 * either insert whole items or change chosen fields of the item picked by token.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.mystuff.data.ContentItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

/**
 * Data access contract for folder feed items. The CompletableFromCallable return values are observable results; the
 * other methods run synchronously.
 */
public abstract class FolderDao {
  public abstract CompletableFromCallable upsertFolder(@NonNull FeedItem folder);

  public abstract CompletableFromCallable observeFolder(String token);

  public abstract FeedItem getFolder(String token);

  public abstract ArrayList getAllFolders();

  public abstract Cursor getFolderCursor();

  public abstract FeedItemPagingFactory getRootFolder();

  public abstract CompletableFromCallable observeAllFolders();

  public abstract long[] insertFolders(@NonNull List<FeedItem> folders);


  public abstract CompletableFromCallable observeFoldersByType(int topLimit, String filter);


  /**
   * The four strings and the non-null ContentItem are all inputs for the single row picked by
   * token; the int result comes from the subclass.
   */
  public abstract int updateFolder(
      String token,
      String name,
      String description,
      String permission,
      @NonNull ContentItem contentItem
      );

  public abstract void updateFolderMembership(
      @NonNull ReactionSummary reactionSummary,
      String token
  );


  public abstract int updatePermission(String token,
                                       @NonNull ContentItem contentItem);


    public abstract void setFavorite(String token, boolean isFavorite);

}
