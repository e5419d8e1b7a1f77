/*
 * Gson holder for an "images" list of strings; getImages returns the stored list itself rather
 * than a copy.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ImageList
{
	@SerializedName( "images" )
	private final List< String > images = new ArrayList<>();

	public final List< String > getImages()
	{
		return images;
	}
}
