/*
 * Covers File > import font, where NewTTFDialog renders a system font into a bitmap font. Each
 * test answers the dialog with a handler that first selects the logical font Dialog and then works
 * the dialog's controls. The preview font is read through d.getFdata(), and editor.fdata gains a
 * font only after Import, none after Cancel.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * File > import font: a system font rendered into a bitmap font through NewTTFDialog.
 */
class ImportTest {

	GEBE_FontEditor editor;

	@BeforeEach
	void start() throws Exception {
		editor = Ui.editor();
	}

	/** Opens the import dialog, picks the logical font Dialog and hands the dialog on. */
	void importFont(Consumer<NewTTFDialog> answer) throws Exception {
		Ui.answer(NewTTFDialog.class, d -> {
			d.systemFontList.setSelectedValue("Dialog", false);
			answer.accept(d);
		});
		Ui.edt(() -> Ui.menu(editor.dia, "File", "import font"));
	}

	/**
	 * True when every row byte is zero.
	 */
	static boolean blank(GebeChar c) {
		for (byte b : c.getBytes())
			if (b != 0)
				return false;
		return true;
	}

	@Test
	void importAddsTheRenderedFontAndThePreviewFollows() throws Exception {
		int[] previewWidths = new int[2];
		OverviewPanel[] overview = new OverviewPanel[1];
		importFont(d -> {
			previewWidths[0] = d.getFdata().getCurrentFont().byteWidth;
			d.zeichenbreite.setText("8");
			// postActionEvent fires the field's action as Enter would; a width of 8 fits one row
			// byte, so the preview's byteWidth goes from 2 to 1.
			d.zeichenbreite.postActionEvent();
			previewWidths[1] = d.getFdata().getCurrentFont().byteWidth;
			// The Overview toggle puts an OverviewPanel into the dialog.
			Ui.find(d, JToggleButton.class, b -> "Overview".equals(b.getText())).doClick(0);
			overview[0] = Ui.find(d, OverviewPanel.class, o -> true);
			Ui.button(d, "Import").doClick(0);
		});
		assertEquals("[2, 1]", Arrays.toString(previewWidths));
		assertNotNull(overview[0]);
		assertEquals(1, editor.fdata.fontList.size());
		GebeFont f = editor.fdata.getCurrentFont();
		assertEquals("Dialog", f.ttfName);
		assertEquals(1, f.byteWidth);
		assertEquals(24, f.fontHeight);
		// getChar takes the char code: A has points and space has none.
		assertFalse(blank(f.getChar('A')));
		assertTrue(blank(f.getChar(' ')));
	}

	@Test
	void cancelAddsNothing() throws Exception {
		importFont(d -> Ui.button(d, "Cancel").doClick(0));
		assertTrue(editor.fdata.fontList.isEmpty());
	}

	@Test
	void utf16RadioDecodesTheBlockAndExcludesTheCodePageRadio() throws Exception {
		boolean[] utf16AfterCodePage = new boolean[1];
		String[] glyphA = new String[3];
		importFont(d -> {
			// The first radio button found is taken as the UTF-16 one and the other as the code
			// page one; clicking code page must deselect UTF-16.
			JRadioButton utf16 = Ui.find(d, JRadioButton.class, r -> true);
			JRadioButton codePage = Ui.find(d, JRadioButton.class, r -> r != utf16);
			codePage.doClick(0);
			utf16AfterCodePage[0] = utf16.isSelected();
			utf16.doClick(0);
			// the spinner's arrow sets the block as a value: Cyrillic es stands where A stood
			glyphA[0] = Arrays.toString(d.getFdata().getCurrentFont().getChar('A').getBytes());
			// Block 4 changes the glyph in A's slot, and the label shows 0x04.
			Ui.find(d, JSpinner.class, s -> true).setValue(4);
			glyphA[1] = Arrays.toString(d.getFdata().getCurrentFont().getChar('A').getBytes());
			glyphA[2] = Ui.find(d, JLabel.class, l -> l.getText().startsWith("0x")).getText();
			// Back to block 0 before Import, so the imported font holds the glyphs checked below.
			Ui.find(d, JSpinner.class, s -> true).setValue(0);
			Ui.button(d, "Import").doClick(0);
		});
		assertFalse(utf16AfterCodePage[0]);
		assertNotEquals(glyphA[0], glyphA[1]);
		assertEquals("0x04", glyphA[2]);
		// block 0 is Latin-1: A with diaeresis and a with diaeresis are two glyphs
		GebeFont f = editor.fdata.getCurrentFont();
		assertFalse(blank(f.getChar(0xC4)));
		assertNotEquals(Arrays.toString(f.getChar(0xC4).getBytes()), Arrays.toString(f.getChar(0xE4).getBytes()));
	}
}
