import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

/**
 * Drives the editor as a user does: menu items and buttons found by their text, modal dialogs
 * answered from a timer while the event dispatch thread waits in them.
 */
final class Ui {

	interface Action {
		void run() throws Exception;
	}

	private Ui() {
	}

	/** Runs the action on the event dispatch thread and waits for it. */
	static void edt(Action action) throws Exception {
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}

	static GEBE_FontEditor editor() throws Exception {
		GEBE_FontEditor[] editor = new GEBE_FontEditor[1];
		edt(() -> editor[0] = new GEBE_FontEditor());
		return editor[0];
	}

	/** The first component of the type below root, root included, that passes the test. */
	static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
		if (type.isInstance(root) && test.test(type.cast(root)))
			return type.cast(root);
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	static void menu(Component root, String menu, String item) {
		JMenuBar bar = find(root, JMenuBar.class, b -> true);
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (bar.getMenu(i).getText().equals(menu))
				for (Component c : bar.getMenu(i).getMenuComponents())
					if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
						((JMenuItem) c).doClick(0);
						return;
					}
		throw new AssertionError("no menu item " + menu + " > " + item);
	}

	static JButton button(Component root, String text) {
		return find(root, JButton.class, b -> text.equals(b.getText()));
	}

	/** The button with that text in the panel with that titled border. */
	static JButton button(Component root, String title, String text) {
		JPanel box = find(root, JPanel.class, p -> p.getBorder() instanceof TitledBorder
				&& title.equals(((TitledBorder) p.getBorder()).getTitle()));
		return find(box, JButton.class, b -> text == null || text.equals(b.getText()));
	}

	/** Once a showing window holds a component of the type, the answer is given to it. */
	static <T extends Component> void answer(Class<T> type, Consumer<T> answer) {
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type, t -> true) : null;
				if (found != null) {
					timer.stop();
					try {
						answer.accept(found);
					} finally {
						// a failed answer must not leave the test waiting in the dialog
						Window window = found instanceof Window ? (Window) found : SwingUtilities.getWindowAncestor(found);
						window.setVisible(false);
					}
					return;
				}
			}
		});
		timer.start();
	}

	/** Answers the next file chooser with the files, or cancels it when none are given. */
	static void choose(File... files) {
		answer(JFileChooser.class, chooser -> {
			if (files.length == 0) {
				chooser.cancelSelection();
				return;
			}
			if (chooser.isMultiSelectionEnabled())
				chooser.setSelectedFiles(files);
			else
				chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
		});
	}

	/** Font > new through its dialog. */
	static void newFont(GEBE_FontEditor editor, String width, String height, String name) throws Exception {
		answer(NewFontDialog.class, d -> {
			d.zeichenbreite.setText(width);
			d.zeichenhoehe.setText(height);
			d.fontname.setText(name);
			button(d, "OK").doClick(0);
		});
		edt(() -> menu(editor.dia, "Font", "new"));
	}

	static void mouse(Component c, int id, int x, int y, int modifiers, int button) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button));
	}

	/** Paints the component into a transparent image of its size, or of the given size. */
	static BufferedImage paint(JComponent c, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		edt(() -> {
			c.setSize(width, height);
			c.paint(image.getGraphics());
		});
		return image;
	}

	static boolean black(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) == 0xFF000000;
	}
}
