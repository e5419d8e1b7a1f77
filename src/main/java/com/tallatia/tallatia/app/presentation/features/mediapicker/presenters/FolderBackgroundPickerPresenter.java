/*
 * Adds no members to BasePresenter, so it keeps only the base behaviour, bound to a plain MvpView.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.presenters;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.base.MvpView;

public class FolderBackgroundPickerPresenter extends BasePresenter<MvpView> {
}
