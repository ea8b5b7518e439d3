package gebe;

import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Stand-in for the host toolbox's file dialogs: a Swing file chooser starting in a directory and
 * filtered to one extension.
 */
public class Utilities {

	/**
	 * Asks for a file to save. A name without ".ext" gets it appended.
	 * @return the chosen path, or "" when cancelled
	 */
	public static String saveFileAs(String dir, String ext) {
		JFileChooser chooser = chooser(dir, ext);
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
			return "";
		String path = chooser.getSelectedFile().getPath();
		if (!path.toLowerCase(Locale.ENGLISH).endsWith("." + ext.toLowerCase(Locale.ENGLISH)))
			path += "." + ext;
		return path;
	}

	/**
	 * Asks for an existing file to open.
	 * @return the chosen path, or "" when cancelled
	 */
	public static String searchFile(String dir, String ext) {
		JFileChooser chooser = chooser(dir, ext);
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return "";
		return chooser.getSelectedFile().getPath();
	}

	private static JFileChooser chooser(String dir, String ext) {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setFileFilter(new FileNameExtensionFilter("*." + ext, ext));
		return chooser;
	}
}
