/*
 * Wraps a list item whose entire layout is one AppCompatTextView. inflate builds it under a
 * RecyclerView parent without attaching it, and the same view fills both fields and serves as the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import androidx.viewbinding.ViewBinding;

public final class PreferenceGroupDescriptionBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView summaryText;
    @NonNull
    public final AppCompatTextView titleText;

    public PreferenceGroupDescriptionBinding(@NonNull AppCompatTextView rootView
            , @NonNull AppCompatTextView groupText) {
        this.summaryText = rootView;
        this.titleText = groupText;
    }

    @NonNull
    public static PreferenceGroupDescriptionBinding inflate(@NonNull LayoutInflater inflater
            , RecyclerView parent) {
        // attachToRoot is false, so the RecyclerView, not inflate, adds the view. A root that is
        // not an AppCompatTextView fails the cast below with ClassCastException.
        View root = inflater.inflate(R.layout.list_item_preference_group_description, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView summary = (AppCompatTextView) root;
        return new PreferenceGroupDescriptionBinding(summary, summary);
    }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return summaryText;
  }
}
