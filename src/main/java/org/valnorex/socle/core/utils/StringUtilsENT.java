package org.valnorex.socle.core.utils;

import java.util.StringTokenizer;

/**
 * Classe utilitaire de manipulation des chaines de caractères
 * 
 *
 */
public class StringUtilsENT {

	public static String supprimeAccent( String chaineStr )
	{
		StringBuffer retour = new StringBuffer();
		char c;
		int length = chaineStr.length();
		for( int i = 0; i < length; i++ )
		{
			c = chaineStr.charAt(i);
			if( c < '\u00c0' || c > '\ufb06' ) 
			{
				retour.append( c );
				continue;
			}
			switch( c )
			{
				case '\u00c0' : //  [LATIN CAPITAL LETTER A WITH GRAVE]
				case '\u00c1' : //  [LATIN CAPITAL LETTER A WITH ACUTE]
				case '\u00c2' : //  [LATIN CAPITAL LETTER A WITH CIRCUMFLEX]
				case '\u00c3' : //  [LATIN CAPITAL LETTER A WITH TILDE]
				case '\u00c4' : //  [LATIN CAPITAL LETTER A WITH DIAERESIS]
				case '\u00c5' : //  [LATIN CAPITAL LETTER A WITH RING ABOVE]
								retour.append( 'A' );
								break;

				case '\u00c6' : //  [LATIN CAPITAL LETTER AE]
								retour.append( "AE" );
								break;

				case '\u00c7' : //  [LATIN CAPITAL LETTER C WITH CEDILLA]
								retour.append( 'C' );
								break;

				case '\u00c8' : //  [LATIN CAPITAL LETTER E WITH GRAVE]
				case '\u00c9' : //  [LATIN CAPITAL LETTER E WITH ACUTE]
				case '\u00ca' : //  [LATIN CAPITAL LETTER E WITH CIRCUMFLEX]
				case '\u00cb' : //  [LATIN CAPITAL LETTER E WITH DIAERESIS]
								retour.append( 'E' );
								break;

				case '\u00cc' : //  [LATIN CAPITAL LETTER I WITH GRAVE]
				case '\u00cd' : //  [LATIN CAPITAL LETTER I WITH ACUTE]
				case '\u00ce' : //  [LATIN CAPITAL LETTER I WITH CIRCUMFLEX]
				case '\u00cf' : //  [LATIN CAPITAL LETTER I WITH DIAERESIS]
								retour.append( 'I' );
								break;

				case '\u00d0' : //  [LATIN CAPITAL LETTER ETH]
						    retour.append( 'D' );
								break;

				case '\u00d1' : //  [LATIN CAPITAL LETTER N WITH TILDE]
								retour.append( 'N' );
								break;

				case '\u00d2' : //  [LATIN CAPITAL LETTER O WITH GRAVE]
				case '\u00d3' : //  [LATIN CAPITAL LETTER O WITH ACUTE]
				case '\u00d4' : //  [LATIN CAPITAL LETTER O WITH CIRCUMFLEX]
				case '\u00d5' : //  [LATIN CAPITAL LETTER O WITH TILDE]
				case '\u00d6' : //  [LATIN CAPITAL LETTER O WITH DIAERESIS]
				case '\u00d8' : //  [LATIN CAPITAL LETTER O WITH STROKE]
								retour.append( 'O' );
								break;

				case '\u00d9' : //  [LATIN CAPITAL LETTER U WITH GRAVE]
				case '\u00da' : //  [LATIN CAPITAL LETTER U WITH ACUTE]
				case '\u00db' : //  [LATIN CAPITAL LETTER U WITH CIRCUMFLEX]
				case '\u00dc' : //  [LATIN CAPITAL LETTER U WITH DIAERESIS]
								retour.append( 'U' );
								break;

				case '\u00dd' : //  [LATIN CAPITAL LETTER Y WITH ACUTE]
				case '\u0178' : //  [LATIN CAPITAL LETTER Y WITH DIAERESIS]
								retour.append( 'Y' );
								break;

				case '\u00de' : //  [LATIN CAPITAL LETTER THORN]
								retour.append( "TH" );
								break;

				case '\u00df' : //  [LATIN SMALL LETTER SHARP S]
								retour.append( "ss" );
								break;

				case '\u00e0' : //  [LATIN SMALL LETTER A WITH GRAVE]
				case '\u00e1' : //  [LATIN SMALL LETTER A WITH ACUTE]
				case '\u00e2' : //  [LATIN SMALL LETTER A WITH CIRCUMFLEX]
				case '\u00e3' : //  [LATIN SMALL LETTER A WITH TILDE]
				case '\u00e4' : //  [LATIN SMALL LETTER A WITH DIAERESIS]
				case '\u00e5' : //  [LATIN SMALL LETTER A WITH RING ABOVE]
								retour.append( 'a' );
								break;

				case '\u00e6' : //  [LATIN SMALL LETTER AE]
								retour.append( "ae" );
								break;

				case '\u00e7' : //  [LATIN SMALL LETTER C WITH CEDILLA]
								retour.append( 'c' );
								break;

				case '\u00e8' : //  [LATIN SMALL LETTER E WITH GRAVE]
				case '\u00e9' : //  [LATIN SMALL LETTER E WITH ACUTE]
				case '\u00ea' : //  [LATIN SMALL LETTER E WITH CIRCUMFLEX]
				case '\u00eb' : //  [LATIN SMALL LETTER E WITH DIAERESIS]
								retour.append( 'e' );
								break;

				case '\u00ec' : //  [LATIN SMALL LETTER I WITH GRAVE]
				case '\u00ed' : //  [LATIN SMALL LETTER I WITH ACUTE]
				case '\u00ee' : //  [LATIN SMALL LETTER I WITH CIRCUMFLEX]
				case '\u00ef' : //  [LATIN SMALL LETTER I WITH DIAERESIS]
								retour.append( 'i' );
								break;

				case '\u00f0' : //  [LATIN SMALL LETTER ETH]
								retour.append( 'd' );
								break;

				case '\u00f1' : //  [LATIN SMALL LETTER N WITH TILDE]
								retour.append( 'n' );
								break;

				case '\u00f2' : //  [LATIN SMALL LETTER O WITH GRAVE]
				case '\u00f3' : //  [LATIN SMALL LETTER O WITH ACUTE]
				case '\u00f4' : //  [LATIN SMALL LETTER O WITH CIRCUMFLEX]
				case '\u00f5' : //  [LATIN SMALL LETTER O WITH TILDE]
				case '\u00f6' : //  [LATIN SMALL LETTER O WITH DIAERESIS]
				case '\u00f8' : //  [LATIN SMALL LETTER O WITH STROKE]
								retour.append( 'o' );
								break;

				case '\u00f9' : //  [LATIN SMALL LETTER U WITH GRAVE]
				case '\u00fa' : //  [LATIN SMALL LETTER U WITH ACUTE]
				case '\u00fb' : //  [LATIN SMALL LETTER U WITH CIRCUMFLEX]
				case '\u00fc' : //  [LATIN SMALL LETTER U WITH DIAERESIS]
								retour.append( 'u' );
								break;

				case '\u00fd' : //  [LATIN SMALL LETTER Y WITH ACUTE]
				case '\u00ff' : //  [LATIN SMALL LETTER Y WITH DIAERESIS]
								retour.append( 'y' );
								break;

				case '\u00fe' : //  [LATIN SMALL LETTER THORN]
								retour.append( "th" );
								break;

				case '\u0152' : //  [LATIN CAPITAL LIGATURE OE]
								retour.append( "OE" );
								break;

				case '\u0153' : //  [LATIN SMALL LIGATURE OE]
								retour.append( "oe" );
								break;

				case '\u0132' : //  [LATIN CAPITAL LIGATURE IJ]
								retour.append( "IJ" );
								break;

				case '\u0133' : //  [LATIN SMALL LIGATURE IJ]
								retour.append( "ij" );
								break;

				case '\ufb00' : //  [LATIN SMALL LIGATURE FF]
								retour.append( "ff" );
								break;

				case '\ufb01' : //  [LATIN SMALL LIGATURE FI]
							 	retour.append( "fi" );
								break;

				case '\ufb02' : //  [LATIN SMALL LIGATURE FL]
							 	retour.append( "fl" );
								break;

				case '\ufb05' : //  [LATIN SMALL LIGATURE LONG S T]
							 	retour.append( "ft" );
								break;

				case '\ufb06' : //  [LATIN SMALL LIGATURE ST]
							 	retour.append( "st" );
								break;

				default :
								retour.append( c );
								break;
			}

		}
		return retour.toString();
	}
	
	public static String formateNom(String nom) {

		return supprimeAccent(nom.toUpperCase());
	}
	
	public static String formatePrenom(String prenom) {

		StringBuffer strBuffer = new StringBuffer("");

		StringTokenizer stringTokenizer = new StringTokenizer(prenom, " \t\n\r\f-.",  true);
		
		while (stringTokenizer.hasMoreTokens()) {
			String prenom_tmp = stringTokenizer.nextToken().toLowerCase();
			prenom_tmp = supprimeAccent(prenom_tmp.substring(0,1).toUpperCase())+ prenom_tmp.substring(1);
			strBuffer.append(prenom_tmp);
		}

		return strBuffer.toString();
	}
}
