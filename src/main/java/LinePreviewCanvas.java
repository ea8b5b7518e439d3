/*
 * Draws one line of glyphs taken from several fonts: each entry of the hex list is a character
 * number, and the entry at the same position in the second list is a 1-based index into the
 * container's font list. paint calls drawFont, which blanks what the previous draw covered, paints
 * set points as size-by-size squares from x = 10, and records the extent in maxX and maxY for the
 * preferred size and for the PNG export started by a double click.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Canvas for the line preview.
 */
public class LinePreviewCanvas extends JPanel implements MouseListener, MouseMotionListener
{
	private static final long serialVersionUID = 1L;
	private FontDataContainer data = null;
	private List<Integer> hexList = null;
	private List<Integer> dezList = null;
	/**
	 * Width and height of the area drawn last time, blanked before the next draw so a shorter line
	 * leaves nothing behind.
	 */
	int lastW = 0, lastH = 0;
        int maxX, maxY;
        /**
         * Pixel scale: each glyph point becomes a size-by-size square, so 2 doubles the line.
         */
        int size = 1;
	private int startY;

	LinePreviewCanvas(FontDataContainer dc)
	{
		setData(dc);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

        /**
         * Sets the scale and redraws; paint then updates the preferred size to match.
         */
        public void setSize(int s)
        {
            this.size = s;
            repaint();
        }
	public void drawLine(List<Integer> charList, List<Integer> fontList)
	{
		setHexlist(charList);
		setDezlist(fontList);
		// The lists are stored either way, but a repaint comes only when every hex value has a
		// font number. Extra font numbers are not drawn.
		if (charList.size() <= fontList.size())
                repaint();
	}

	private void drawFont(Graphics g)
	{
		int startX = 10;
		startY = 0;
		GebeChar fc = null;
		g.setColor(Color.WHITE);
		if (getHexlist() != null && getData().currentFont > -1)
		{
			// The blanking height and maxY use the current font's row count, e.g. 16 rows at size
			// 2 give 32 pixels.
			int height = getData().charHeight(getData().currentFont) * size;
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, lastW, lastH);
			lastH = height;
			g.setColor(Color.BLACK);
			for (int i = 0; i < getHexlist().size(); i++)
			{
				// Font numbers are 1-based; 0, negatives and numbers past the last font skip the
				// entry without moving startX.
				if (getDezlist().get(i) <= getData().fontList.size()
						&& getDezlist().get(i) > 0)
				{
					fc = getData().fontList.get(getDezlist().get(i) - 1).getChar(getHexlist().get(i));
					for (int y = 0; y < fc.getHeight(); y++)
						for (int x = 0; x < fc.getWidth(); x++)
							if (fc.get(x, y))
								g.fillRect(startX + x * size, startY + y * size, size, size);
					// Example at size 2: glyphs of width 8 and 6 move startX from 10 to 26 and
					// then to 38, which becomes maxX.
					startX += fc.getWidth() * size;
					// A taller font's char reaches below the current font's height.
					lastH = Math.max(lastH, fc.getHeight() * size);
				}
			}
			maxX = startX;
			maxY = height;
			// The next draw blanks from x = 0 to the end of the last char, whatever its font.
			lastW = maxX;
		}
	}

	@Override
	public void update(Graphics g)
	{
		// Goes straight to paint; drawFont does its own blanking of the previous area.
		paint(g);
	}

	public void paint(Graphics g)
	{
	       if (getHexlist() != null && getData().currentFont > -1)
	        {
			drawFont(g);
	        	setPreferredSize(new Dimension(maxX, maxY));
	        }
	}

	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
		{
			// A throwaway Frame parents the save dialog; setVisible blocks until a file is picked
			// or the dialog is cancelled, and then the Frame is disposed.
			Frame frame = new Frame();
			FileDialog fc = new FileDialog(frame, "Bild speichern", FileDialog.SAVE);
			String filename = getData().linePreview.getTitle() + ".png";
			fc.setFile(filename);
			fc.setVisible(true);
			frame.dispose();
			if (fc.getFile() != null)
			{
				// maxX already holds the 10-pixel left margin, and 20 more pixels widen the right
				// side. drawFont also updates lastW, lastH, maxX and maxY while drawing into the
				// image.
				BufferedImage im = new BufferedImage(maxX + 20, maxY, BufferedImage.TYPE_INT_RGB);
				Graphics g = im.createGraphics();
				// A new image is black, so all of it is blanked, margins included.
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, im.getWidth(), im.getHeight());
				drawFont(g);
				g.dispose();
				try
				{
					File file = new File(fc.getDirectory() + fc.getFile());
					ImageIO.write(im, "png", file);
				}
				catch (IOException ex)
				{
					JOptionPane.showMessageDialog(this, ex.getMessage(), "Bild speichern", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

        @Override
        public void mouseDragged(MouseEvent e)
        {
        }

	public FontDataContainer getData()
	{
		return data;
	}

	public void setData(FontDataContainer data)
	{
		this.data = data;
	}

	public List<Integer> getHexlist()
	{
		return hexList;
	}

	public void setHexlist(List<Integer> hexlist)
	{
		this.hexList = hexlist;
	}

	public List<Integer> getDezlist()
	{
		return dezList;
	}

	public void setDezlist(List<Integer> dezlist)
	{
		this.dezList = dezlist;
	}
}
