/*
 * Checks the char and font rules that the editor tests build on: how a shift moves where points
 * are read and written, how mirrors use the padded row, where addChar places a char by its number,
 * and the layout of an .exp file written by writeFont.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the jobs rest on: shifting and mirroring a char, placing a char in a font, and the
 * fields of the .exp header.
 */
class GlyphRulesTest {

	@Test
	void shiftMovesTheReadPositionAndIsBakedIntoBytesAndCopies() {
		GebeChar c = new GebeChar(0, 8, 2, 1);
		c.set(0, 0, true);
		c.shiftRight();
		assertTrue(c.get(1, 0));
		assertFalse(c.get(0, 0));
		// After the shift the point reads at (1, 0), the second bit from the top of row byte 0, so
		// getBytes gives 0x40.
		assertEquals(0x40, c.getBytes()[0]);
		// a write goes through the shift too
		c.set(3, 1, true);
		// The write at (3, 1) went to (2, 1), so it reads there once the shift is reset.
		c.resetPosition();
		assertTrue(c.get(2, 1));
		c.shiftDown();
		// The copy keeps the downward shift: point (0, 0) reads at (0, 1).
		GebeChar copy = new GebeChar(c);
		assertTrue(copy.get(0, 1));
		assertFalse(copy.get(0, 0));
	}

	@Test
	void mirrorsWorkOnThePaddedGrid() {
		GebeChar c = new GebeChar(0, 5, 3, 1);
		c.set(0, 0, true);
		// Width 5 sits in one row byte of 8 points, so flipVertical sends column 0 to column 7,
		// not 4; flipHorizontal then sends row 0 of 3 to row 2.
		c.flipVertical();
		assertTrue(c.get(7, 0));
		c.flipHorizontal();
		assertTrue(c.get(7, 2));
		assertFalse(c.get(7, 0));
	}

	@Test
	void addCharPlacesByNumber() {
		GebeFont f = new GebeFont(3, 1, 8, 4);
		// Both calls are refused. Char number 1 goes in at index 1 and pushes the old char 1 to
		// index 2, and number 9 lands at the end, at index 4.
		assertFalse(f.addChar(new GebeChar(5, 8, 5, 1)));
		assertFalse(f.addChar(new GebeChar(2, 8, 4, 1)));
		GebeChar inserted = new GebeChar(1, 8, 4, 1);
		assertTrue(f.addChar(inserted));
		assertSame(inserted, f.getChar(1));
		assertEquals(1, f.getChar(2).getNr());
		GebeChar appended = new GebeChar(9, 8, 4, 1);
		assertTrue(f.addChar(appended));
		assertSame(appended, f.getChar(4));
		assertEquals(-1, f.getChar(5).getNr());
	}

	@Test
	void expHeaderHoldsRowBytesFootlineHeightCommentAndWidths(@TempDir File dir) throws Exception {
		GEBE_FontEditor editor = Ui.editor();
		Ui.newFont(editor, "12", "10", "h.exp");
		GebeFont f = editor.fdata.getCurrentFont();
		f.shiftFootline(-2);
		f.getChar(3).shiftOffset(-4);
		File file = new File(dir, "h.exp");
		f.fullPath = file.getPath();
		Ui.edt(() -> {
			editor.dia.comment.setText("0123456789012345678901234567890123456789");
			editor.writeFont(0);
		});
		byte[] data = Files.readAllBytes(file.toPath());
		// A 300-byte header comes first, then 256 chars of 2 row bytes by 10 rows. In the header,
		// the 31 comment bytes from byte 12 end at byte 42 with a NUL at 43, and one width byte
		// per char from byte 44 gives 44 + 256 = 300.
		assertEquals(300 + 256 * 2 * 10, data.length);
		assertEquals(2, data[2]);
		assertEquals(5, data[3]);
		assertEquals(10, data[4]);
		assertEquals(5, data[5]);
		// 31 bytes of the comment survive, then a NUL
		assertEquals("0123456789012345678901234567890", new String(data, 12, 31));
		assertEquals(0, data[43]);
		assertEquals(12, data[44]);
		// Char 3's width, 12 − 4 = 8, is at byte 44 + 3.
		assertEquals(8, data[47]);

		editor.readFont(file.getPath());
		GebeFont back = editor.fdata.fontList.get(1);
		assertEquals("0123456789012345678901234567890", back.comment);
		assertEquals(5, back.getFootline());
		assertEquals(8, back.getChar(3).getWidth());
		assertEquals(2, back.byteWidth);
	}
}
