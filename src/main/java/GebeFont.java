import java.util.ArrayList;
import java.util.List;

/**
 * GebeFont Class
 * container for a complete font
 * lists all the glyphs and adds meta-data
 *
 */
public class GebeFont
{
    String author;
    /**
     * Shared row width in bytes, which the constructor passes to every char.
     */
    public int byteWidth;
    private final List<GebeChar> charList = new ArrayList<GebeChar>();
    public String charSetName = "";
    String comment;
    /**
     * variables for the position of the footline, in per-font-shift
     */
    private int deltaFootline;
    String filename;
    public int fontHeight;
    /**
     * position of the footline, starting from the top, at this height the characters stand
     */
    private int footline;
    String fullPath = "";
    public String ttfName = "";

    @Override
    public String toString()
    {
        // A font prints as its ttfName, which is empty unless set.
        return ttfName;
    }


    /**
     * construct a new font
     * @param numberOfChars the number of characters
     * @param byteWidth the width in bytes for all the chars
     * @param width the width of a char
     * @param height the height of a char
     */
    public GebeFont(int numberOfChars, int byteWidth, int width, int height)
    {
        this.byteWidth = byteWidth;
        fontHeight = height;
        // Integer division: height 16 gives 12, and height 10 gives 7.
        footline = (3 * height) / 4; // font-footline is at 75% of the font
        // A char cannot be wider than its padded row, so width is clamped to byteWidth * 8.
        if(width > byteWidth * 8)
            width = byteWidth * 8;
        for (int i = 0; i < numberOfChars; i++)
        {
        	GebeChar fc = new GebeChar(i, width, height, byteWidth);
        	addChar(fc);
        }
    }

    /**
     * add character to font, in right list-position
     * @param c the char to add
     * @return true, if the character was added
     */
    public boolean addChar(GebeChar c)
    {
        // Chars of another height are refused with false.
        if (c.getHeight() == fontHeight)
        {
            // A number at or past the end is appended, so list position equals number only while
            // the numbers are contiguous.
            if (c.getNr() >= charList.size())
                return charList.add(c);
            else
            {
                // Otherwise the char goes to list position c.getNr(), but only if some stored char
                // has a larger number. Later chars move up one place without being renumbered. If
                // none is larger, nothing is added.
                for (int i = 0; i < charList.size(); i++)
                    if (charList.get(i).getNr() > c.getNr())
                    {
                        charList.add(c.getNr(), c);
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * change (replace) a character on position index with char c
     * @param index i-th char to be changed
     * @param c char to replace
     */
    public void changeOnPos(int index, GebeChar c)
    {
        charList.set(index, c);
    }

    /**
     * change (replace) the character at the position given by its number
     * @param c char to replace
     */
    public void change(GebeChar c)
    {
        // The number is used as the list index, so it must be below getSize() or set throws.
        charList.set(c.getNr(), c);
    }

    /**
     * get single char from font
     * @param index get i-th char in font (org char index)
     */
    public GebeChar getChar(int index)
    {
        // Only indexes past the end get the placeholder. Its width and height of -1 make loops
        // over its pixels run zero times.
        if (index < charList.size())
            return charList.get(index);
        return new GebeChar(-1, -1, -1, -1);
    }

    /**
     * get the position of the footline of the font, including the shift
     * @return footline
     */
    public int getFootline()
    {
        return footline + deltaFootline;
    }

    /**
     * get the number of characters in font
     * @return number of chars
     */
    public int getSize()
    {
        return charList.size();
    }

    /**
     * remove a character from list
     * @param i index of char to remove
     */
    public void removeChar(int i)
    {
        charList.remove(i);
    }

    /**
     * reset shifting
     */
    public void reset()
    {
        deltaFootline = 0;
    }

    public void setFilename(String filename)
    {
        // Keeps the text after the last "/" or "\": both "dir/a.fnt" and "dir\a.fnt" give "a.fnt".
        String[] sp = filename.split("\\\\|/");
        this.filename = sp[sp.length - 1];
    }

    /**
     * set the footline to given position
     * @param v new footline position
     */
    public void setFootline(int v)
    {
        // An explicit position discards any pending shift.
        deltaFootline = 0;
        footline = v;
    }

    /**
     * shift footline
     * @param v shift
     */
    public void shiftFootline(int v)
    {
        // The shifted footline stays in 0..fontHeight - 1, and a step outside that range is
        // ignored.
        if (footline + deltaFootline + v >= 0 && footline + deltaFootline + v < fontHeight)
            deltaFootline += v;
    }
}
