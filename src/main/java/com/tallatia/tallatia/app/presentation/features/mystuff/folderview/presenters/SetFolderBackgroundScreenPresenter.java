/*
 * Backs a chooser of color strings. showTitle records the current color and subscribes to the data
 * source; the emitted list and the index of that color in it become shared state. showMessage
 * moves the selection and tells the view both the old and the new position, and onBindViewHolder
 * paints each row with its parsed color and marks the selected row. showMessage and
 * onBindViewHolder read colors directly, so showTitle's subscription must have delivered a result
 * or an error before either is called.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.presenters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.data.folder.ItemApi;

import app.databinding.FrameImageBinding;

import app.errors.ErrorCallback;

import app.mystuff.folder2.ChooserPresenter;
import app.mystuff.folder2.ChooserView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import api.errors.ErrorResponse;

import app.folders.ItemViewHolder;

import java.util.ArrayList;

import reactive.Stream;

public class SetFolderBackgroundScreenPresenter extends BasePresenter<ChooserPresenter> implements ChooserView {
    /**
     * Null until showTitle's subscription succeeds or fails; getSelectedCount treats null as an
     * empty list.
     */
    public ArrayList<String> colors;
    public boolean hasSelectionChanged;
    public String selectedColor;
    /**
     * Index of selectedColor in colors, or -1 when the color is not in the list, so no row is
     * marked.
     */
    public int selectedIndex;

    public ItemApi dataSource;

    @Override
    public final void showTitle(String search) {
        selectedColor = search;

      // Loading runs on subscribeScheduler and results are delivered on observeScheduler, both
      // inherited from the base presenter.
      Stream<ArrayList<String>> observable = dataSource.observeState()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler);

      ErrorCallback<ArrayList<String>> errorCallback = new ErrorCallback<ArrayList<String>>() {
         @Override
         public void onSuccess(ArrayList<String> result) {
            colors = result;
            // With colors ["#FF0000", "#00FF00"] and selectedColor "#00FF00" this gives 1; a color
            // missing from the list gives -1.
            selectedIndex = colors.indexOf(selectedColor);
            view.onStop();
         }

         @Override
         public void onComplete() {

         }

         @Override
         public void onError(ErrorResponse e) {
            // On failure the list becomes empty, so the count is 0 and no rows are bound, and the
            // view is stopped before the error is shown.
            colors = new ArrayList<>();
            selectedIndex = -1;
            view.onStop();
            view.showError(e);
         }
      };
      observable.subscribe(errorCallback);
      addViewDisposable(errorCallback);
    }

    @Override
    public final int getSelectedCount() {
        // Zero before the first load, so the view shows no rows until colors arrive.
        return colors != null ? colors.size() : 0;
    }

    @Override
    public final void setSelectAllEnabled(boolean checked) {
        hasSelectionChanged = checked;
    }

    @Override
    public final void showMessage(String s) {

        // The old color is kept so its row can be refreshed after the new one; if it was not in
        // the list, its index is -1.
        String previous_selected_pattern = selectedColor;
        selectedColor = s;
        selectedIndex = colors.indexOf(selectedColor);
        view.onPageSelected(selectedIndex);
        view.onPageSelected( colors.indexOf(previous_selected_pattern));

        view.onQueryChanged(selectedColor);


        // onReset is sent only while no selection change has been recorded through
        // setSelectAllEnabled.
        if (!hasSelectionChanged) {
            view.onReset();
        }


    }

    @Override
    public final void onResume() {

        super.onResume();

        // Runs after the base onResume, and only when a selection change has been recorded.
        if (hasSelectionChanged) {
            view.onStart();
        }
    }

    @Override
    public final void onBindViewHolder(ChooserPresenter.Holder holder, int rawPosition) {

        final int position = rawPosition;
        // position must lie within colors, or get throws IndexOutOfBoundsException.
        String color = colors.get(position);

        ItemViewHolder holder1 = (ItemViewHolder)holder;


        holder1.itemView.setTag(color);
        // Rows are recycled, so every non-selected row is cleared explicitly; otherwise a reused
        // row would keep a stale selection.
        if (selectedIndex == position) {
            holder1.binding.rootView.setSelected(true);
        } else {
            holder1.binding.rootView.setSelected(false);
        }

        FrameImageBinding itemViewBinding = holder1.binding;
        // The background is reset and then mutated before tinting, so the color change does not
        // leak into other views that share the same drawable state. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        itemViewBinding.image.setBackgroundResource(R.drawable.rectangle_color_image_drawable);
        ((GradientDrawable) itemViewBinding.image.getBackground().mutate()).setColor(Color.parseColor(color));

    }
}
