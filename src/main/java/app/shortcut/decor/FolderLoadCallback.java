/*
 * Receives the result of looking up the folder behind one app shortcut and writes the outcome back
 * into the shortcut list of AppShortcutSelectorViewModel. onSuccess gets an ItemRecord that holds
 * the shortcut, the folder if found, and an error otherwise. It marks the shortcut valid or
 * invalid, replaces it in the list, and emits its index and the shortcut itself. onComplete then
 * persists all shortcuts.
 */
package app.shortcut.decor;

import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import logging.Logger2;
import deeplink.AppShortcut;
import mystuff.ItemRecord;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class FolderLoadCallback extends ErrorCallback {
   public final AppShortcutSelectorViewModel viewModel;

   public FolderLoadCallback(AppShortcutSelectorViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onComplete() {
      // Saving happens here rather than in onSuccess, after the lookup finishes.
      this.viewModel.saveShortcuts();
   }

   @Override
   public final void onSuccess(@NotNull Object value) {
      ItemRecord record = (ItemRecord)value;
      Folder2 folder = record.data;
      AppShortcutSelectorViewModel viewModel = this.viewModel;
      if(folder != null) {
         // Checked against the view model's special-folders info so that a folder inside the
         // trash, or below a trashed folder, counts as unusable.
         boolean specialFolder = folder.isTrashedOrInAncestor(viewModel.shortcutModel);
         SingleLiveEvent<AppShortcut> deepLinkEvent = viewModel.deepLinkEvent;
         SingleLiveEvent<Integer> selectedIndexEvent = viewModel.selectedIndexEvent;
         ArrayList<Object> items = viewModel.items;
         // Only an accessible folder that is not in the trash keeps the shortcut valid; any other
         // folder marks it invalid but still updates the name.
         if(!specialFolder && record.data.isAccessible()) {
            AppShortcut shortcut = record.item;
            int index = items.indexOf(shortcut);
            shortcut.invalid = false;
            shortcut.folderName = record.data.getName();
            // The same object is written back at its index so the list still holds it, and the two
            // events tell the screen which row to redraw.
            items.set(index, shortcut);
            selectedIndexEvent.setValue(index);
            deepLinkEvent.setValue(shortcut);
         } else {
            AppShortcut shortcut = record.item;
            int index = items.indexOf(shortcut);
            shortcut.invalid = true;
            shortcut.folderName = record.data.getName();
            items.set(index, shortcut);
            selectedIndexEvent.setValue(index);
            deepLinkEvent.setValue(shortcut);
         }
      } else {
         ErrorResponse error = record.info;
         // Only a 404 marks the shortcut invalid; any other error, or a missing error, leaves the
         // shortcut and the list unchanged and emits nothing.
         if(error != null && error.getAndroidErrorCode() == 404) {
            AppShortcut shortcut = record.item;
            int index = viewModel.items.indexOf(shortcut);
            shortcut.invalid = true;
            viewModel.items.set(index, shortcut);
            viewModel.selectedIndexEvent.setValue(index);
            viewModel.deepLinkEvent.setValue(shortcut);
         }
      }

   }

   @Override
   public final void onError(ErrorResponse error) {
      // Failures arrive through onSuccess as an ItemRecord carrying the error, so this method only
      // logs.
      Logger2.log("Folder load onError should not be called since it should return a wrapper on error");
   }
}
