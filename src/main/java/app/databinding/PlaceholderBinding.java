package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {

    public PlaceholderBinding(@NonNull View view) {
    }

}
