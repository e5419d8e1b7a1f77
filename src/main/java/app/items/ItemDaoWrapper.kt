/*
 * Passes both DAOs to ItemDbClient; if either is null, construction throws.
 */
package app.items

import app.data.dao.ItemDao2

class ItemDaoWrapper(
    button: ItemDao?,
    inventory: ItemDao2?
) : ItemDbClient(button!!, inventory!!)
