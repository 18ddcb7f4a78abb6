/*
 * Test helpers that start the framework's Spring context the way a calling application would.
 * demarrerContexte copies the internal fmk-core-ent.properties, applies the given overrides,
 * writes the result to a temporary file and points a system property at it only while the context
 * is being built. ecrireConfigAppli writes an application config file holding only the given keys.
 * tracesPendant attaches a collecting appender to a class's log4j logger for the duration of one
 * action, then detaches it.
 */
package org.valnorex.socle.core;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.function.Executable;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.utils.constantes.Constantes;

/**
 * Démarre le contexte du socle comme une application appelante, sur une config
 * fmk-core-ent externe : copie de l'interne dont les clés données sont remplacées.
 */
public final class ContexteTestUtils {

	/**
	 * System property that points the context to the external config file; it is set only inside
	 * demarrerContexte.
	 */
	public static final String PROPRIETE_CONFIG_EXTERNE = "fmk-core-ent.config";

	private ContexteTestUtils() {
	}

	public static ClassPathXmlApplicationContext demarrerContexte(Path dossier, Map<String, String> surcharges) throws Exception {
		Properties proprietes = new Properties();
		// Reads the internal file from the test classpath; if it is missing, the stream is null
		// and load fails.
		try (InputStream in = ContexteTestUtils.class.getClassLoader().getResourceAsStream("fmk-core-ent.properties")) {
			proprietes.load(in);
		}
		// Overrides replace keys of the same name and add the ones the internal file lacks.
		proprietes.putAll(surcharges);
		// Created inside the caller's folder, usually a JUnit temporary folder, so it is removed
		// with it.
		Path fichierConfig = Files.createTempFile(dossier, "fmk-core-ent", ".properties");
		try (OutputStream out = Files.newOutputStream(fichierConfig)) {
			proprietes.store(out, null);
		}
		// The context reads the file while it is being built, so the property is needed only
		// during construction.
		System.setProperty(PROPRIETE_CONFIG_EXTERNE, fichierConfig.toString());
		try {
			return new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT);
		} finally {
			// Cleared in finally, whether construction succeeds or fails, so later contexts in the
			// same JVM do not pick up this file.
			System.clearProperty(PROPRIETE_CONFIG_EXTERNE);
		}
	}

	/** Ecrit un fichier de config de l'application appelante, que ConfigAppli.init charge sans nom d'api */
	public static Path ecrireConfigAppli(Path dossier, Map<String, String> proprietesAppli) throws Exception {
		Properties proprietes = new Properties();
		// Only the given keys are written, with no defaults from the internal config.
		proprietes.putAll(proprietesAppli);
		Path fichierConfig = Files.createTempFile(dossier, "appli", ".properties");
		try (OutputStream out = Files.newOutputStream(fichierConfig)) {
			proprietes.store(out, null);
		}
		return fichierConfig;
	}

	/** Les messages tracés par le logger de la classe, au niveau donné, pendant l'action */
	public static List<String> tracesPendant(Class<?> classe, Level niveau, Executable action) throws Throwable {
		List<String> messages = new ArrayList<String>();
		// Keeps the rendered text of each event and needs no layout.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				messages.add(event.getRenderedMessage());
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		org.apache.log4j.Logger logger = LogManager.getLogger(classe);
		// Lowers the class's own logger to the given level so its messages reach the appender even
		// if the global config is stricter.
		logger.setLevel(niveau);
		logger.addAppender(appender);
		try {
			action.execute();
		} finally {
			logger.removeAppender(appender);
			// A null level makes the logger inherit its parent's level again, so the change does
			// not leak into other tests.
			logger.setLevel(null);
		}
		return messages;
	}
}
