package org.valnorex.socle.core.utils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Classe de conversion entre HTML et texte
 * 
 *
 */
public class HtmlToText 
{

	private static String parse(Reader in) {
		final StringBuilder s = new StringBuilder();
		ParserDelegator delegator = new ParserDelegator();
		// the third parameter is TRUE to ignore the charset declared in the document
		try {
			delegator.parse(in, new HTMLEditorKit.ParserCallback() {
				public void handleText(char[] text, int pos) {
					s.append(text);
				}
			}, Boolean.TRUE);
		} catch (IOException e) {
		}
		return s.toString();
	}

	public static String getText(String htmlText)
	{
		String result = null;
		try {
			Reader in = new StringReader(htmlText);
			result = parse(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
