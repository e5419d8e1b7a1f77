/*
 * Static shortcuts that fetch colors, dimensions, strings and Resources from the application
 * singleton's context, so callers need no Context of their own. The suffixed variants do the
 * lookup and the unsuffixed ones delegate to them; every method needs the application instance to
 * exist before it is called.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;

import androidx.core.content.ContextCompat;

@Deprecated
public final class ResourceUtils
{
	/**
	 * ContextCompat picks the color lookup that fits the running platform version.
	 */
	public static int getColor (int colorId)
	{
		Context applicationContext = Tallatia.instance.getApplicationContext();
		return ContextCompat.getColor(applicationContext, colorId);
	}

	/**
	 * The argument is a dimension resource id; the result is rounded to whole pixels.
	 */
	public static int getDimensionPixelSize2(int pixelFormat)
	{
		return Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(pixelFormat);
	}

	public static Resources getResources()
	{
		return getResources2();
	}

	public static int getDimensionPixelSize(int dimenId)
	{
		return getDimensionPixelSize2(dimenId);
	}

	public static Resources getResources2()
	{
		return Tallatia.instance.getApplicationContext().getResources();
	}

	public static float getDimension(int dimenId)
	{
		return getResources2().getDimension(dimenId);
	}

	@NonNull
	public static String getString2(int resId)
	{
		return Tallatia.instance.getApplicationContext().getResources().getString(resId);
	}
}
