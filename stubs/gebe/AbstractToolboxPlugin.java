package gebe;

import javax.swing.JComponent;

/**
 * Stand-in for the host toolbox's plug-in base class: only the members the font editor uses. The
 * real host hands a plug-in its GebeData; the standalone start has no host, so data exists from
 * the start here.
 */
public abstract class AbstractToolboxPlugin {

	/** Logging of the plug-in */
	protected GebeData data = new GebeData();

	public abstract JComponent getGUI();

	public abstract String getId();

	public abstract String getMenuEntry(int level);

	public abstract int getMenuLevel();

	public abstract String getName();

	public abstract String getType();

	public abstract String getVersion();

	public abstract boolean setMessage(GebeMessage m);

	public abstract String getSecurityEntry();

	public abstract boolean isStatusMessage();

	public abstract GebeData getData();

	public abstract String getDescription();

	public abstract boolean run();

	/**
	 * Logs an exception of the plug-in through data.
	 */
	public void debug(Exception e) {
		data.logThrowing(getName(), "debug", e);
	}
}
