/*
 * Colour-swatch picker dialog that is driven by a FolderBackgroundPresenter and reports the picked
 * colour as RGB. onCreate builds the presenter and onCreateView inflates the binding and resolves
 * the listener. onViewCreated then wires the presenter to the repository, applies the arguments,
 * installs the grid adapter and decoration, and posts processItems. The presenter calls back
 * through the FolderBackgroundView methods here to refresh one or all swatches, hide the toolbar,
 * close the dialog or pass a colour string to onQueryChanged. Those callbacks use the binding and
 * listener, so they rely on onCreateView having run.
 */
package app.folder.colorpicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import app.about.ClickRouter;
import app.folders.ItemViewHolder;
import app.databinding.ToolbarRecyclerBinding2;
import app.util.DialogWindowUtils;
import folderbackground.FolderBackgroundPresenter;
import folderbackground.FolderBackgroundView;
import util.AppUtils;

/**
 * Colour picker dialog; the caller must implement ColorSelectionListener, checked Q first and then
 * getActivity(), or creating the view throws.
 */
public class ColorPickerFragment extends MvpDialogFragment implements FolderBackgroundView {

    /**
     * Margin given to the selection border when its swatch is not selected.
     */
    public final static int ZERO_VALUE = 0;
    public ToolbarRecyclerBinding2 binding;
    /**
     * The adapter keeps the instance current at onViewCreated, while the posted runnable reads
     * this field only when it runs.
     */
    public FolderBackgroundPresenter presenter;
    /**
     * Set in onCreateView from the parent fragment or the activity; onQueryChanged needs it set.
     */
    public ColorSelectionListener listener;

    @Override
    public int getTheme() {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
    }

    @Override
    public void hideToolbar() {
        binding.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tallatia.instance.getComponent().inject(this);
        // Built right after inject, so the presenter exists before onViewCreated hands it to
        // initPresenter and the adapter.
        presenter = new FolderBackgroundPresenter(Tallatia.instance.getComponent().itemApiProvider.get());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent and attach false; its root becomes this fragment's view.
        this.binding = ToolbarRecyclerBinding2.inflate(getLayoutInflater(),
                R.layout.fragment_folder_color_picker, null, false);

        // Q takes precedence over getActivity(); when both implement the listener, Q receives the colours.
        if (getParentFragment() instanceof ColorSelectionListener) {
            listener = (ColorSelectionListener) getParentFragment();
        }
        else if (getActivity() instanceof ColorSelectionListener) {
            listener = (ColorSelectionListener) getActivity();
        }
        else {
            // Fails when the view is built rather than later, when a colour is picked with no one
            // to receive it.
            throw new IllegalStateException("Caller must implement "
                    + ColorSelectionListener.class.getName());
        }

        return binding.getRoot();
    }

    @Override
    public void onPageSelected(final int section) {
        // Skips the notify while no adapter is set, before onViewCreated runs; otherwise rebinds
        // only the swatch at that adapter position.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyItemChanged(section);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshColors() {
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Sizing runs only when a dialog with a window exists, and is reapplied on every resume.
        if (dialog != null && dialog.getWindow() != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), getDialog().getWindow());
        }
    }

    @Override
    public void setPresenter(final MvpPresenter presenter) {
        // Passing any other MvpPresenter type throws ClassCastException.
        this.presenter = (FolderBackgroundPresenter) presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Connects this view, the presenter and the application repository before any presenter
        // call below.
        initPresenter(this, presenter,
                ((Tallatia) requireActivity().getApplication()).getComponent().getRepository());

        if (getArguments() != null) {
            Bundle args = getArguments();
            // Called only when arguments exist; a missing key passes false, and without arguments
            // the presenter keeps its own setting.
            presenter.setSelectAllEnabled(
                    args.getBoolean("SetIsGalveDex", false));
        }

        binding.toolbar.setNavigationOnClickListener(new ClickRouter(9, this));

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(requireContext(), ColorSwatchAdapter.COLUMN_COUNT));
        recyclerView.setAdapter(new ColorSwatchAdapter(presenter));
        recyclerView.addItemDecoration(new SelectionSpacingDecoration());
        // post defers processItems to a later pass of the view's message queue, after this method
        // has returned and the adapter and decoration are in place.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                presenter.processItems();
            }
        });
    }

    @Override
    public void closeScreen() {
        dismiss();
    }

    @Override
    public void onQueryChanged(String selectedColorString) {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for strings it cannot parse. Alpha is dropped, so #FF8000
        // yields {255, 128, 0}.
        int selectedColorInt = Color.parseColor(selectedColorString);
        int r = Color.red(selectedColorInt);
        int g = Color.green(selectedColorInt);
        int b = Color.blue(selectedColorInt);
        int[] colorArr = new int[]{r,g,b};
        listener.onColorSelected(colorArr);
    }

    /**
     * Leaves the item offsets at the zero set by super and instead insets each swatch's selection
     * border: a selected frame gets margin on all four sides and others get none.
     */
    public static final class SelectionSpacingDecoration extends RecyclerView.ItemDecoration {

        public int margin;

        SelectionSpacingDecoration() {
            // Two dp converted to pixels once, when the decoration is created.
            margin = AppUtils.dpToPx(2f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // Only ItemViewHolder items that hold both a color_frame_layout and a selection_border
            // are changed.
            if (holder instanceof ItemViewHolder) {
                FrameLayout frame =  holder.itemView
                        .findViewById(R.id.color_frame_layout);
                if (frame != null) {
                    boolean selected = frame.isSelected();
                    ImageView selectionBorderImage = frame.findViewById(R.id.selection_border);
                    if (selectionBorderImage != null) {

                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) selectionBorderImage.getLayoutParams();
                        if (selected) {
                            params.leftMargin = this.margin;
                            params.rightMargin = this.margin;
                            params.topMargin = this.margin;
                            params.bottomMargin = this.margin;
                        }
                        else {
                            params.leftMargin = ZERO_VALUE;
                            params.rightMargin = ZERO_VALUE;
                            params.topMargin = ZERO_VALUE;
                            params.bottomMargin = ZERO_VALUE;
                        }
                        selectionBorderImage.setLayoutParams(params);
                    }
                }
            }
        }
    }

    /**
     * A callback interface that the parent fragment or the hosting context
     * of this fragment must implement.
     */
    public interface ColorSelectionListener {
        /**
         * Receives red, green and blue in that order, each from 0 to 255.
         */
        void onColorSelected(int[] selectedColorRgb);
    }
}
