/*
 * Round-trips fonts and projects through the File menu, each test using its own editors and a
 * JUnit temporary directory. Before each menu item that opens a file chooser, the files to pick
 * are handed to Ui.choose; when it is given none, the test expects nothing to be written. Written
 * files are read back either through the menu or with readFont, which adds the font at the end of
 * fdata.fontList.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fonts and projects written to files and read back, through the File menu.
 */
class FileTest {

	/**
	 * A fresh directory per test means the file count below sees only this test's files.
	 */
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
			// A key release follows setText so that listeners reacting to typing pick up the text;
			// setText on its own fires no key event.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
		});
	}

	@Test
	void projectSavedAndLoadedAgain() throws Exception {
		GEBE_FontEditor first = Ui.editor();
		font(first, "a.exp", new File(dir, "a.exp"));
		// & and < in a path must not spoil the project file
		font(first, "b.exp", new File(dir, "b&<.exp"));
		// The model is set directly, and the project must store font 0 and char 65.
		first.fdata.currentFont = 0;
		first.fdata.currentChar = 65;
		Ui.edt(() -> Ui.menu(first.dia, "Character", "text"));
		LinePreviewDialog line = first.fdata.linePreview;
		type(Ui.find(line, JTextField.class, f -> f.getToolTipText().startsWith("in hex")), "41 42");
		File project = new File(dir, "p.xml");
		Ui.choose(project);
		Rectangle[] place = new Rectangle[1];
		Ui.edt(() -> {
			// The bounds are read in the same Ui.edt call as the save, and they must come back as
			// linePreviewX, Y, W and H.
			place[0] = line.getBounds();
			Ui.menu(first.dia, "File", "save project");
		});
		Ui.edt(line::dispose);

		// A second editor loads the project, so the checks below read what the file restored.
		GEBE_FontEditor second = Ui.editor();
		Ui.choose(project);
		Ui.edt(() -> Ui.menu(second.dia, "File", "load project"));
		FontDataContainer fdata = second.fdata;
		assertEquals(2, fdata.fontList.size());
		assertEquals("b&<.exp", fdata.fontList.get(1).filename);
		assertEquals(0, fdata.currentFont);
		assertEquals(65, fdata.currentChar);
		assertEquals("41 42", fdata.hexStack);
		// Only the hex field was typed into; the font field is expected to read 01 01 after
		// loading.
		assertEquals("01 01", fdata.fontStack);
		assertEquals(place[0], new Rectangle(fdata.linePreviewX, fdata.linePreviewY, fdata.linePreviewW,
				fdata.linePreviewH));
	}

	@Test
	void openFontReadsEveryExpFileAndSkipsOthers() throws Exception {
		GEBE_FontEditor writer = Ui.editor();
		font(writer, "a.exp", new File(dir, "a.exp"));
		GebeFont b = writer.fdata.getCurrentFont();
		b.getChar(7).set(3, 4, true);
		font(writer, "b.exp", new File(dir, "b.exp"));
		File notes = new File(dir, "notes.txt");
		// 400 zero bytes under a .txt name must be skipped.
		Files.write(notes.toPath(), new byte[400]);

		GEBE_FontEditor editor = Ui.editor();
		Ui.choose(new File(dir, "a.exp"), new File(dir, "b.exp"), notes);
		Ui.edt(() -> Ui.menu(editor.dia, "File", "open font"));
		assertEquals(2, editor.fdata.fontList.size());
		// The last font read, b.exp, becomes current, and its name is shown.
		assertEquals(1, editor.fdata.currentFont);
		assertEquals("b.exp", editor.fdata.getCurrentFont().filename);
		assertNotNull(Ui.find(editor.dia, JTextField.class, t -> "font name: b.exp".equals(t.getText())));
	}

	@Test
	void saveFontOnANewFontGoesTheSaveAsWay() throws Exception {
		GEBE_FontEditor editor = Ui.editor();
		Ui.newFont(editor, "12", "10", "n.exp");
		GebeFont f = editor.fdata.getCurrentFont();
		f.getChar(65).set(2, 3, true);
		f.getChar(66).shiftOffset(-2);
		// The chosen name has no extension, yet the saved file is n.exp, and that path becomes the
		// font's fullPath.
		Ui.choose(new File(dir, "n"));
		Ui.edt(() -> Ui.menu(editor.dia, "File", "save font"));
		File saved = new File(dir, "n.exp");
		assertEquals(saved.getPath(), f.fullPath);

		// readFont adds the font at index 1; all 256 chars must match in bytes and width,
		// including char 66's offset of −2.
		editor.readFont(saved.getPath());
		GebeFont back = editor.fdata.fontList.get(1);
		for (int i = 0; i < 256; i++) {
			assertArrayEquals(f.getChar(i).getBytes(), back.getChar(i).getBytes());
			assertEquals(f.getChar(i).getWidth(), back.getChar(i).getWidth());
		}
		assertEquals(f.getFootline(), back.getFootline());
		// The comment read back is the font's name.
		assertEquals("n.exp", back.comment);

		// a cancelled dialog writes nothing
		Ui.choose();
		Ui.edt(() -> Ui.menu(editor.dia, "File", "save font as ..."));
		assertEquals(saved.getPath(), editor.fdata.getCurrentFont().fullPath);
		assertEquals(1, dir.list().length);
	}

	@Test
	void saveFontAsRenamesTheFontInTheList() throws Exception {
		GEBE_FontEditor editor = Ui.editor();
		font(editor, "a.exp", new File(dir, "a.exp"));
		Ui.newFont(editor, "8", "8", "b.exp");
		Ui.choose(new File(dir, "c.exp"));
		// The comment field is set before save as ..., and renaming must keep it.
		Ui.edt(() -> {
			editor.dia.comment.setText("kept");
			Ui.menu(editor.dia, "File", "save font as ...");
		});
		assertNotNull(Ui.find(editor.dia, JTextField.class, t -> "font name: c.exp".equals(t.getText())));
		assertEquals("kept", editor.dia.comment.getText());
		JList<?> list = Ui.find(editor.dia, JList.class, l -> true);
		// Selecting entry 0 and then entry 1 shows that list entry 1 itself now reads c.exp.
		Ui.edt(() -> list.setSelectedIndex(0));
		Ui.edt(() -> list.setSelectedIndex(1));
		assertEquals("c.exp", list.getSelectedValue());
		assertEquals(1, editor.fdata.currentFont);
	}

	@Test
	void saveFontWritesTheCommentField() throws Exception {
		GEBE_FontEditor editor = Ui.editor();
		File file = new File(dir, "c.exp");
		font(editor, "c.exp", file);
		Ui.edt(() -> {
			editor.dia.comment.setText("my comment");
			// save font writes the comment field's text, and readFont gives it back.
			Ui.menu(editor.dia, "File", "save font");
		});
		editor.readFont(file.getPath());
		assertEquals("my comment", editor.fdata.fontList.get(1).comment);
	}

	@Test
	void saveAllFontsWritesEachFontWithItsOwnComment() throws Exception {
		GEBE_FontEditor editor = Ui.editor();
		File a = new File(dir, "a.exp");
		File b = new File(dir, "b.exp");
		font(editor, "a.exp", a);
		font(editor, "b.exp", b);
		editor.fdata.fontList.get(0).getChar(1).set(0, 0, true);
		Ui.edt(() -> {
			// On this run only the current font, b, takes the edited comment.
			editor.dia.comment.setText("edited");
			Ui.menu(editor.dia, "File", "save all fonts");
		});
		// b keeps its comment once it is no longer current
		JList<?> list = Ui.find(editor.dia, JList.class, l -> true);
		Ui.edt(() -> list.setSelectedIndex(0));
		// With a current, a is written with its own comment and with its point at (0, 0) of char
		// 1.
		Ui.edt(() -> Ui.menu(editor.dia, "File", "save all fonts"));
		GEBE_FontEditor reader = Ui.editor();
		reader.readFont(a.getPath());
		reader.readFont(b.getPath());
		assertEquals("a.exp", reader.fdata.fontList.get(0).comment);
		assertTrue(reader.fdata.fontList.get(0).getChar(1).get(0, 0));
		assertEquals("edited", reader.fdata.fontList.get(1).comment);
	}
}
