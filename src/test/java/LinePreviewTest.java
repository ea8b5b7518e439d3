/*
 * Tests the line preview opened from the Character menu by driving it as a user would. Each test
 * starts from a fresh editor with two 8 by 8 fonts, types font numbers and hex codes into fields
 * picked by tooltip, then paints the canvas into an image and checks single pixels for black. The
 * dialog and its canvas are reached through the editor's font data, where the preview keeps its
 * references, so each test disposes its dialogs at the end.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FileDialog;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Character > text: a line of chars given by hex codes and 1-based font numbers.
 */
class LinePreviewTest {

	GEBE_FontEditor editor;
	FontDataContainer fdata;
	LinePreviewDialog line;

	@BeforeEach
	void open() throws Exception {
		editor = Ui.editor();
		fdata = editor.fdata;
		Ui.newFont(editor, "8", "8", "one.exp");
		Ui.newFont(editor, "8", "8", "two.exp");
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "text"));
		// Read only after the menu click has returned on the event dispatch thread, since that
		// click stores the dialog in the font data.
		line = fdata.linePreview;
	}

	/**
	 * The two fields are told apart only by the start of their tooltips, so this breaks if either
	 * tooltip text changes.
	 */
	JTextField field(String tip) {
		return Ui.find(line, JTextField.class, f -> f.getToolTipText().startsWith(tip));
	}

	@Test
	void hexCodesAndFontNumbersRenderTheLine() throws Exception {
		fdata.fontList.get(0).getChar(0x41).set(0, 0, true);
		fdata.fontList.get(1).getChar(0x41).set(1, 1, true);
		FileTest.type(field("decimal"), "01 02");
		FileTest.type(field("in hex"), "41 41");
		// a margin of 10 pixels, then each char at its width of 8
		BufferedImage image = Ui.paint(fdata.lpCanvas, 60, 20);
		// Font 1's pixel (0,0) lands at 10+0; font 2's pixel (1,1) lands at 10+8+1 = 19, row 1.
		assertTrue(Ui.black(image, 10, 0));
		assertTrue(Ui.black(image, 19, 1));
		assertFalse(Ui.black(image, 18, 0));
		Ui.edt(() -> Ui.find(line, JCheckBox.class, c -> "2x".equals(c.getText())).doClick(0));
		image = Ui.paint(fdata.lpCanvas, 60, 20);
		// At 2x, pixel (0,0) covers x 10 to 11, and the second char starts at 10+16 = 26, so its
		// pixel (1,1) covers x 28 to 29, rows 2 to 3.
		assertTrue(Ui.black(image, 11, 1));
		assertTrue(Ui.black(image, 29, 3));
		assertFalse(Ui.black(image, 19, 1));
		Ui.edt(line::dispose);
	}

	@Test
	void aNewLineBlanksAllOfTheOldOne() throws Exception {
		// the old char lies past the current font's width and below its height
		Ui.newFont(editor, "8", "16", "tall.exp");
		fdata.currentFont = 0;
		fdata.fontList.get(2).getChar(0x41).set(7, 12, true);
		// only this image paints the canvas, so each draw blanks what the one before drew there
		Ui.edt(() -> line.outputPane.setViewportView(null));
		FileTest.type(field("decimal"), "03");
		FileTest.type(field("in hex"), "41");
		BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB);
		Ui.edt(() -> fdata.lpCanvas.paint(image.getGraphics()));
		// Font 3 is 16 high, so its pixel (7,12) is drawn at x 10+7 = 17, row 12; font 1, at only
		// 8 by 8, must still clear it.
		assertTrue(Ui.black(image, 17, 12));
		FileTest.type(field("decimal"), "01");
		Ui.edt(() -> fdata.lpCanvas.paint(image.getGraphics()));
		assertFalse(Ui.black(image, 17, 12));
		Ui.edt(line::dispose);
	}

	@Test
	void aShorterLineIsDrawnThoughFontNumbersAreLeftOver() throws Exception {
		FileTest.type(field("in hex"), "41 42");
		boolean[] repaint = new boolean[1];
		Ui.edt(() -> {
			RepaintManager manager = RepaintManager.currentManager(fdata.lpCanvas);
			manager.markCompletelyClean(fdata.lpCanvas);
			JTextField hex = field("in hex");
			hex.setText("41");
			// A key release, as typing sends it; the dirty region afterwards shows that the
			// shorter line was queued for a repaint.
			hex.dispatchEvent(new KeyEvent(hex, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
			repaint[0] = !manager.getDirtyRegion(fdata.lpCanvas).isEmpty();
		});
		assertTrue(repaint[0]);
		Ui.edt(line::dispose);
	}

	@Test
	void loadReadsALastTokenThatEndsTheFile() throws Exception {
		// some file dialogs keep the working directory whatever is set, so the file lies below it
		File file = new File("target", "line.esc");
		// The second token ends the file with no separator after it; both token forms must come
		// out as the hex codes 41 and 42, with fonts 02 and 01.
		Files.write(file.toPath(), "<ESC>P2<41h><ESC>P1<42>".getBytes());
		Ui.answer(FileDialog.class, d -> {
			d.setDirectory(new File("").getAbsolutePath() + File.separator);
			d.setFile(file.getPath());
		});
		Ui.edt(() -> Ui.button(line, "Load").doClick(0));
		assertEquals("41 42 ", field("in hex").getText());
		assertEquals("02 01 ", field("decimal").getText());
		Ui.edt(line::dispose);
	}

	@Test
	void textChosenAgainDrawsTheLineAtOnce() throws Exception {
		fdata.fontList.get(0).getChar(0x41).set(0, 0, true);
		FileTest.type(field("in hex"), "41");
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "text"));
		LinePreviewDialog again = fdata.linePreview;
		// Nothing is typed into the second dialog, so the pixel at x 10 proves it drew the
		// existing line as soon as it opened.
		assertTrue(Ui.black(Ui.paint(fdata.lpCanvas, 30, 10), 10, 0));
		Ui.edt(() -> {
			line.dispose();
			again.dispose();
		});
	}

	@Test
	void closingThePreviewDropsItsReferences() throws Exception {
		FileTest.type(field("in hex"), "41");
		Ui.edt(() -> line.dispatchEvent(new WindowEvent(line, WindowEvent.WINDOW_CLOSING)));
		assertNull(fdata.linePreview);
		assertNull(fdata.lpCanvas);
		assertEquals("-1", fdata.hexStack);
		assertFalse(line.isVisible());
	}
}
