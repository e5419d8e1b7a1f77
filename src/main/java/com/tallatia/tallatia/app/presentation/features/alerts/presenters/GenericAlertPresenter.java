/*
 * Gathers display options through setter methods and applies them to a DetailView after the base
 * styling when resumed. Many setters store into fields whose names differ from their own, for
 * example setHeading fills details and setCounter fills iconRes, so onResume acts on the field
 * rather than on the setter name. Integer fields use -1 as unset and skip their view call. String
 * fields are shown only when not blank, except title, which is passed as it is.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import androidx.annotation.NonNull;

import app.presentation.contracts.DetailView;
import app.presentation.contracts.ListPresenterView;
import app.notice.NoticeType;
import util.AppUtils;

public class GenericAlertPresenter extends BaseAlertPresenter<DetailView> implements ListPresenterView {

    public String title;
    public String hint;
    public String message;
    public String details;
    public String subtitle;
    public boolean hasDetails;
    public boolean showHelp      = false;
    public boolean showCancel  = false;
    public boolean showFooter = false;
    public boolean dismissible  = false;
    public boolean muted       = false;
    /**
     * -1 means unset for this field and the three integer fields below; onResume skips the
     * matching view call.
     */
    public int     iconRes     = -1;
    public int     colorRes    = -1;
    public int     gravity     = -1;
    public int     textSize       = -1;

    @Override public final void setHeading ( String title ) {
        this.details = title;
    }

    @Override public final void setFavorite ( boolean dismissible ) {
        this.dismissible = dismissible;
    }

    @Override public final void setPage ( int arrayIndex ) {
        this.gravity = arrayIndex;
    }

    @Override public final void setChecked (boolean hasDetails ) {
        this.hasDetails = hasDetails;
    }

    @Override public final void setMuted ( boolean showTitle ) {
        this.muted = showTitle;
    }

    @Override public final void showFooterText ( String subTitle ) {
        this.subtitle = subTitle;
    }

    @Override public final void showBody ( String body ) {
        this.hint = body;
    }

    @Override public final void setCounter ( int showOverflow ) {
        this.iconRes = showOverflow;
    }

    @Override public final void setProgress ( int alertIcon ) {
        this.colorRes = alertIcon;
    }

    @Override public final void setDirty ( boolean showDelete ) {
        this.showFooter = showDelete;
    }

    @Override public final void showCaption (@NonNull String caption ) {
        this.title = caption;
    }

    @Override public final void showSummary (@NonNull String rightText ) {
        this.message = rightText;
    }

    @Override public final void setLoadingFlag ( boolean showShare ) {
        this.showHelp = showShare;
    }

    @Override public final void setColumns ( int gridSpan ) {
        this.textSize = gridSpan;
    }

    /**
     * The GENERIC type hides the edit control at bind time; onResume can show it again when
     * showCancel or hasDetails is set.
     */
    @Override public final void bindModel ( NoticeType alertType ) {

        this.alertType = alertType;

        if ( alertType == NoticeType.GENERIC ) {
            view.hideEdit();
        }
    }

    @Override public final void onResume () {
        super.onResume();

        // muted chooses setSubject over setCaption for the title, which is passed even when null.
        if ( muted ) {
            view.setSubject(title);
        }
        else {
            view.setCaption(title);
        }

        if ( AppUtils.isNotBlank(message) ) view.showNote(message);
        if ( AppUtils.isNotBlank(subtitle) ) view.showFooterMessage(subtitle);
        if ( AppUtils.isNotBlank(hint) ) view.setBody(hint);
        if ( iconRes != -1 ) view.setRating(iconRes);
        if ( colorRes != -1 ) view.setLimit(colorRes);
        if ( showCancel ) view.showEdit();
        if ( dismissible ) view.showAttachments();
        if ( showFooter ) view.showDelete();
        if ( gravity != -1 ) view.setIndex(gravity);
        if ( textSize != -1 ) view.setColumnCount(textSize);

        if ( showHelp ) {
            view.showShare();
        }

        // hasDetails shows the loading-more and edit controls, plus the header text stored by
        // setHeading.
        if ( hasDetails ) {
            view.showLoadingMore();
            view.showEdit();
            view.setHeader(details);
        }
    }

    @Override public final void setPinned ( boolean showCancel ) {
        this.showCancel = showCancel;
    }

    /**
     * showDone, showWarning and hideAll each pass resultCode from setPosition to a different view
     * setter before hiding the loader.
     */
    @Override public final void showDone () {
        view.setMode(resultCode);
        view.hideLoader();
    }

    @Override public final void showWarning () {
        view.setOffset(resultCode);
        view.hideLoader();
    }

    @Override public final void hideAll () {
        view.setBadge(resultCode);
        view.hideLoader();
    }
}
