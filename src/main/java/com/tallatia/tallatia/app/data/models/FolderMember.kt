/*
 * Pairs a MyStuffItem with an optional Folder2 value.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class FolderMember(val user: Folder2?, val item: MyStuffItem)
