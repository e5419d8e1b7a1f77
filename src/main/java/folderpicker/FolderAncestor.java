package folderpicker;

/**
 * The owner of a quick-save folder picker (app.quicksave.picker.QuickSaveFolderPicker.view): the
 * screen presenter that receives the rebuilt shortlist of folders.
 */
public interface FolderAncestor {
}
