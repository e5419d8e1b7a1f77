/*
 * Presenter for a share screen that collects the content to share (an item, an item list, a roll,
 * a suggested link or caption text) and the chosen recipient through setter-style callbacks. Until
 * onViewResumed sets initialized, onProfileReceived renders that content and, depending on counts,
 * types and sizes, either hands the selection to the view or starts a share. shareWithRecipients
 * converts recipients and items into tokens inside a FolderContents and calls
 * sharingClient.fetchTemplate on the base presenter's schedulers, with a ShareFromObserver bound
 * to this presenter. The remaining methods choose a view action from the item types or the image
 * size: previews, MIME types and per-type share calls.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareAction;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.FolderContents;
import com.tallatia.tallatia.mystuff.data.FolderNode;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import media.selection.MediaListChecks;
import media.selection.SelectionView;
import media.selection.SelectionPresenter;

import app.models.User;

import java.util.ArrayList;
import java.util.List;

import app.data.folder.ItemApi;

import util.AppUtils;
import util.ItemType;

import share.from.ShareFromObserver;

import shareactions.ShareActionListener;

import app.imagesize.ImageSize;

public class ShareFromPresenter extends BasePresenter<SelectionView> implements SelectionPresenter {

    /**
     * This is read only by updateTitle, which sends its roll data to the view.
     */
    public EmailPreview currentUpload;

    public String caption;

    public Wrap selectedRoll;

    public SuggestedLink selectedFolder;

    public MyStuffItem selectedItem;

    public List<Folder2> recipients;

    public List<MyStuffItem> items;

    /**
     * onViewResumed sets this flag, and after that onProfileReceived returns immediately.
     */
    public boolean initialized;

    /**
     * This must be set before any share starts, because shareWithRecipients dereferences it.
     */
    public ItemApi sharingClient;

    /**
     * A share needs this recipient: shareWithRecipients returns without doing anything while it is
     * null.
     */
    public Folder2 selectedRecipient;

    @Override
    public final void onProfileReceived(@NonNull User user) {
        if (initialized) {
            return;
        }

        // The single item is rendered first and can itself start a share if it exceeds the size
        // limit. A null item is ignored.
        showItemContent(selectedItem);

        if (selectedRoll != null) {
            view.onRename(selectedRoll.getDisplayUrl());
        }

        if (selectedFolder != null) {
            view.onRename(selectedFolder.getUrl());
        }
        if (caption != null) {
            view.onTitleEntered(caption);
        }

        List<Folder2> users = recipients;
        List<MyStuffItem> stuffItems = this.items;

        // Recipients take priority, and the whole item list is shared with them. Without
        // recipients, a single item becomes the selected item and is rendered.
        if (AppUtils.isNotEmpty(users)) {
            shareWithRecipients(users, stuffItems);
        } else if (!AppUtils.isEmptyList(stuffItems)) {
            if (stuffItems.size() == 1) {
                selectedItem = stuffItems.get(0);
                showItemContent(selectedItem);
            } else {
                // true when every item is an upload or an image
                boolean heic = true;
                for (MyStuffItem item : stuffItems) {
                    if (!item.isUpload() && !item.isImage()) {
                        heic = false;
                        break;
                    }
                }
                // A list that is not entirely uploads or images, and not all encrypted, is shared
                // right away. Otherwise an oversized list is shared without recipients, and the
                // rest goes to the view together with the selected recipient.
                if (!heic && !MediaListChecks.allEncrypted(stuffItems)) {
                    shareWithRecipients(users, stuffItems);
                } else {
                    if (exceedsSizeLimit(stuffItems)) {
                        shareWithRecipients(null, stuffItems);
                    } else {
                        ((SelectionView) view).onSelectionChanged(selectedRecipient, stuffItems);
                    }
                }
            }
        }
        if (!AppUtils.isEmptyList(null)) {
            shareWithRecipients(null, null);
        }
    }

    public final void showItemContent(MyStuffItem item) { if (item == null) {
        return;
    }

        // The item is wrapped in a one-element list so the same count and size check used for
        // lists applies.
        List<MyStuffItem> items = new ArrayList<>();
        items.add(item);
        if (exceedsSizeLimit(items)) {
            shareWithRecipients(null, items);
            return;

        }

        // Uploads and images are shown as items. Otherwise the type decides: notes prefer the
        // landing URL, then "title description" text, then a medium image. Checklists use the
        // landing URL, authored rolls are cast to Wrap for their URL, and all other types use the
        // source URL.
        if (item.isUpload() || item.isImage()) {
            view.onItemClicked(item);
        } else {
            ItemType itemType = item.getItemType();
            switch (itemType) {
                case NOTE:
                    String url = item.getLandingPageUrl();
                    if (AppUtils.isNotBlank(url)) {
                        view.onRename(url);
                    } else {
                        if (AppUtils.isNotBlank(item.getDisplayTitle()) || AppUtils.isNotBlank(item.getDescriptionOrEmpty())) {
                            view.onTitleEntered(item.getDisplayTitle() + " " + item.getDescriptionOrEmpty());
                        } else {
                            if (item.hasImageInfo()) {
                                view.onMoveItem(ImageSize.MEDIUM, item);
                            }
                        }
                    }
                    break;
                case CHECKLIST:
                    view.onRename(item.getLandingPageUrl());
                    break;
                case AUTHORED_ROLL:
                    view.onRename(((Wrap) item).getUrl());
                    break;
                default:
                    view.onRename(item.getSource().getUrl());
                    break;
            }
        }
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        initialized = true;

    }

    @Override
    public final void showItem(MyStuffItem item) {
        this.selectedItem = item;
    }

    @Override
    public final void showPreview(SuggestedLink folder) {
        this.selectedFolder = folder;
    }

    @Override
    public final void showDetails(Wrap roll) {
        this.selectedRoll = roll;

    }

    @Override
    public final void showAddedItems(ArrayList users) {
        this.recipients = users;
    }

    @Override
    public final void showRemovedItems(ArrayList stuffItems) {
        this.items = stuffItems;
    }

    @Override
    public final void showToast(@NonNull String text) {
        view.onRename(text);
    }

    @Override
    public final void showError(String error) {
        this.caption = error;
    }

    /**
     * Share with recipients
     */
    public final void shareWithRecipients(List<Folder2> users, List<MyStuffItem> items) {

        Folder2 selectedRecipient = this.selectedRecipient;
        // && binds tighter than ||, so this returns when there is no recipient, or when the
        // recipient exists but both lists are empty.
        if (selectedRecipient == null || AppUtils.isEmptyList(users) && AppUtils.isEmptyList(items) && AppUtils.isEmptyList(null)) {
            return;
        }

        ArrayList<String> folders = new ArrayList<>();
        ArrayList<String> itemTokens = new ArrayList<>();
        // This list is never filled here, so an empty authored-roll list is always sent.
        ArrayList<String> rollTokens = new ArrayList<>();

        if (AppUtils.isNotEmpty(users)) {
            for (Folder2 folder : users) {
                folders.add(folder.getToken());
            }
        }

        if (AppUtils.isNotEmpty(items)) {
            for (MyStuffItem item : items) {
                itemTokens.add(item.getToken());
            }
        }

        if (AppUtils.isNotEmpty((List<?>) null)) {
            throw new NullPointerException();
        }

        // The loading state is shown before the request is built.
        view.showLoading();
        ShareFromObserver observer = new ShareFromObserver(this);

        FolderContents contents = new FolderContents();
        if (AppUtils.isNotEmpty(folders)) {
            for (String token : folders) {
                FolderNode node = new FolderNode();
                node.setToken(token);
                contents.getChildren().add(node);
            }
        }
        contents.setItems(itemTokens);
        contents.setAuthoredRolls(rollTokens);

        String emailBody = "Roll Pre Share";
        // The request carries the recipient token, the folder contents, the SHARE action name, a
        // generated unique name and a fixed body text.
        sharingClient.fetchTemplate(selectedRecipient.getToken(), contents,
                ShareAction.SHARE.toString(), AppUtils.generateUniqueFileName(), emailBody)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer);

        // The observer is registered through addViewDisposable, so the subscription is handled
        // with the view's disposables.
        addViewDisposable(observer);

    }

    /**
     * Whether the items exceed the sharing count or total size limits.
     *
     * @param items items to share
     * @return boolean
     */
    public static boolean exceedsSizeLimit(@NonNull List<MyStuffItem> items) {

        // More than 100 items count as over the limit regardless of size.
        if (items.size() > 100) {
            return true;
        }

        long originalSize = 0;
        long mediumSize = 0;
        long thumbSize = 0;

        // Three totals are summed. Images add original size, file size, and the upload size or
        // else the file size. Uploaded videos add getDurationFallback, video size and upload size.
        // Any other upload adds only to thumbSize.
        for (MyStuffItem item : items) {
            if (item.isImage()) {
                originalSize += item.getImageInfo().getOriginalSize();
                mediumSize += item.getImageInfo().getFileSize();
                thumbSize += item.isUpload() ? item.getSource().getUploadFileSize() :
                        item.getImageInfo().getFileSize();

            } else if (item.isUploadedVideo()) {
                originalSize += item.getDurationFallback();
                mediumSize += item.getVideoFileSize();
                thumbSize += item.getSource().getUploadFileSize();

            } else if (item.isUpload()) {
                thumbSize += item.getSource().getUploadFileSize();
            }

        }

        // The favorite and HEVC branches compute the same thing. When original or medium totals
        // are nonzero, all three totals must exceed 1,000,000,000. For example, two non-upload
        // images with 600,000,000 in each size field reach 1,200,000,000 in every total and return
        // true. Otherwise only thumbSize is compared.
        if(MediaListChecks.containsFavorite(items)) {
            if(originalSize != 0 || mediumSize != 0) {
                return originalSize > 1000000000L &&
                        mediumSize > 1000000000L && thumbSize > 1000000000L;
            }
            return thumbSize > 1000000000L;
        }

        else if (MediaListChecks.containsHevc(items)) {
            if (originalSize != 0 || mediumSize != 0) {
                return originalSize > 1000000000L &&
                        mediumSize > 1000000000L && thumbSize > 1000000000L;
            }
            return thumbSize > 1000000000L;
        }
        return thumbSize > 1000000000L;
    }

    @Override
    public final void showProgress() {

        // The checks run in order: all images, all audio, all documents, all PDFs, then all
        // videos. A mixed list ends in shareFiles, while a uniform list of some other type
        // triggers no call.
        if (AppUtils.isNotEmpty(items)) {
            if (MediaListChecks.allImages(items)) {
                ((ShareActionListener) view).shareImages();
            } else if (MediaListChecks.allAudio(items)) {
                view.onDelete();
            } else if (MediaListChecks.allDocuments(items)) {
                view.onRestore();
            } else {
                List<MyStuffItem> list = items;
                if (!AppUtils.isEmptyList(list)) {

                    boolean pdf = true;
                    for (MyStuffItem item : list) {
                        if (item.getItemType() != ItemType.PDF) {
                            pdf = false;
                            break;
                        }
                    }

                    if (pdf) {
                        view.onRetry();
                        return;
                    }
                }
                if (MediaListChecks.allVideos(items)) {
                    ((ShareActionListener) view).shareVideos();
                } else {
                    List<MyStuffItem> item= items;
                    if(!AppUtils.isEmptyList(item)) {
                        ItemType current = item.get(0).getItemType();
                        boolean selected = true;
                        for (MyStuffItem stuffItem: item) {
                            if (current != stuffItem.getItemType()) {
                                selected = false;
                                break;
                            }
                            current = stuffItem.getItemType();
                        }

                        if (!selected) {
                            ((ShareActionListener) view).shareFiles();
                        }
                    }  } }  }
    }

    @Override
    public final void refresh() {
        // Content is refreshed in a fixed priority: items, roll, suggested link, caption, then
        // selected item. A multi-item list is shared without recipients, so it still needs
        // selectedRecipient.
        if (AppUtils.isNotEmpty(items)) {
            if (items.size() == 1) {
                showSingleItemText(this.items.get(0));
            } else {
                shareWithRecipients(null, this.items);
            }
            return;
        }

        if (selectedRoll != null) {
            view.onRename(selectedRoll.getDisplayUrl());
            return;
        }

        if (selectedFolder != null) {
            view.onRename(selectedFolder.getUrl());
            return;
        }

        if (caption != null) {
            view.onTitleEntered(caption);
            return;
        }

        if (selectedItem != null) {
            showSingleItemText(selectedItem);
        }

    }

    public final void showSingleItemText(@NonNull MyStuffItem item) {
        // Uploads prefer a non-blank landing page URL and fall back to the source URL, which every
        // other item uses directly.
        if (item.isUpload()) {
            String url = item.getLandingPageUrl();
            if (AppUtils.isNotBlank(url)) {
                view.onRename(url);
            } else {
                view.onRename(item.getSource().getUrl());
            }
        } else {
            view.onRename(item.getSource().getUrl());
        }
    }

    @Override
    public final void clearSelection() {
        // A single selected item wins over the list, and both get a MEDIUM preview. showEmpty and
        // hideMenu follow the same rule with SMALL and ACTUAL.
        if (selectedItem != null) {
            view.onMoveItem(ImageSize.MEDIUM, selectedItem);
        } else if (AppUtils.isNotEmpty(items)) {
            ((SelectionView) view).onMoveItems(ImageSize.MEDIUM, items);
        }
    }

    /**
     * @return MIME types of the selected items
     */
    @Override
    @NonNull
    public final String[] getSelectedNames() {
        List<String> documents = new ArrayList<>();

        if (AppUtils.isNotEmpty(items)) {
            for (MyStuffItem item : items) {
                switch (item.getItemType()) {
                    case AUDIO:
                        documents.add("audio/*");
                        break;

                    case VIDEO:
                    case YOUTUBE_VIDEO:
                        documents.add("video/*");
                        break;

                    case IMAGE:
                        documents.add("image/*");
                        break;

                    case PDF:
                        documents.add("application/pdf");
                        break;
                    case EXCEL:
                    case POWERPOINT:
                    case WORD:
                    case OTHER_DOCUMENT:
                        documents.add("application/*");
                        break;
                }
            }
        }
        return documents.toArray(new String[0]);
    }

    @Override
    public final Folder2 getSelection() {
        return this.selectedRecipient;
    }

    @Override
    public final void setSelection(Folder2 user) {
        this.selectedRecipient = user;
    }

    @Override
    public final void hideProgress() {
        view.onResume();
    }

    @Override
    public final void showEmpty() {
        if (selectedItem != null) {
            view.onMoveItem(ImageSize.SMALL, selectedItem);
        } else if (AppUtils.isNotEmpty(items)) {
            ((SelectionView) view).onMoveItems(ImageSize.SMALL, items);
        }

    }

    @Override
    public final void updateTitle() {
        EmailPreview upload = currentUpload;
        if (upload != null) {
            view.onContactSelected(upload.getRollData());
        }
    }

    @Override
    public final void hideMenu() {
        if (selectedItem != null) {
            view.onMoveItem(ImageSize.ACTUAL, selectedItem);
        } else if (AppUtils.isNotEmpty(items)) {
            ((SelectionView) view).onMoveItems(ImageSize.ACTUAL, items);
        }
    }

    @Override
    public final void finish() {
        // Only the single selected item is considered, and notes share as an image. With no
        // selected item nothing happens.
        if (selectedItem != null) {
            switch (selectedItem.getItemType()) {
                case AUDIO:
                    view.onShare();
                    break;
                case VIDEO:
                case YOUTUBE_VIDEO:
                    ((ShareActionListener) view).shareVideo();
                    break;
                case IMAGE:
                    ((ShareActionListener) view).shareImage();
                    break;
                case PDF:
                    view.onSelectAll();
                    break;
                case EXCEL:
                case POWERPOINT:
                case WORD:
                case OTHER_DOCUMENT:
                    view.onBack();
                    break;
                case NOTE:
                    ((ShareActionListener) view).shareImage();
                    break;
                default:
                    break;
            }
        }
    }
}
