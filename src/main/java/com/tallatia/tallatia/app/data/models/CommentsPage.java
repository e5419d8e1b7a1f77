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
}
