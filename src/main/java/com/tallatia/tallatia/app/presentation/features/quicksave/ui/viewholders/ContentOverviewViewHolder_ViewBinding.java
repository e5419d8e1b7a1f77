/*
 * Connects the holder's annotated fields to the views in its item layout and later releases them.
 * The constructor looks up each id in the source view. It fails at once if a required view is
 * absent or, for typed fields, is of the wrong class. unbind reverses the binding and may run only
 * once per binding.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class ContentOverviewViewHolder_ViewBinding implements Unbinder {
  public ContentOverviewViewHolder holder;

  public ContentOverviewViewHolder_ViewBinding(ContentOverviewViewHolder holder, View source) {
    this.holder = holder;

    // castView checks that the found view is an ImageView; the field-name string is used only in
    // the error message when the lookup or cast fails.
    holder.contentTypeIcon = Utils
            .castView(Utils.findRequiredView(source,
                    R.id.fragment_sharing_data_saving_content_type_icon, "field 'contentTypeIcon'"),
                R.id.fragment_sharing_data_saving_content_type_icon, "field 'contentTypeIcon'",
                ImageView.class);

    holder.youAreSavingTextView = Utils
            .castView(Utils.findRequiredView(source,
                    R.id.fragment_sharing_data_you_are_saving_text_view, "field 'youAreSavingTextView'"),
                R.id.fragment_sharing_data_you_are_saving_text_view, "field 'youAreSavingTextView'",
                TallatiaFontTextView.class);

    holder.contentTypeText = Utils
            .castView(Utils.findRequiredView(source,
                    R.id.fragment_sharing_data_saving_content_type_text,
                    "field 'contentTypeText'"),
                R.id.fragment_sharing_data_saving_content_type_text, "field 'contentTypeText'",
                TallatiaFontTextView.class);

    // These two fields are plain View, so the found view is assigned without a cast.
    holder.parentView = Utils
            .findRequiredView(source, R.id.list_item_quick_save_content_overview, "field 'parentView'");

    holder.imageGenerationHelperView = Utils
            .findRequiredView(source, R.id.list_item_quick_save_image_generation_helper,
                    "field 'imageGenerationHelperView'");
  }

  @Override
  public final void unbind() {
    ContentOverviewViewHolder holder = this.holder;
    // The holder reference doubles as the bound flag: null means unbind already ran, so a second
    // call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each field drops the holder's references to the bound views, so they can be
    // collected if nothing else holds them.
    holder.contentTypeIcon = null;
    holder.youAreSavingTextView = null;
    holder.contentTypeText = null;
    holder.parentView = null;
    holder.imageGenerationHelperView = null;
  }
}
