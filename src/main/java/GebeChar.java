import java.util.ArrayList;
import java.util.List;

/**
 * GebeChar Class
 * the representation of a single character
 *
 */
public class GebeChar
{
    /**
     * -1 is the value clear() restores, and the parametric constructor leaves it at -1.
     */
    public int importNumber = -1;
    /**
     * Row stride in bytes: every row holds byteWidth * 8 points, and columns past width are
     * padding.
     */
    private int byteWidth = 0;

    private int number;
    private final int width;
    private final int height;
    /**
     * shift-Variables for the coordinates
     */
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * additional offset from original width
     */
    private int deltaOffset = 0;
    /**
     * list of all points, starting from the upper-left, left-right!
     */
    private List<Boolean> pointList = new ArrayList<Boolean>();

    /**
     * create a new char by copy constructor
     * @param c the gc to copy from
     */
    public GebeChar(GebeChar c)
    {
        // The copy bakes in c's current shift, because points are read through c.get. Points
        // shifted out of c's grid become false, and the copy's own shift and offset start at zero.
        this.number = c.number;
        this.width = c.width;
        this.height = c.height;
        this.byteWidth = c.byteWidth;
        this.importNumber = c.importNumber;
        pointList.clear();
        for(int i = 0; i < getFullWidth() * height; i++)
            pointList.add(c.get(i));
    }

    /**
     * create a new char by parametric creation.
     * @param nr the number of the char
     * @param width the width of the char
     * @param height the height of the char
     * @param bytesWidth the width in bytes, to get the padding of the char
     */
    public GebeChar(int nr, int width, int height, int bytesWidth)
    {
        number = nr;
        this.width = width;
        this.height = height;
        this.byteWidth = bytesWidth;
        // One point per pixel of the padded grid: byteWidth 2 and height 10 give 16 * 10 = 160
        // points.
        for(int i = 0; i < getFullWidth() * height; i++)
            pointList.add(false);
    }

    /**
     * get the value of a point at a specific coordinate
     * @param x x-coord
     * @param y y-coord
     * @return point at given position
     */
    public boolean get(int x, int y)
    {
        // The lookup is moved by deltaX/deltaY. Anything that falls outside the padded grid reads
        // as false instead of throwing.
        if ((y + deltaY) < height && (y + deltaY) >= 0 && (x + deltaX) < getFullWidth() && (x + deltaX) >= 0)
            return pointList.get((y + deltaY) * getFullWidth() + x + deltaX);
        return false;
    }

    /**
     * get the value of the point at a specific index
     * @param index the index to look at
     * @return value at given index, in coordinates
     */
    public boolean get(int index)
    {
        // The index is in the unshifted padded grid: with full width 16, index 35 is x 3, y 2.
        int y = index / getFullWidth();
        int x = index % getFullWidth();
        return get(x, y);
    }

    /**
     * get the number of the char
     * @return number of char
     */
    public int getNr()
    {
        return number;
    }

    /**
     * calculate the padded width of the char in pixels (bytes * 8)
     * @return full width in pixels
     */
    public int getFullWidth()
    {
        return byteWidth * 8;
    }

    /**
     * get the offset-modified width of the char
     */
    public int getWidth()
    {
        return width + deltaOffset;
    }

    /**
     * get the height of the char
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * set the state of a point in coordinate values
     * @param x x-coord
     * @param y y-coord
     * @param v value to set
     */
    public void set(int x, int y, boolean v)
    {
        set(y * getFullWidth() + x, v);
    }

    /**
     * set the state of a point in indexed values
     * @param index the index of the point
     * @param v value to set
     */
    public void set(int index, boolean v)
    {
    	// The shift is applied as in get, but only the whole list's bounds are checked. Writes
    	// outside the list are dropped.
    	int newIndex = index + (deltaY * getFullWidth()) + deltaX;
        if(newIndex >= 0 && newIndex < pointList.size())
            pointList.set(newIndex, v);
    }

    /**
     * set the pixels of the char as byte-list, aligned to the desired width
     * @param data the byte data from the initializer
     */
    public void set(byte[] data)
    {
        // Raw bytes, MSB first, with no shift: bit 7 of data[0] is point 0. The << binds tighter
        // than &, so this tests bit i. Data longer than byteWidth * height bytes throws
        // IndexOutOfBoundsException.
        for (int j = 0; j < data.length; j++)
            for (int i = 7; i >= 0; i--)
                pointList.set(j * 8 + 7 - i, (data[j] & 1 << i) != 0);
    }

    /**
     * get the chargraphic as array of bytes
     * @return the coded byte-array
     */
    public byte[] getBytes()
    {
        // Inverse of set(byte[]), but read through get, so the current shift is baked in. The
        // result is byteWidth * height bytes. Points 0 and 7 set give a first byte of 0x81.
        byte[] out = new byte[pointList.size() / 8];
        for (int i = 0; i < pointList.size(); i++)
            if (get(i))
                out[i / 8] |= 1 << (7 - (i % 8));
        return out;
    }

    /**
     * shift char up
     */
    public void shiftUp()
    {
        shift(0, -1);
    }

    /**
     * shift char left
     */
    public void shiftLeft()
    {
        shift(-1, 0);
    }

    /**
     * shift char down
     */
    public void shiftDown()
    {
        shift(0, 1);
    }

    /**
     * shift char to the right
     */
    public void shiftRight()
    {
        shift(1, 0);
    }

    /**
     * shift char by the given amount
     * @param x the x to shift by
     * @param y the y to shift by
     */
    public void shift(int x, int y)
    {
        // The deltas move the read position, so they take the opposite sign. After shiftRight,
        // deltaX is -1 and get(1, y) returns stored column 0.
        deltaX -= x;
        deltaY -= y;
    }

    /**
     * reset char position
     */
    public void resetPosition()
    {
        deltaX = 0;
        deltaY = 0;
    }

    /**
     * reset offset
     */
    public void resetOffset()
    {
        deltaOffset = 0;
    }

    /**
     * shift offset by given value
     * @param v value to shift by
     */
    public void shiftOffset(int v)
    {
        // Keeps the visible width in 1..getFullWidth() and ignores a step outside it. With width 5
        // and byteWidth 1, the offset stays in -4..3.
        if(width + deltaOffset + v > 0 && width + deltaOffset + v <= getFullWidth())
            deltaOffset += v;
    }

    /**
     * set offset to given value
     * @param off the offset
     */
    public void setOffset(int off)
    {
        if(width + off > 0 && width + off <= getFullWidth())
            deltaOffset = off;
    }

    /**
     * return offset
     * @return the offset
     */
    public int getOffset()
    {
        return deltaOffset;
    }

    /**
     * completely clear char
     */
    public void clear()
    {
        // The char number is kept, and everything else returns to its freshly built state.
        importNumber = -1;
        for(int i = 0; i < pointList.size(); i++)
            pointList.set(i, false);
        resetOffset();
        resetPosition();
    }

    /**
     * set number of char
     * @param i new number
     */
    public void setNr(int i)
    {
        number = i;
    }

    /**
     * flip a char horizontal (mirror on x-axis)
     */
    public void flipHorizontal()
    {
            // Works on the stored points and ignores the shift: row y takes row height - 1 - y.
            List<Boolean> newList = new ArrayList<Boolean>(pointList.size());
            int w = getFullWidth();
            for(int y = 0; y < height; y++)
                for(int x = 0; x < w; x++)
                {
                    int readIndex = ((height - y - 1) * w) + x;
                    newList.add(pointList.get(readIndex));
                }
            pointList = newList;
    }

    /**
     * flip a char vertical (mirror on vertical axis)
     */
    public void flipVertical()
    {
            List<Boolean> newList = new ArrayList<Boolean>(pointList.size());
            int w = getFullWidth();
            for(int y = 0; y < height; y++)
                for(int x = 0; x < w; x++)
                {
                    // Each row is reversed across the full padded width, not getWidth(). With
                    // byteWidth 1, column 0 moves to column 7.
                    int readIndex = ((y * w) + (w - x)) - 1;
                    newList.add(pointList.get(readIndex));
                }
            pointList = newList;
    }
}
