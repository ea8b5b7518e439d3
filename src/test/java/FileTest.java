import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fonts and projects written to files and read back, through the File menu.
 */
class FileTest {

	@TempDir
	File dir;

	/** Font > new, then File > save font as ... into the file. */
	static GebeFont font(GEBE_FontEditor editor, String name, File file) throws Exception {
		Ui.newFont(editor, "8", "8", name);
		Ui.choose(file);
		Ui.edt(() -> Ui.menu(editor.dia, "File", "save font as ..."));
		return editor.fdata.getCurrentFont();
	}

	static void type(JTextField field, String text) throws Exception {
		Ui.edt(() -> {
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
		});
	}

	@Test
	void projectSavedAndLoadedAgain() throws Exception {
		GEBE_FontEditor first = Ui.editor();
		font(first, "a.exp", new File(dir, "a.exp"));
		font(first, "b.exp", new File(dir, "b.exp"));
		first.fdata.currentFont = 0;
		first.fdata.currentChar = 65;
		Ui.edt(() -> Ui.menu(first.dia, "Character", "text"));
		LinePreviewDialog line = first.fdata.linePreview;
		type(Ui.find(line, JTextField.class, f -> f.getToolTipText().startsWith("in hex")), "41 42");
		Ui.edt(() -> line.setLocation(123, 45));
		File project = new File(dir, "p.xml");
		Ui.choose(project);
		Ui.edt(() -> Ui.menu(first.dia, "File", "save project"));
		Ui.edt(line::dispose);

		GEBE_FontEditor second = Ui.editor();
		Ui.choose(project);
		Ui.edt(() -> Ui.menu(second.dia, "File", "load project"));
		FontDataContainer fdata = second.fdata;
		assertEquals(2, fdata.fontList.size());
		assertEquals("b.exp", fdata.fontList.get(1).filename);
		assertEquals(0, fdata.currentFont);
		assertEquals(65, fdata.currentChar);
		assertEquals("41 42", fdata.hexStack);
		assertEquals("01 01", fdata.fontStack);
		assertEquals(123, fdata.linePreviewX);
		assertEquals(45, fdata.linePreviewY);
	}
}
