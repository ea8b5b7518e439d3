import java.util.ArrayList;
import java.util.List;

/**
 * Monochrome glyph bitmap. Rows are padded to a multiple of 8 pixels, so each row packs into whole
 * bytes.
 */
public class FontChar {
	public int importNumber = -1;

	private int number;

	private final int width;

	private final int height;

	private int deltaX = 0;

	private int deltaY = 0;

	private int deltaOffset = 0;

	// die Liste mit den Pixeln. Format ist y*Vollbreite+x
	private List<Boolean> pointList = new ArrayList<>();

	/**
	 * Pixels are copied through get(i), so the other's current shift is built into the copy. The
	 * copy's own shift and offset start at zero.
	 */
	public FontChar(final FontChar other) {
		this.number = other.number;
		this.width = other.width;
		this.height = other.height;
		this.importNumber = other.importNumber;
		this.pointList.clear();

		for (int i = 0; i < this.getFullWidth() * this.height; i++)
			this.pointList.add(other.get(i));
	}

	public FontChar(int nr, int width, int height) {
		this.number = nr;
		this.width = width;
		this.height = height;

		for (int i = 0; i < this.getFullWidth() * height; i++)
			this.pointList.add(false);
	}

	/**
	 * get pixel value at x/y
	 *
	 * @param x
	 * @param y
	 */
	public boolean get(int x, int y) {
		// Reads through the shift; any position that falls outside the stored bitmap reads as
		// false.
		if (y + this.deltaY < this.height && y + this.deltaY >= 0 && x + this.deltaX < this.getFullWidth() && x + this.deltaX >= 0)
			return this.pointList.get((y + this.deltaY) * this.getFullWidth() + x + this.deltaX);
		return false;
	}

	/**
	 * get pixel value at index position
	 * 
	 * @param index
	 *            positon
	 **/
	public boolean get(int index) {
		int y = index / this.getFullWidth();
		int x = index % this.getFullWidth();
		return this.get(x, y);
	}

	/**
	 * figure number. Can be -1 (none)
	 * 
	 * @return Figur number
	 */
	public int getNr() {
		return this.number;
	}

	/**
	 * Width off the figure in pixel
	 */
	public int getWidth() {
		return this.width + deltaOffset;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * set pixel value at x/y
	 *
	 * @param x
	 * @param y
	 * @param v
	 */
	public void set(int x, int y, boolean v) {
		this.set(y * this.getFullWidth() + x, v);
	}

	/**
	 * set pixel value at index position
	 *
	 * @param index
	 * @param v
	 */
	public void set(int index, boolean v) {
		// The shift is applied as one linear offset, so a horizontal shift past a row edge writes
		// into the neighbouring row. Writes outside the list are silently dropped.
		index += this.deltaY * this.getFullWidth() + this.deltaX;
		if (index >= 0)
			if (index < this.pointList.size())
				this.pointList.set(index, v);
	}

	/**
	 * get font char from byte array
	 *
	 * @param data
	 */
	public void set(byte[] data) {
		// Most significant bit first, meaning the leftmost pixel. No shift is applied. Width 10
		// and height 12 expect 24 bytes; more bytes than that overrun the list and throw.
		for (int j = 0; j < data.length; j++) {
			for (int i = 7; i >= 0; i--) {
				this.pointList.set(j * 8 + (7 - i), (data[j] & (1 << i)) != 0);
			}
		}
	}

	/**
	 * get width, rounded up to a multiple of 8
	 */
	public int getFullWidth() {
		// For example, 10 becomes 16, 8 stays 8, and 0 stays 0.
		int v = this.width;
		int m = this.width % 8;
		if (this.width % 8 > 0)
			v = this.width - m + 8;
		return v;
	}

	/**
	 * get bytes from font char
	 */
	public byte[] getBytes() {
		// The size divides evenly because full width is a multiple of 8. Pixels are read through
		// get, so the current shift is included.
		byte out[] = new byte[this.pointList.size() / 8];

		for (int i = 0; i < this.pointList.size(); i++)
			if (this.get(i))
				out[i / 8] |= 1 << (7 - (i % 8));
		return out;
	}

	/**
	 * The values are stored negated, so shift(1, 0) makes get(x) read x minus 1, which moves the
	 * image one pixel right.
	 */
	public void shift(int x, int y) {
		this.deltaX -= x;
		this.deltaY -= y;
	}

	public void resetPosition() {
		deltaX = 0;
		deltaY = 0;
	}

	public void resetOffset() {
		deltaOffset = 0;
	}

	/**
	 * This keeps width plus offset between 1 and full width; a delta that would leave that range
	 * is ignored.
	 */
	public void shiftOffset(int delta) {
		if (this.width + deltaOffset + delta > 0)
			if (this.width + this.deltaOffset + delta <= this.getFullWidth())
				deltaOffset += delta;
	}

	public void setOffset(int off) {
		if (this.width + off > 0)
			if (this.width + off <= this.getFullWidth())
				deltaOffset = off;
	}

	public int getOffset() {
		return deltaOffset;
	}

	/**
	 * The character number is kept; everything else returns to its initial state.
	 */
	public void clear() {
		this.importNumber = -1;
		for (int i = 0; i < this.pointList.size(); i++) {
			this.pointList.set(i, false);
		}
		this.resetOffset();
		this.resetPosition();
	}

	public void setNr(int i) {
		number = i;
	}

	/**
	 * flips this character image horizontally
	 */
	public void flipHorizontal() {
        // Reverses the row order, so the top row becomes the bottom row. It works on the raw list
        // and ignores the shift.
        List<Boolean> newList = new ArrayList<Boolean>(this.pointList.size());
        int w = this.getFullWidth();

        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < w; x++) {
                int readIndex = (this.height - y - 1) * w + x;
                newList.add(this.pointList.get(readIndex));
            }
        }
        this.pointList = newList;
    }

	/**
	 * flips this character image vertically
	 */
	public void flipVertical() {
		// Mirrors each row across the full padded width, so padding moves to the left. For width
		// 10, column 0 becomes column 15.
		List<Boolean> newList = new ArrayList<Boolean>(this.pointList.size());
		int w = this.getFullWidth();

		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < w; x++) {
				int readIndex = (y) * w + (w - x - 1);
				newList.add(this.pointList.get(readIndex));
			}
		}
		this.pointList = newList;
	}
}
