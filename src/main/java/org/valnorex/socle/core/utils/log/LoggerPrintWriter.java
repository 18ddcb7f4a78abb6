package org.valnorex.socle.core.utils.log;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * PrintWriter qui envoie chaque ligne écrite au niveau debug du Logger donné
 * (trace des commandes FTP de FtpBusinessImpl).
 */
public class LoggerPrintWriter extends PrintWriter {

	public LoggerPrintWriter(Logger logger) {
		super(new LoggerWriter(logger), true);
	}

	/**
	 * Accumule les caractères jusqu'à la fin de ligne, puis trace la ligne
	 */
	private static class LoggerWriter extends Writer {

		private final Logger logger;
		private final StringBuilder ligneStr = new StringBuilder();

		LoggerWriter(Logger logger) {
			this.logger = logger;
		}

		@Override
		public void write(char[] caracteres, int debut, int longueur) {
			for (int i = debut; i < debut + longueur; i++) {
				char caractere = caracteres[i];
				if (caractere == '\n') {
					logger.debug(ligneStr.toString());
					ligneStr.setLength(0);
				} else if (caractere != '\r') {
					ligneStr.append(caractere);
				}
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	}
}
