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

  public abstract CompletableFromCallable observeFolder(@NonNull String token);

  public abstract FeedItem getFolder(@NonNull String token);

  public abstract ArrayList getAllFolders();

  public abstract Cursor getFolderCursor();

  public abstract FeedItemPagingFactory getRootFolder();

  public abstract CompletableFromCallable observeAllFolders();

  /**
   * Returns one row id per inserted folder, in the same order as the input list.
   */
  public abstract long[] insertFolders(@NonNull List<FeedItem> folders);


  public abstract CompletableFromCallable observeFoldersByType(int topLimit, @NonNull String filter);


  /**
   * Returns the number of rows that were updated, so 0 means no folder has the given token.
   */
  public abstract int updateFolder(
      @NonNull String token,
      @NonNull String name,
      @NonNull String description,
      @NonNull String permission,
      @NonNull ContentItem contentItem
      );

  public abstract void updateFolderMembership(
      @NonNull ReactionSummary reactionSummary,
      @NonNull String token
  );


  public abstract int updatePermission(@NonNull String token,
                                       @NonNull ContentItem contentItem);


    public abstract void setFavorite(@NonNull String token, boolean isFavorite);

}
