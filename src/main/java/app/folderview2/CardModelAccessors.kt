package app.folderview2

import app.folder.items.CardModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/** The item a card shows (CardModel.getItem()), as the folder list holders read it. */
val CardModel.item: MyStuffItem
    get() = getItem()
