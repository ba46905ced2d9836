package heb.apps.tomerdevora;

import android.text.Html;
import android.text.Spanned;

public class MyStringBuilder {

	/**
	 * Turns an asset's HTML text into styled text; its line breaks stay line breaks.
	 */
	public static Spanned getRichText(String text) {
		return Html.fromHtml(text.trim().replace("\n", "<br>"));
	}
}
