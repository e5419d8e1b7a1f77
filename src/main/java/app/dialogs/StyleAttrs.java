/*
 * Holds static int arrays of attribute resource IDs, each assigned once in the static initializer
 * when the class is first loaded. Where an array is handed to Android's styled-attribute lookup,
 * the value at position i of the result belongs to the attribute at position i, so element order
 * matters as much as content.
 */
package app.dialogs;

public final class StyleAttrs {
    /**
     * final fixes the array references, not their elements; writing into an array changes it for
     * every reader.
     */
    public static final int[] buttonAttrs;
    public static final int[] badgeAttrs;
    public static final int[] chipAttrs;
    public static final int[] sliderAttrs;
    public static final int[] dialogAttrs;
    public static final int[] progressAttrs;
    public static final int[] switchAttrs;
    public static final int[] tabAttrs;
    public static final int[] cardAttrs;
    public static final int[] toolbarAttrs;
    /** ReactionImageView: align right, base padding, emoji tint, image padding, margin, start padding. */
    public static final int[] reactionImageViewAttrs;
    /** ReactionsLayout: align right, icon width, spacing, count end margin, count color, count size, top padding. */
    public static final int[] reactionsLayoutAttrs;
    /** CameraOptionMenuView: icon, highlight colour, option labels, orientation, showTitles. */
    public static final int[] CAMERA_OPTION_MENU_VIEW;
    /** CommentViewGroup: none read at 0, filled icon, icon colour, size, padding, tint, count colour, count size, hide 0. */
    public static final int[] commentViewGroupAttrs;

    static {
        // Entries written as R.attr references take their values from the generated R class, while
        // the bare integers are stored exactly as written.
        buttonAttrs = new int[]{2130968728};
        // Sizes: buttonAttrs 1, badgeAttrs 5, chipAttrs 9, sliderAttrs 2, dialogAttrs 3,
        // progressAttrs 1, switchAttrs 6, tabAttrs 7, cardAttrs 6, toolbarAttrs 3; valid indices
        // run from 0 to size minus 1.
        badgeAttrs = new int[]{2130968729, 2130968730, 2130968731, 2130968732, 2130968733};
        // typeface sits at index 0 of chipAttrs, ahead of eight literal entries.
        chipAttrs = new int[]{com.tallatia.tallatia.R.attr.typeface, 2130968735, 2130968746, 2130968747, 2130968748, 2130968757, 2130968769, 2130968770, 2130968772};
        sliderAttrs = new int[]{2130968743, 2130968753};
        dialogAttrs = new int[]{2130968740, 2130968750, 2130968751};
        progressAttrs = new int[]{2130968761};
        switchAttrs = new int[]{2130968727, 2130968738, 2130968739, 2130968758, 2130968760, 2130968765};
        tabAttrs = new int[]{2130968726, 2130968745, 2130968755, 2130968763, 2130968767, 2130968768, 2130968771};
        cardAttrs = new int[]{2130969007, 2130969058, 2130969705, 2130969706, 2130969707, 2130969708};
        toolbarAttrs = new int[]{2130968741, 2130968742, 2130968744};
        // The order here follows the field's doc comment, so index 2 is reactionIconColorTint.
        reactionImageViewAttrs = new int[]{com.tallatia.tallatia.R.attr.reactionIconAlignRight,
                com.tallatia.tallatia.R.attr.reactionIconBasePadding, com.tallatia.tallatia.R.attr.reactionIconColorTint,
                com.tallatia.tallatia.R.attr.reactionIconImagePadding, com.tallatia.tallatia.R.attr.reactionIconMargin,
                com.tallatia.tallatia.R.attr.reactionIconStartPadding};
        // reactionsLayoutAttrs holds seven entries, indices 0 to 6, with reactionsBarTopPadding
        // last.
        reactionsLayoutAttrs = new int[]{com.tallatia.tallatia.R.attr.reactionsBarAlignRight,
                com.tallatia.tallatia.R.attr.reactionsBarIconWidth, com.tallatia.tallatia.R.attr.reactionsBarItemSpacing,
                com.tallatia.tallatia.R.attr.reactionsBarLabelEndMargin, com.tallatia.tallatia.R.attr.reactionsBarLabelTextColor,
                com.tallatia.tallatia.R.attr.reactionsBarLabelTextSize, com.tallatia.tallatia.R.attr.reactionsBarTopPadding};
        // cameraMenuShowTitles is last, at index 4 of the five entries.
        CAMERA_OPTION_MENU_VIEW = new int[]{com.tallatia.tallatia.R.attr.cameraMenuIcon,
                com.tallatia.tallatia.R.attr.cameraMenuIconHighlightColor, com.tallatia.tallatia.R.attr.cameraMenuOptions,
                com.tallatia.tallatia.R.attr.cameraMenuOrientation, com.tallatia.tallatia.R.attr.cameraMenuShowTitles};
        // commentViewReserved occupies index 0, so commentViewHideZeroCount lands at index 8.
        commentViewGroupAttrs = new int[]{com.tallatia.tallatia.R.attr.commentViewReserved,
                com.tallatia.tallatia.R.attr.commentViewFilledIcon, com.tallatia.tallatia.R.attr.commentViewIconColor,
                com.tallatia.tallatia.R.attr.commentViewIconSize, com.tallatia.tallatia.R.attr.commentViewIconPadding,
                com.tallatia.tallatia.R.attr.commentViewIconTint, com.tallatia.tallatia.R.attr.commentViewCountTextColor,
                com.tallatia.tallatia.R.attr.commentViewCountTextSize, com.tallatia.tallatia.R.attr.commentViewHideZeroCount};
    }
}
