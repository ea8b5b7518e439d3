import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JViewport;

/**
 * Overview of every char of one font, one screen pixel per point, in cells that wrap at the
 * panel's width. The main window shows its current font here, the import dialog its preview font.
 */
public class OverviewPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** space around each cell in pixels */
	private static final int GAP = 2;

	private FontDataContainer fdata = null;

	/** index of the font drawn; -1 draws nothing */
	private int currentFont = -1;

	private JScrollBar linkedVScrollBar = null;

	public OverviewPanel() {
		super();
	}

	/**
	 * Shows the container's current font.
	 */
	public OverviewPanel(FontDataContainer dc) {
		this();
		setFontDataContainer(dc);
		setCurrentFont(dc.currentFont);
	}

	public void setFontDataContainer(FontDataContainer dc) {
		fdata = dc;
		repaint();
	}

	public void setCurrentFont(int font) {
		currentFont = font;
		repaint();
	}

	/**
	 * Redraws after a char was changed.
	 */
	public void updateChar(int charIndex) {
		repaint();
	}

	/**
	 * The bar scrolls by one row of cells.
	 */
	public void setLinkedVScrollBar(JScrollBar bar) {
		linkedVScrollBar = bar;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (fdata == null || currentFont < 0 || currentFont >= fdata.fontList.size())
			return;
		GebeFont f = fdata.fontList.get(currentFont);
		int cellW = f.byteWidth * 8 + GAP;
		int cellH = f.fontHeight + GAP;
		int columns = Math.max(1, (getWidth() - GAP) / cellW);
		for (int i = 0; i < f.getSize(); i++) {
			GebeChar c = f.getChar(i);
			int left = GAP + (i % columns) * cellW;
			int top = GAP + (i / columns) * cellH;
			g.setColor(Color.WHITE);
			g.fillRect(left, top, c.getWidth(), c.getHeight());
			g.setColor(Color.BLACK);
			for (int y = 0; y < c.getHeight(); y++)
				for (int x = 0; x < c.getWidth(); x++)
					if (c.get(x, y))
						g.fillRect(left + x, top + y, 1, 1);
		}
		int rows = (f.getSize() + columns - 1) / columns;
		Dimension drawn = new Dimension(GAP + columns * cellW, GAP + rows * cellH);
		// Only a scroll pane needs the drawn size; the main window's layout keeps its own.
		if (getParent() instanceof JViewport && !drawn.equals(getPreferredSize())) {
			setPreferredSize(drawn);
			revalidate();
		}
		if (linkedVScrollBar != null)
			linkedVScrollBar.setUnitIncrement(cellH);
	}
}
