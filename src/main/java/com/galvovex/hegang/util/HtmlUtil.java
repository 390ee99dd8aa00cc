/*
 * Turns HTML into plain text by removing script and style blocks, then any remaining tags, then
 * all whitespace, and finally turning &nbsp; into spaces.
 */
package com.galvovex.hegang.util;

import java.util.regex.Pattern;

public class HtmlUtil {
	public static String stripHtml(String html) {
		String scriptRegex = "<script[^>]*?>[\\s\\S]*?<\\/script>";
		String styleRegex = "<style[^>]*?>[\\s\\S]*?<\\/style>";
		String tagRegex = "<[^>]+>";
		// This pattern also matches empty runs, and it deletes whitespace between words too, so
		// '<p>a b</p>' becomes 'ab'.
		String spaceRegex = "\\s*|\t|\r|\n";

		Pattern pattern = Pattern.compile(scriptRegex, Pattern.CASE_INSENSITIVE);
		if (!StringUtils.isBlank(html)) {

			// Script and style blocks go before the generic tag pass, so their inner code is
			// removed rather than left as text.
			String cleanText = pattern.matcher(html).replaceAll("");
			
			pattern = Pattern.compile(styleRegex, Pattern.CASE_INSENSITIVE);
			cleanText = pattern.matcher(cleanText).replaceAll("");
			pattern = Pattern.compile(tagRegex, Pattern.CASE_INSENSITIVE);
			cleanText = pattern.matcher(cleanText).replaceAll("");

			pattern = Pattern.compile(spaceRegex, Pattern.CASE_INSENSITIVE);
			cleanText = pattern.matcher(cleanText).replaceAll("");

			// Runs after the whitespace strip, so spaces produced from &nbsp; survive except at
			// the ends.
			cleanText = cleanText.replace("&nbsp;", " ").trim();

			return cleanText;
		} else {
			return "";
		}

	}
}
