/*
 * Loads the reaction summary for one post, group or comment when the screen resumes, and turns it
 * into list rows for a MediaListView. The target must be set first through showMedia, showItem or
 * showFolder. Once reactionsData is set, later resumes skip the load. The shared loadCallback
 * stores the result, fills items with a header marker followed by sorted Member rows, and asks the
 * view to refresh. getCount, getItemViewType, bindHeader and bindRow then read items back as the
 * list draws.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Member;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.items.ItemService2;
import media.list.ItemComparator;
import media.list.MediaListPresenter;
import media.list.MediaListView;
import app.callbacks7.CommentService;
import app.roll.FileStore;
import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class ReactionsSummaryPresenter extends BasePresenter<MediaListView>
  implements MediaListPresenter
{
  public final ItemService2 reactionsApi;

  public final FileStore myStuffApi;

  public final CommentService messageApi;

  public MyStuffItem post;

  public Wrap group;

  public Comment message;

  public ReactionSummary reactionsData;

  /**
   * Row model: index 0 holds the Integer 1 as a header marker and later indices hold Member
   * objects, so the list is left untyped.
   */
  public final ArrayList items = new ArrayList();

  /**
   * Copied from totalCount on each successful load and shown by bindHeader.
   */
  public int reactionCount = 0;

  /**
   * One callback instance serves all three request types, and it is also registered as a view
   * disposable after each subscribe.
   */
  public final ErrorCallback<ReactionSummary> loadCallback = new ErrorCallback<ReactionSummary>()
  {
    @Override
    public final void onError(ErrorResponse errorResponse)
    {
      ReactionsSummaryPresenter.this.view.hideProgress();
      ReactionsSummaryPresenter.this.view.showError(errorResponse);
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onSuccess(@NonNull ReactionSummary reactionSummary)
    {
      ReactionsSummaryPresenter.this.view.hideProgress();

      ReactionsSummaryPresenter.this.reactionsData = reactionSummary;
      // The summary is normalized after it is stored, but the same instance is kept, so
      // reactionsData sees the normalized types.
      reactionSummary.normalizeTypes();
      reactionCount = ReactionsSummaryPresenter.this.reactionsData.totalCount;

      // With no reactions, items keeps its previous contents and onRefresh is not called, so only
      // the progress indicator goes away.
      if (reactionCount > 0)
      {
        AppUtils.sortByValue(ReactionsSummaryPresenter.this.reactionsData.reactionCounts);
        items.clear();
        // The header marker goes first, so getItemViewType reports type 1 at position 0, and
        // bindRow skips it because it is not a Member.
        items.add(1);

        final Map<String, String> reactorReactions = ReactionsSummaryPresenter.this.reactionsData.reactorReactions;
        final Set<String> reactionsFrom = reactorReactions.keySet();

        final ArrayList<Member> reactors = new ArrayList();

        // A reactor becomes a row only if isRoot is set and its user token is a key of
        // reactorReactions; its reaction key is stored in note for the avatar emoji.
        for (Member member : ReactionsSummaryPresenter.this.reactionsData.reactors)
        {
          if (member.isRoot)
          {
            if (reactionsFrom.contains(member.getUserToken()))
            {
              member.note = reactorReactions.get(member.getToken());
              reactors.add(member);
            }
          }
        }

        // Each reactionRanks entry becomes a pinned placeholder Member whose token ends with a
        // space and the entry's value. For example, a value of 4 gives "<unique name> 4", which
        // bindRow splits to show 4.
        for (Map.Entry<String, Integer> rank : ReactionsSummaryPresenter.this.reactionsData.reactionRanks.entrySet())
        {
          final Member formerMember = new Member();

          formerMember.pinned = true;
          formerMember.setDisplayName("former_member_name");
          formerMember.setUserToken(AppUtils.generateUniqueFileName() + " " + rank.getValue());
          formerMember.note = rank.getKey();

          reactors.add(formerMember);
        }

        // Real and placeholder members are sorted together by ItemComparator, then appended after
        // the header.
        Collections.sort(reactors, new ItemComparator());

        items.addAll(reactors);

        ReactionsSummaryPresenter.this.view.onRefresh();
      }
    }
  };

  public ReactionsSummaryPresenter(@NonNull ItemService2 reactionsApi, @NonNull FileStore myStuffApi, @NonNull CommentService messageApi)
  {
    this.reactionsApi = reactionsApi;
    this.myStuffApi = myStuffApi;
    this.messageApi = messageApi;
  }

  @Override
  public final void showFolder(Comment item)
  {
    this.message = item;
  }

  @Override
  public final int getCount()
  {
    return items.size();
  }

  @Override
  public final void bindRow(@NonNull MediaListView.ReactionUserView rowView, int position)
  {
    final Object object = items.get(position);

    if (object instanceof Member)
    {
      final Member member = (Member )object;
      rowView.setAvatarEmoji(member.note);

      // Real reactors show their handle, or the display name when the handle is blank, plus their
      // avatar.
      if (member.isRoot)
      {
        final String name = member.getSafeHandle();

        rowView.setName(AppUtils.isBlank(name) ? member.getDisplayName() : name);

        final String url = member.getAvatarUrlOrDefault();
        rowView.loadAvatar(url);
      }
      else
      {
        // The placeholder rows built in onSuccess land here; their token carries the count after
        // the first space, so parts[1] is that count.
        final String[] parts = member.getUserToken().split(" ");
        rowView.showNotInFolderCount(parts[1]);
        rowView.showPlaceholderAvatar();
      }
    }
  }

  @Override
  public final int getItemViewType(int position)
  {
    // Matches the header marker stored at items[0]: type 1 for the header and 2 for member rows.
    if (position == 0)
    {
      return 1;
    }
    else
    {
      return 2;
    }
  }

  @Override
  public final void showItem(Wrap item)
  {
    this.group = item;
  }

  @Override
  public final void showMedia(MyStuffItem item)
  {
    this.post = item;
  }

  @Override
  public final void bindHeader(@NonNull MediaListView.ReactionCountView headerView)
  {
    headerView.setUserCount(reactionCount);
    headerView.bindReactionCount(reactionsData);
  }

  @Override
  public final void onResume()
  {
    super.onResume();

    if (reactionsData == null)
    {
      // Only the first non-null target is loaded, in the order post, group, comment. With none
      // set, nothing is requested and no progress is shown.
      if (post != null)
      {
        view.showProgress();

        final String postToken = post.getToken();
        final String mux = AppUtils.generateUniqueFileName();

        ((Observable<ReactionSummary>) reactionsApi.getReactions(postToken, mux))
          .subscribeOn(subscribeScheduler)
          .observeOn(observeScheduler)
          .subscribe(loadCallback);

        addViewDisposable(loadCallback);
      }
      else if (group != null)
      {
        view.showProgress();

        // The group request is cast to a Single rather than an Observable, but it feeds the same
        // callback.
        final String groupToken = group.getToken();
        final String mux = AppUtils.generateUniqueFileName();

        ((Single<ReactionSummary>) myStuffApi.getReactions(groupToken, mux))
          .subscribeOn(subscribeScheduler)
          .observeOn(observeScheduler)
          .subscribe(loadCallback);

        addViewDisposable(loadCallback);
      }
      else if (message != null)
      {
        view.showProgress();

        final String messageToken = message.getToken();
        final String mux = AppUtils.generateUniqueFileName();

        ((Observable<ReactionSummary>) messageApi.getReactions(messageToken, mux))
          .subscribeOn(subscribeScheduler)
          .observeOn(observeScheduler)
          .subscribe(loadCallback);

        addViewDisposable(loadCallback);
      }
    }
  }
}
