/*
 * Gson holder for a single "summary" string from JSON.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

public final class Summary
{
	@SerializedName( "summary" )
	private String summary;

	public final String getSummary()
	{
		return summary;
	}
}
