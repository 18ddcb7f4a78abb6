/*
 * Round-trips a path with accents, spaces and an apostrophe through CryptageUtilsLeger. It also
 * checks that the text is portable and that a different passphrase cannot read it.
 */
package org.valnorex.socle.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

class CryptageUtilsLegerTest {

	@Test
	void encrypteDecrypteAvecLaMemeCleSeulement() {
		SecretKey cleSecrete = CryptageUtilsLeger.formateCleSecrete("cle de test");
		String cheminStr = "/data/fichiers/appli/42/ent_r\u00e9sum\u00e9 de l'\u00e9l\u00e8ve.pdf";

		String crypteStr = CryptageUtilsLeger.encrypte(cheminStr, cleSecrete);

		// The encrypted text must contain none of the standard Base64 characters +, / or =; the
		// text itself is shown as the failure message.
		assertFalse(crypteStr.contains("+") || crypteStr.contains("/") || crypteStr.contains("="), crypteStr);
		// A key built again from the same passphrase must decrypt the text, so key derivation from
		// the passphrase is deterministic.
		assertEquals(cheminStr, CryptageUtilsLeger.decrypte(crypteStr, CryptageUtilsLeger.formateCleSecrete("cle de test")));
		// A different passphrase must fail with a RuntimeException instead of returning some other
		// text.
		assertThrows(RuntimeException.class,
				() -> CryptageUtilsLeger.decrypte(crypteStr, CryptageUtilsLeger.formateCleSecrete("autre cle")));
	}
}
