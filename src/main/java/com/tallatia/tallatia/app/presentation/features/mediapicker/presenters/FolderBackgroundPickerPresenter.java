package com.tallatia.tallatia.app.presentation.features.mediapicker.presenters;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

/**
 * Carries no behaviour of its own; everything comes from BasePresenter.
 */
public class FolderBackgroundPickerPresenter extends BasePresenter<Object> {
}
