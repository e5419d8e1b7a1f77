/*
 * Builds the warning shown before trashing one item: a singular noun, checklist or generic item,
 * inserted into the group-folder or regular trash message.
 */
package com.tallatia.tallatia.mystuff.data;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;

public final class TrashMessages{
	public static String trashWarningMessage( @NonNull Resources resources, @NonNull Folder2 folder, @NonNull MyStuffItem myStuffItem ){
		String message;

		// Quantity 1 picks the singular plural form; a checklist replaces the generic noun.
		String quantityMessage = resources.getQuantityString( R.plurals.item_without_count, 1 );

		if( myStuffItem.isChecklist() ){
			quantityMessage = resources.getQuantityString( R.plurals.checklist_without_count, 1 );
		}

		if( folder.isGroupFolder() )
			message = resources.getString( R.string.alert_trash_gf_item, quantityMessage );
		else message = resources.getString( R.string.label_trash_warning_message_item, quantityMessage );

		return message;
	}
}
