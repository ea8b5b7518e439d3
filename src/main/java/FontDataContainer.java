import java.util.ArrayList;
import java.util.List;

/**
 * Data model of the font editor: the loaded fonts, the current font and char, and the settings
 * that the panel, the dialogs and the project file share.
 */
public class FontDataContainer {
	/** all loaded fonts */
	public List<GebeFont> fontList;
	/** index of the current font, -1 while no font is current */
	public int currentFont;
	/** index of the current char in the current font */
	public int currentChar;
	/** directory of the last loaded project, taken for relative font paths */
	public String projektDir = "";
	public FontEditorPanel mainwindow = null;
	public OverviewPanel over = null;
	public LinePreviewDialog linePreview = null;
	public LinePreviewCanvas lpCanvas = null;
	/**
	 * Text of the line preview's font and hex fields; "-1" means nothing is saved.
	 */
	public String fontStack;
	public String hexStack;
	/**
	 * Place and size of the line preview; -1 means unset.
	 */
	public int linePreviewX;
	public int linePreviewY;
	public int linePreviewW;
	public int linePreviewH;
	/** size of one point in the char view, in pixels */
	public int zoom;
	/** true sets points, false clears them */
	public boolean drawMode;
	private NewTTFDialog importTTFDialog = null;

	public FontDataContainer() {
		initializeFDC();
	}

	/**
	 * Back to the empty state: no fonts, no current font, nothing saved for the line preview.
	 */
	public void initializeFDC() {
		fontList = new ArrayList<GebeFont>();
		currentFont = -1;
		currentChar = 0;
		fontStack = "-1";
		hexStack = "-1";
		linePreviewX = -1;
		linePreviewY = -1;
		linePreviewW = -1;
		linePreviewH = -1;
		zoom = 10;
		drawMode = true;
	}

	/**
	 * get the current char of the current font
	 * @return the char, or a placeholder numbered -1 while no font is current
	 */
	public GebeChar getCurrentChar() {
		if (currentFont < 0 || currentFont >= fontList.size())
			return new GebeChar(-1, -1, -1, -1);
		return fontList.get(currentFont).getChar(currentChar);
	}

	public GebeFont getCurrentFont() {
		return fontList.get(currentFont);
	}

	/**
	 * get a loaded font by its file name
	 * @return the first font with that name, or null
	 */
	public GebeFont getFont(String filename) {
		for (GebeFont f : fontList)
			if (f.filename.equals(filename))
				return f;
		return null;
	}

	public boolean addChar(int font, GebeChar c) {
		return fontList.get(font).addChar(c);
	}

	public void setCurrentChar(int font, int charIndex) {
		currentFont = font;
		currentChar = charIndex;
	}

	/**
	 * width of one char cell of a font in pixels, the padded row width
	 */
	public int charWidth(int font) {
		return fontList.get(font).byteWidth * 8;
	}

	/**
	 * height of a font in pixels
	 */
	public int charHeight(int font) {
		return fontList.get(font).fontHeight;
	}

	public void setImportTTFDialog(NewTTFDialog dialog) {
		importTTFDialog = dialog;
	}
}
