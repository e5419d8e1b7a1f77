package com.tallatia.tallatia.mystuff.viewmodels;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ItemDetailsViewModel extends ViewModel {

    /**
     * Exposes no fields, so an instance carries no per-screen data.
     */
    public ItemDetailsViewModel() {
        super();
        // These lists are created but not kept.
        new ArrayList<>();
        new ArrayList<>();
    }
}
