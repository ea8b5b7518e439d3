/*
 * Drives the editor through its menus, buttons, mouse events and font list, and checks the results
 * in the FontDataContainer reached through editor.fdata. Each test gets its editor from Ui.editor
 * before it runs. UI actions run inside Ui.edt, and the assertions follow once that call returns.
 * A menu item that opens a modal dialog is preceded by Ui.answer, whose handler gets that dialog
 * and fills in or clicks its controls.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The editor's window, its menus and the char view, driven through the panel.
 */
class EditorTest {

	GEBE_FontEditor editor;
	FontDataContainer fdata;

	@BeforeEach
	void start() throws Exception {
		editor = Ui.editor();
		fdata = editor.fdata;
	}

	@Test
	void mainOpensTheEditorWindow() throws Exception {
		// main returns no handle, so the window is looked up among all frames by its title.
		GEBE_FontEditor.main(new String[0]);
		JFrame[] frame = new JFrame[1];
		Ui.edt(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && "GeBE FontEditor".equals(f.getTitle()))
					frame[0] = (JFrame) f;
		});
		// The window is disposed in finally, so a failed check does not leave it open.
		try {
			JMenuBar bar = Ui.find(frame[0], JMenuBar.class, b -> true);
			assertEquals("File", bar.getMenu(0).getText());
			assertEquals("Font", bar.getMenu(1).getText());
			assertEquals("Character", bar.getMenu(2).getText());
			assertEquals("about GeBE FontEditor 1.1.5", bar.getMenu(3).getItem(1).getText());
			assertNotNull(Ui.find(frame[0], Font2Canvas.class, c -> true));
			assertNotNull(Ui.find(frame[0], JList.class, c -> true));
			assertNotNull(Ui.find(frame[0], OverviewPanel.class, c -> true));
		} finally {
			Ui.edt(frame[0]::dispose);
		}
	}

	@Test
	void newFontTakesSizeAndName() throws Exception {
		// A width of 10 needs two row bytes of 8 points each, so byteWidth is 2 while each char
		// keeps its width of 10.
		Ui.newFont(editor, "10", "12", "mine.exp");
		// With an empty name field, the second font gets the generated name checked below.
		Ui.newFont(editor, "8", "8", "");
		GebeFont mine = fdata.fontList.get(0);
		assertEquals("mine.exp", mine.filename);
		assertEquals(256, mine.getSize());
		assertEquals(2, mine.byteWidth);
		assertEquals(10, mine.getChar(255).getWidth());
		assertEquals(12, mine.fontHeight);
		assertFalse(mine.getChar(3).get(0, 0));
		assertEquals("New 2.exp", fdata.fontList.get(1).filename);
		assertEquals(1, fdata.currentFont);
	}

	@Test
	void newFontCancelledAddsNothing() throws Exception {
		// Cancel hides NewFontDialog without setting isOk, so the menu item must add nothing.
		Ui.answer(NewFontDialog.class, d -> Ui.button(d, "Cancel").doClick(0));
		Ui.edt(() -> Ui.menu(editor.dia, "Font", "new"));
		assertTrue(fdata.fontList.isEmpty());
	}

	@Test
	void overviewDrawsEveryCharWrappingAtItsWidth() throws Exception {
		Ui.newFont(editor, "8", "8", "o.exp");
		GebeFont f = fdata.fontList.get(0);
		f.getChar(0).set(1, 1, true);
		f.getChar(1).set(0, 0, true);
		// cells of 8 + 2 pixels: 9 fit into 100, so char 9 starts the second row
		f.getChar(9).set(0, 0, true);
		BufferedImage image = Ui.paint(editor.dia.getOverviewPanel(), 100, 100);
		// Char 0's cell starts at GAP = 2, so its point (1, 1) is pixel (3, 3), and pixel (2, 2)
		// is its blank point (0, 0).
		assertTrue(Ui.black(image, 3, 3));
		assertFalse(Ui.black(image, 2, 2));
		// Char 1 starts one 10-pixel cell further right, at x = 12.
		assertTrue(Ui.black(image, 12, 2));
		// Char 9 falls in row 9 / 9 = 1, column 0, so its point (0, 0) is pixel (2, 12).
		assertTrue(Ui.black(image, 2, 12));
		// A tenth column would start at 2 + 9 × 10 = 92; that pixel stays white because char 9
		// wrapped to the next row.
		assertFalse(Ui.black(image, 92, 2));
	}

	@Test
	void fontMenuCopiesResetsAndRemoves() throws Exception {
		Ui.newFont(editor, "8", "8", "a.exp");
		Ui.newFont(editor, "8", "8", "b.exp");
		GebeFont a = fdata.fontList.get(0);
		GebeFont b = fdata.fontList.get(1);
		a.getChar(65).set(1, 1, true);
		a.getChar(66).set(2, 2, true);
		// Chars 65 to 66 of a go to b from position 10 on, so 65 lands on 10 and 66 on 11, while
		// b's own char 65 stays blank.
		Ui.answer(CopyFontDialog.class, d -> {
			d.vonFont.setSelectedItem("a.exp");
			d.nachFont.setSelectedItem("b.exp");
			d.startPos.setText("65");
			d.endPos.setText("66");
			d.targetPos.setText("10");
			Ui.button(d, "OK").doClick(0);
		});
		Ui.edt(() -> Ui.menu(editor.dia, "Font", "copy"));
		assertTrue(b.getChar(10).get(1, 1));
		assertTrue(b.getChar(11).get(2, 2));
		assertFalse(b.getChar(65).get(1, 1));

		// The baseline ^ button raises the current font's footline from 6 to 5, and Font > reset
		// brings back 6.
		Ui.edt(() -> Ui.button(editor.dia, "baseline", "^").doClick(0));
		assertEquals(5, b.getFootline());
		Ui.edt(() -> Ui.menu(editor.dia, "Font", "reset"));
		assertEquals(6, b.getFootline());

		// remove drops the current font b; a stays at index 0 and becomes current.
		Ui.edt(() -> Ui.menu(editor.dia, "Font", "remove"));
		assertEquals(1, fdata.fontList.size());
		assertSame(a, fdata.fontList.get(0));
		assertEquals(0, fdata.currentFont);
	}

	@Test
	void characterMenuEditsTheCurrentChar() throws Exception {
		Ui.newFont(editor, "8", "8", "c.exp");
		GebeFont f = fdata.getCurrentFont();
		f.getChar(0).set(1, 2, true);
		// nothing copied yet: insert leaves the char as it is
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "insert"));
		assertTrue(f.getChar(0).get(1, 2));
		// Char 0, which has point (1, 2), is copied and then inserted into chars 5 and 6.
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "copy"));
		fdata.currentChar = 5;
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "insert"));
		fdata.currentChar = 6;
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "insert"));
		assertTrue(f.getChar(6).get(1, 2));
		// each inserted copy has its own points
		f.getChar(5).set(7, 7, true);
		assertFalse(f.getChar(6).get(7, 7));

		fdata.currentChar = 0;
		GebeChar c = f.getChar(0);
		// mirror vertically turns row 2 into row 7 − 2 = 5 in the 8-row char.
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "mirror vertically"));
		assertTrue(c.get(1, 5));
		// mirror horizontally turns column 1 into column 7 − 1 = 6.
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "mirror horizontally"));
		assertTrue(c.get(6, 5));
		// Character > reset undoes both the shift and the offset of −3: the point reads at (6, 5)
		// again and the width is back to 8.
		c.shiftRight();
		c.shiftOffset(-3);
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "reset"));
		assertTrue(c.get(6, 5));
		assertEquals(8, c.getWidth());
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "remove"));
		assertFalse(c.get(6, 5));

		// new appends a 257th char, makes it current and gives it a width of 2.
		Ui.edt(() -> Ui.menu(editor.dia, "Character", "new"));
		assertEquals(257, f.getSize());
		assertEquals(256, fdata.currentChar);
		assertEquals(2, fdata.getCurrentChar().getWidth());
	}

	@Test
	void withNoFontTheCharacterItemsAndButtonsDoNothing() throws Exception {
		Ui.edt(() -> {
			for (String item : new String[] { "new", "remove", "copy", "insert", "mirror vertically",
					"mirror horizontally" })
				Ui.menu(editor.dia, "Character", item);
			Ui.button(editor.dia, "character", ">").doClick(0);
			Ui.button(editor.dia, "positon", "^").doClick(0);
		});
		assertTrue(fdata.fontList.isEmpty());
		assertEquals(0, fdata.currentChar);
	}

	@Test
	void mouseDrawsOnTheCharView() throws Exception {
		Ui.newFont(editor, "8", "8", "d.exp");
		Font2Canvas canvas = Ui.find(editor.dia, Font2Canvas.class, c -> true);
		GebeChar c = fdata.getCurrentChar();
		// zoom 10: point (x, y) covers the pixels from 10 x to 10 x + 9, likewise for y
		Ui.paint(canvas, 100, 100);
		// The slots follow the order of the calls, except slot 8, which records the right-button
		// drag between slots 2 and 3.
		boolean[] seen = new boolean[9];
		Ui.edt(() -> {
			// At zoom 10, pixel (15, 25) is point (1, 2); the left button sets it and the right
			// button clears it.
			Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 15, 25, 0, MouseEvent.BUTTON1);
			seen[0] = c.get(1, 2);
			Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 15, 25, 0, MouseEvent.BUTTON3);
			seen[1] = c.get(1, 2);
			// A drag with the left button held sets point (4, 4); a drag with the right button
			// held clears it, and so does Alt with a left click.
			Ui.mouse(canvas, MouseEvent.MOUSE_DRAGGED, 45, 45, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
			seen[2] = c.get(4, 4);
			// a drag names no button, only the ones held down
			Ui.mouse(canvas, MouseEvent.MOUSE_DRAGGED, 45, 45, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.NOBUTTON);
			seen[8] = c.get(4, 4);
			Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 45, 45, InputEvent.ALT_DOWN_MASK, MouseEvent.BUTTON1);
			seen[3] = c.get(4, 4);
			// After the pencil button, Shift or Ctrl with a left click sets point (5, 5), while a
			// plain left click clears it.
			Ui.button(editor.dia, "pencil", null).doClick(0);
			Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 55, 55, InputEvent.SHIFT_DOWN_MASK, MouseEvent.BUTTON1);
			seen[4] = c.get(5, 5);
			Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 55, 55, 0, MouseEvent.BUTTON1);
			seen[5] = c.get(5, 5);
			Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 55, 55, InputEvent.CTRL_DOWN_MASK, MouseEvent.BUTTON1);
			seen[6] = c.get(5, 5);
			Ui.find(editor.dia, JSlider.class, s -> "Zoom".equals(s.getToolTipText())).setValue(20);
		});
		// At zoom 20, pixel (65, 25) is point (65 / 20, 25 / 20) = (3, 1).
		Ui.paint(canvas, 200, 200);
		Ui.edt(() -> Ui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 65, 25, InputEvent.CTRL_DOWN_MASK, MouseEvent.BUTTON1));
		seen[7] = c.get(3, 1);
		assertEquals("[true, false, true, false, true, false, true, true, false]", Arrays.toString(seen));
	}

	@Test
	void buttonsStepShiftAndAdjust() throws Exception {
		Ui.newFont(editor, "8", "8", "s.exp");
		GebeFont f = fdata.getCurrentFont();
		f.getChar(1).set(0, 0, true);
		Ui.edt(() -> {
			// < at char 0 stays at 0, so the following > reaches char 1.
			Ui.button(editor.dia, "character", "<").doClick(0);
			Ui.button(editor.dia, "character", ">").doClick(0);
		});
		assertEquals(1, fdata.currentChar);
		Ui.edt(() -> {
			// The position buttons > and v move the point at (0, 0) to (1, 1).
			Ui.button(editor.dia, "positon", ">").doClick(0);
			Ui.button(editor.dia, "positon", "v").doClick(0);
		});
		assertTrue(f.getChar(1).get(1, 1));
		assertFalse(f.getChar(1).get(0, 0));
		Ui.edt(() -> {
			// At width 8, offset > keeps the width at 8, and two presses of baseline v end at a
			// footline of 7; offset < then lowers the width to 7.
			Ui.button(editor.dia, "offset", ">").doClick(0);
			Ui.button(editor.dia, "baseline", "v").doClick(0);
			Ui.button(editor.dia, "baseline", "v").doClick(0);
		});
		// the width stays inside the 8 points of a row, the footline inside the 8 rows
		assertEquals(8, f.getChar(1).getWidth());
		assertEquals(7, f.getFootline());
		Ui.edt(() -> Ui.button(editor.dia, "offset", "<").doClick(0));
		assertEquals(7, f.getChar(1).getWidth());
		fdata.currentChar = 255;
		Ui.edt(() -> Ui.button(editor.dia, "character", ">").doClick(0));
		assertEquals(255, fdata.currentChar);
	}

	@Test
	void fontListSwitchesTheCurrentFont() throws Exception {
		Ui.newFont(editor, "8", "8", "a.exp");
		Ui.newFont(editor, "8", "8", "b.exp");
		JList<?> list = Ui.find(editor.dia, JList.class, l -> true);
		// Picking a list entry makes that font current and updates the name field.
		Ui.edt(() -> list.setSelectedIndex(0));
		assertEquals(0, fdata.currentFont);
		assertNotNull(Ui.find(editor.dia, JTextField.class, t -> "font name: a.exp".equals(t.getText())));
	}
}
