package gebe;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host toolbox's shared plug-in data: here only its logging, written through
 * java.util.logging.
 */
public class GebeData {

	private static final Logger LOGGER = Logger.getLogger("gebe");

	public void logMessage(Level level, String message) {
		LOGGER.log(level, message);
	}

	public void logThrowing(String sourceClass, String sourceMethod, Throwable thrown) {
		LOGGER.logp(Level.WARNING, sourceClass, sourceMethod, thrown.toString(), thrown);
	}
}
