/*
 * Turns a byte count into a localized number plus short unit. formatSize picks the unit in powers
 * of 1000 and the number pattern through formatPattern, returning both as a FormattedSize. The two
 * public string methods fill the fileSizeSuffix resource with that pair and, for right-to-left
 * locales, wrap the result with BidiFormatter so it reads correctly inside RTL text. A null
 * context yields an empty string.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.view.View;

import com.tallatia.tallatia.R;

import java.util.Locale;

public final class FileSizeFormatter
{
	/**
	 * Exact form keeps decimals: 2500 bytes becomes 2.5 kilobytes, pattern "%.2f", so the number
	 * reads 2.50.
	 */
	public static String formatFileSizeExact (final Context context, final long fileSize)
	{
		if (context != null)
		{
			final FormattedSize size = formatSize(context.getResources(), fileSize, true);
			final String formattedStringWithoutSpacesRight = context.getString(R.string.fileSizeSuffix, size.number, size.unit);
			final Configuration configuration = context.getResources().getConfiguration();

			// The direction check uses the configuration's single locale field.
			if (TextUtils.getLayoutDirectionFromLocale(configuration.locale) == View.LAYOUT_DIRECTION_RTL)
				return BidiFormatter.getInstance(true).unicodeWrap(formattedStringWithoutSpacesRight);
			else
				return formattedStringWithoutSpacesRight;
		}
		else
			return "";
	}

	/**
	 * Rounded form: 2500 bytes gives pattern "%.0f" and the number 3, since Java formatting rounds
	 * half up.
	 */
	public static String formatFileSize (final Context context, final long fileSize)
	{
		if (context != null)
		{
			final FormattedSize size = formatSize(context.getResources(), fileSize, false);
			final String formattedStringWithoutSpacesRight = context.getString(R.string.fileSizeSuffix, size.number, size.unit);
			final Configuration configuration = context.getResources().getConfiguration();

			if (TextUtils.getLayoutDirectionFromLocale(configuration.locale) == View.LAYOUT_DIRECTION_RTL)
				return BidiFormatter.getInstance(true).unicodeWrap(formattedStringWithoutSpacesRight);
			else
				return formattedStringWithoutSpacesRight;
		}
		else
			return "";
	}

	public static FormattedSize formatSize (final Resources resources, final long fileSizeBytes, final boolean showUnits)
	{
		final String formattedValue;
		final String formattedUnit;

		if (fileSizeBytes < 1)
		{
			// Zero or negative sizes are shown as 0 kilobytes
			formattedUnit = resources.getString(R.string.kilobyteShort);
			formattedValue = "0";
		}
		else if (fileSizeBytes < 1e3)
		{
			// Bytes
			formattedUnit = resources.getString(R.string.byteShort);
			// Bytes never get decimals in either form, so 999 stays 999.
			formattedValue = Long.toString(fileSizeBytes);
		}
		else if (fileSizeBytes < 1e6)
		{
			// Kilobytes
			final double size = (double) fileSizeBytes / (double) 1e3;

			formattedUnit = resources.getString(R.string.kilobyteShort);
			// Dividing by 1000 means 1000 bytes already counts as 1 kilobyte; digits and decimal
			// separator follow the default locale, so a comma may appear.
			formattedValue = String.format(Locale.getDefault(), formatPattern(size, showUnits), size);
		}
		else if (fileSizeBytes < 1e9)
		{
			// Megabytes
			final double size = (double) fileSizeBytes / (double) 1e6;

			formattedUnit = resources.getString(R.string.megabyteShort);
			formattedValue = String.format(Locale.getDefault(), formatPattern(size, showUnits), size);
		}
		else if (fileSizeBytes < 1e12)
		{
			// Gigabytes
			final double size = (double) fileSizeBytes / (double) 1e9;

			formattedUnit = resources.getString(R.string.gigabyteShort);
			formattedValue = String.format(Locale.getDefault(), formatPattern(size, showUnits), size);
		}
		else
		{
			// Terabytes
			final double size = (double) fileSizeBytes / (double) 1e12;

			formattedUnit = resources.getString(R.string.terabyteShort);

			// In the exact form terabytes always use one decimal, so 2,000,000,000,000 bytes reads
			// 2.0 and 2,500,000,000,000 bytes 2.5.
			if (showUnits)
				formattedValue = String.format(Locale.getDefault(), "%.1f", size);
			else
				formattedValue = String.format(Locale.getDefault(), formatPattern(size, true), size);
		}

		return new FormattedSize(formattedValue, formattedUnit);
	}

	/**
	 * Returns a format pattern for the size.
	 *
	 * @param size Size.
	 * @param showDecimals Whether to show decimal places; otherwise the size is rounded to a whole number.
	 * @return "%.1f" for whole sizes and "%.2f" otherwise when showing decimals, else "%.0f".
	 */
	public static String formatPattern (final double size, final boolean showDecimals)
	{
		if (showDecimals)
		{
			// size % 1 == 0 holds only for whole values, so 3.0 prints as 3.0 and 3.25 as 3.25.
			if (size % 1 == 0)
				return "%.1f";
			else
				return "%.2f";
		}
		else
			return "%.0f";
	}

	/**
	 * Number and units of a formatted file size.
	 */
	public static final class FormattedSize
	{
		/**
		 * Already formatted digits, without the unit.
		 */
		public final String number;

		public final String unit;

		public FormattedSize (final String number, final String unit)
		{
			this.number = number;
			this.unit = unit;
		}
	}
}
