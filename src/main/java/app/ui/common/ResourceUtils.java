package app.ui.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;

import compat.ColorCompat;

@Deprecated
public final class ResourceUtils
{
	/**
	 * These helpers all use the application context, not an activity. As a result, resources that
	 * depend on the activity's own configuration or theme are not applied.
	 */
	public static int getColor (int colorId)
	{
		Context applicationContext = Tallatia.instance.getApplicationContext();
		Object lock = ColorCompat.lock;
		return ColorCompat.Impl.getColor(applicationContext, colorId);
	}

	public static int getDimensionPixelSize2(int pixelFormat)
	{
		return Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(pixelFormat);
	}

	public static Resources getResources2()
	{
		return Tallatia.instance.getApplicationContext().getResources();
	}

	@NonNull
	public static String getString2(int resId)
	{
		return Tallatia.instance.getApplicationContext().getResources().getString(resId);
	}
}
