import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;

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
		GEBE_FontEditor.main(new String[0]);
		JFrame[] frame = new JFrame[1];
		Ui.edt(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && "GeBE FontEditor".equals(f.getTitle()))
					frame[0] = (JFrame) f;
		});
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
		Ui.newFont(editor, "10", "12", "mine.exp");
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
		assertTrue(Ui.black(image, 3, 3));
		assertFalse(Ui.black(image, 2, 2));
		assertTrue(Ui.black(image, 12, 2));
		assertTrue(Ui.black(image, 2, 12));
		assertFalse(Ui.black(image, 92, 2));
	}
}
