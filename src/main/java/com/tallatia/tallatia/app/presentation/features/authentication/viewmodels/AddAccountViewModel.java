/*
 * Holds a deep link and an account repository, plus three one-shot events (add, link, cancel) that
 * a host screen observes. The class only declares them and posts none of them itself.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.viewmodels;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import app.account2.AccountRepository;

import deeplink.DeepLink;

public class AddAccountViewModel extends ViewModel implements LifecycleObserver
{
    /**
     * Both fields are public and not set here, so they must be assigned from outside before use.
     */
    public DeepLink deepLink;
    public AccountRepository accountRepository;

    public final SingleLiveEvent<Void> addAccountEvent      = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> linkAccountEvent     = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> cancelEvent          = new SingleLiveEvent<>();
}
