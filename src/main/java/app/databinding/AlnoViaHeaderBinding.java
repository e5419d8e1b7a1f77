package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the quick-drop header. The root itself serves as the container.
 */
public final class AlnoViaHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TallatiaFontTextView headerText;

  @NonNull
  public final LinearLayout container;

  /**
   * rootView is not stored. Callers pass the same layout for both rootView and container.
   */
  public AlnoViaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TallatiaFontTextView headerText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.headerText = headerText;
  }

  /**
   * Binds the header views found under the given root view.
   *
   * @param rootView The View hosting the layout.
   * @throws NullPointerException if the header text view is missing.
   */
  @NonNull
  public static AlnoViaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to the shared error path with its id
    // still held.
    missingId: {
      id = R.id.fragment_quick_drop_header_text;
      // looks up the child view with the given id
      TallatiaFontTextView headerText = (TallatiaFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new AlnoViaHeaderBinding((LinearLayout) rootView, headerText, container);
    }
    // The error names the resource of the missing view, to help find the layout that lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
