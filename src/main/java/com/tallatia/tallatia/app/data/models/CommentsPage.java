package com.tallatia.tallatia.app.data.models;

import com.tallatia.tallatia.mystuff.data.Member;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of comments plus the cursor tokens needed to fetch the batch before or after it.
 */
public final class CommentsPage {

    @SerializedName("comments_batch")
    private List<Comment> commentsBatch = new ArrayList<>();

    @SerializedName("next_batch_element_token")
    private String nextBatchToken;

    @SerializedName("previous_batch_element_token")
    private String previousBatchToken;

    @SerializedName("starting_index")
    private int startingIndex;

    @SerializedName("comments_available")
    private int commentsAvailable;

    @SerializedName("parent_token")
    private String parentToken;

    @SerializedName("user_data")
    private Map<String, Object> userData = new LinkedHashMap<>();

    // A bit of meta data
    public boolean showFooter;
    public boolean showHeader;
    public boolean isRefreshing;
    public boolean isLoading;
    public boolean isPeopleRoll;
    public int count;

    // Space for associated data if needed. Note: use Null Object pattern.
    public List<Member> folders = new ArrayList<>();

    public int getCommentsAvailable() {
        return commentsAvailable;
    }

    public List<Comment> getCommentsBatch() {
        return commentsBatch;
    }

    /**
     * The returned page starts with an empty commentsBatch and folders list, and the loading and
     * refresh flags reset to false. userData is the same map as the original, so changes show up
     * in both.
     */
    public CommentsPage copyWithCount(int count) {
        CommentsPage commentsPage = new CommentsPage();
        commentsPage.nextBatchToken = this.nextBatchToken;
        commentsPage.previousBatchToken = this.previousBatchToken;
        commentsPage.startingIndex = this.startingIndex;
        commentsPage.commentsAvailable = this.commentsAvailable;
        commentsPage.parentToken = this.parentToken;
        commentsPage.showHeader = this.showHeader;
        commentsPage.showFooter = this.showFooter;
        commentsPage.count = count;
        commentsPage.userData = this.userData;
        return commentsPage;
    }

    public String getNextBatchToken() {
        return nextBatchToken;
    }

    public String getParentToken() {
        return parentToken;
    }

    public String getPreviousBatchToken() {
        return previousBatchToken;
    }

    public int getStartingIndex() {
        return startingIndex;
    }

    public Map<String, Object> getUserData() {
        return userData;
    }

    public void setParentToken(String parentToken) {
        this.parentToken = parentToken;
    }

    public void setStartingIndex(int startingIndex) {
        this.startingIndex = startingIndex;
    }

    // ---------------------------------------------------------------------------------------
    // Stub rows of the comments list: a copy of a page (copyWithCount) stands in the list as a
    // "view previous", "view next" or reply-input row. The accessor names below are the ones
    // CommentsPresenter reads.
    // ---------------------------------------------------------------------------------------

    /** "View previous" stub. */
    public boolean flagI;
    /** "View next" stub. */
    public boolean flagJ;
    /** The stub pages replies of a comment rather than top-level comments. */
    public boolean flagK;
    /** Reply input row under a thread. */
    public boolean flagL;
    /** The stub still waits for its first load. */
    public boolean flagM = true;

    public boolean getHasPrevious() { return flagI; }
    public void setHasPrevious(boolean hasPrevious) { this.flagI = hasPrevious; }
    public boolean getHasNext() { return flagJ; }
    public void setHasNext(boolean hasNext) { this.flagJ = hasNext; }
    public boolean isReplyPage() { return flagK; }
    public boolean isReplyLoader() { return flagL; }
    public String previousCursor() { return previousBatchToken; }
    public String nextCursor() { return nextBatchToken; }
    public String parentId() { return parentToken; }
    public List<Comment> comments() { return commentsBatch; }
    public int getTotalComments() { return commentsAvailable; }
    public int total() { return commentsAvailable; }
    public int offset() { return startingIndex; }
    public int getLoadedCount() { return count; }
    /** A stub row for this page holding count comments. */
    public CommentsPage marker(int count) { return copyWithCount(count); }
}
