/*
 * A RecyclerView row in an enum chooser list, with a text label and an image that this holder
 * shows when the row is clicked. The click listener set up in the constructor casts the clicked
 * item to an EnumOption and acts only if the option and `host` are both non-null. It reaches the
 * shared EnumChooserModel through `host`, finds the index of the value stored before this click
 * and hands it to `setSelectedIndex`. It then stores the new value, shows this row's image and
 * forwards the option to the fragment's selection callback.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.ClickCallback;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EnumOption;
import com.tallatia.tallatia.app.presentation.features.preferences.ui.EnumChooserFragment;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import enumchooser.EnumChooserModel;

import owners.EnumChooserOwner;

import enumvalues.SelectedEnumValue;

import java.util.List;

public class EnumListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until assigned from outside, and clicks do nothing while it is null. The click handler
     * casts it to EnumChooserOwner, so the assigned object must implement that type as well or a
     * click throws ClassCastException.
     */
    public ChooserHost host;

    @BindView(R.id.list_item_enum_chooser_text_view)
    TallatiaFontTextView listItemEnumChooserTextView;

    @BindView(R.id.list_item_enum_chooser_image_view)
    ImageView listItemEnumChooserImageView;

    public EnumListItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        view.setOnClickListener(new ClickCallback<EnumOption>(EnumOption.class) {
            @Override
            public final void onItemSelected(Object item) {
                EnumOption selected = (EnumOption) item;
                if (selected != null && host != null) {
                    // The model and its `selectedValue` are shared with the owner, so the writes
                    // below change the owner's state, not a copy held by this row.
                    final EnumChooserModel model = (EnumChooserModel) ((EnumChooserOwner) host).chooserModel;
                    SelectedEnumValue selectedValue = model.selectedValue;

                    // Locate the previously selected option so its row can be refreshed
                    int count = 0;
                    int index = -1;
                    // Linear scan with a case-insensitive match. For example, with options A, B, C
                    // and a stored value "b", index ends as 1; if nothing matches, index stays -1.
                    for (Object option : (List<?>) selectedValue.options) {
                        if (((EnumOption) option).getValue().equalsIgnoreCase(selectedValue.value)) {
                            index = count;
                            break;
                        }
                        count++;
                    }
                    // The index must also fall below `model.size()`, so a match past the end of
                    // the model is skipped and `setSelectedIndex` is not called.
                    if (index > -1 && index < model.size()) {
                        model.setSelectedIndex(index);
                    }
                    // The old value has to be searched before this assignment; doing it after
                    // would find the newly clicked option instead of the previous one.
                    selectedValue.value = selected.getValue();
                    // Only this row's image is shown here; nothing in this method hides the image
                    // on any other row.
                    showImage();
                    EnumChooserModel.OptionListener listener = model.optionListener;
                    if (listener != null) {
                        ((EnumChooserFragment) listener).selectionCallback.onEnumSelected(selected);
                    }
                }
            }
        });
    }

    public final void showImage() {
        // The binding looks views up without requiring them, so either field can be null when the
        // layout lacks that id; each helper checks for this first.
        if (listItemEnumChooserImageView != null) {
            listItemEnumChooserImageView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideImage() {
        if (listItemEnumChooserImageView != null) {
            listItemEnumChooserImageView.setVisibility(View.GONE);
        }
    }

    public final void setItemText(String text) {
        if (listItemEnumChooserTextView != null) {
            listItemEnumChooserTextView.setText(text);
        }
    }

    /**
     * Declares no methods. The click handler still casts a host to EnumChooserOwner.
     */
    public interface ChooserHost {
    }
}
