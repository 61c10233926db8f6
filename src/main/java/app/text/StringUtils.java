/*
 * Null-tolerant lowercasing that uses the English locale, so results do not depend on the device
 * locale.
 */
package app.text;

import java.util.Locale;

public abstract class StringUtils
{
	public static String toLowerOrEmpty(String value)
	{
		return value != null ? value.toLowerCase(Locale.ENGLISH) : "";
	}

	public static String normalize(String value)
	{
		// For example, " Hello " becomes "hello", and null becomes "".
		return toLowerOrEmpty(value).trim();
	}
}
