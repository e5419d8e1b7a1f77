/*
 * Pairs a favorites count response with the item it belongs to.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.MyStuffItem

public class FavoritesItem(val favoritesCount: FavoriteResponse, val itemObject: MyStuffItem)
