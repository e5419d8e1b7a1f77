/*
 * Lists previously used contacts, both email addresses and handles, grouped under section headers,
 * and lets the user forget one. rows is a flat list in which SortKey headers and String entries
 * share one sequence. The adapter sizes it with getItemCount, types it with getItemViewType and
 * binds it with the two show methods. onResume requests data only while previousEmails is null,
 * zipping the known emails and the DalteVio list through ContactsMergeFunction. showMessage
 * forgets an entry on the server, and on success removes it from rows, together with its header if
 * no entries remain under it.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.presenters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.ShareRecord;

import app.contacts.previous.ContactsMergeFunction;
import app.contacts.previous.PreviousContactsObserver;

import email.data.EmailRepository;

import api.errors.ErrorResponse;

import daltevio.DalteVioRepository;

import io.reactivex.Observable;

import app.recipients.ForgetRecipientViewHolder;
import app.recipients.RecipientViewHolder;

import text.sort.SortKey;

import app.suggestions.view.SuggestionsActions;
import app.suggestions.view.SuggestionsView;

import util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class PreviousContactsPresenter extends BasePresenter<SuggestionsActions> implements SuggestionsView {

    public HashSet<String> emailAddresses;
    public DalteVioRepository contactApi;
    public EmailRepository emailRepository;

    public ShareRecord previousEmails;

    /**
     * Mixes SortKey section headers and String contact entries in display order.
     */
    public ArrayList<Object> rows;

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a header, 1 for an entry, and -1 for any other object.
        Object item = rows.get(position);
        if (item instanceof SortKey) {
            return 0;
        }

        if (item instanceof String) {
            return 1;
        }

        return -1;
    }

    @Override
    public void showItemDetails(@NonNull SuggestionsActions.ItemData holder, int position) {
        ArrayList<Object> data = this.rows;
        // Expects a String at this position, which is also used as the row tag.
        String tag = (String) data.get(position);

        ForgetRecipientViewHolder rvh = (ForgetRecipientViewHolder) holder;
        rvh.itemView.setTag(tag);
        String label = (String) data.get(position);
        rvh.recipients.titleView.setText(label);
    }

    @Override
    public void showItemAction(@NonNull SuggestionsActions.ItemInfo holder, int position) {
        ArrayList<Object> data = this.rows;
        // Expects a SortKey header at this position; its key is the displayed text.
        SortKey tag = (SortKey) data.get(position);

        RecipientViewHolder item = (RecipientViewHolder) holder;
        item.itemView.setTag(tag);
        SortKey section = ((SortKey) data.get(position));
        String label = section.key;
        item.recipient.text.setText(label);
    }

    @Override
    public void showEmptyState() {
        this.view.onRetry();
    }

    @Override
    public void hideProgress() {
        this.view.onRefresh();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The request is made only while previousEmails is null, so later resumes reuse the loaded
        // data.
        if (this.previousEmails == null) {
            PreviousContactsObserver observer = new PreviousContactsObserver(this);

            String trackId = AppUtils.generateUniqueFileName();
            Observable previousEmails = this.emailRepository.retrieveKnownEmails(trackId);

            String idSet = AppUtils.generateUniqueFileName();
            Observable dalteVio = this.contactApi.getDalteVio(idSet);

            // Load known emails and handles together and merge them
            Observable combinedRequest;
            // zip pairs one emission from each source before merging, so the observer waits for
            // both requests, and an error in either fails the combined request.
            combinedRequest = Observable.zip(previousEmails, dalteVio, new ContactsMergeFunction());
            combinedRequest
                    .subscribeOn(this.subscribeScheduler)
                    .observeOn(this.observeScheduler)
                    .subscribe(observer);

            addViewDisposable(observer);
        }
    }

    @Override
    public void showMessage(@NonNull String email) {
        // Captured before the request, so the notifications refer to the entry's position before
        // anything was removed.
        final int forgetEmailPosition = this.rows.indexOf(email);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object models) {
                Result result = (Result) models;

                BasePresenter presenter = PreviousContactsPresenter.this;

                int startPos = -1;
                // Looked up again on success, and nothing changes if the entry is already gone.
                int removePos = rows.indexOf(email);
                if (removePos != -1) {
                    int prev = removePos - 1;
                    int next = removePos + 1;

                    // Example: in rows [H1, "a", H2, "b"], forgetting "b" (last row, H2 before it)
                    // removes H2 as well. Forgetting "a" removes H1, because headers sit on both
                    // sides of it.
                    if (removePos == rows.size() - 1) {
                        if (rows.get(prev) instanceof SortKey) {
                            // remove last section header for prev email
                            rows.remove(prev);
                            startPos = 1;
                        } else {
                            startPos = 0;
                        }
                    } else {
                        if ((prev >= 0 && prev < rows.size() && rows.get(prev) instanceof SortKey) &&
                                (next >= 0 && next < rows.size() && rows.get(next) instanceof SortKey)) {
                            // remove the section header left without emails
                            rows.remove(prev);
                            startPos = 1;
                        } else {
                            startPos = 0;
                        }
                    }

                    // email is a String, so this calls remove(Object) and removes the first equal
                    // entry, not an index.
                    rows.remove(email);
                }

                // startPos stays -1 when the entry was not found, and then no notification is
                // sent.
                if (startPos == 0) {
                    // notify item removed
                    ((SuggestionsActions) presenter.view).onItemRemoved(forgetEmailPosition);
                } else if (startPos == 1) {
                    // notify header removed
                    ((SuggestionsActions) presenter.view).onSectionChanged(forgetEmailPosition - 1);
                }

                if (previousEmails != null) {
                    // Mutate dataset
                    previousEmails.getEmails().remove(email);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                BasePresenter presenter = PreviousContactsPresenter.this;
                ((SuggestionsActions) presenter.view).showError(error);
                ((SuggestionsActions) presenter.view).onItemMoved(forgetEmailPosition);
            }

        };

        Observable observable = null;
        // A string that is not a valid email is treated as a handle with every "@" removed; for
        // example "@sam" becomes "sam".
        if (AppUtils.isValidEmail(email)) {
            // Forget email
            String trackingId = AppUtils.generateUniqueFileName();

            observable = this.emailRepository.forgetEmail(email, trackingId)
                    .subscribeOn(this.subscribeScheduler)
                    .observeOn(this.observeScheduler);

        } else {
            String handle = email.replace("@", "");

            // Forget handle
            String trackingId = AppUtils.generateUniqueFileName();

            observable = this.contactApi.getForgerHandle(handle, trackingId)
                    .subscribeOn(this.subscribeScheduler)
                    .observeOn(this.observeScheduler);
        }

        observable.subscribe(callback);

        addViewDisposable(callback);
    }

}
