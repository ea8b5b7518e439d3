/*
 * Zoomed pixel editor for the current character. Each paint rebuilds one square polygon per pixel,
 * fills set pixels black and unset ones inside the character width white, and draws the current
 * font's foot line in red. Mouse clicks and drags hit-test those same polygons to set or clear a
 * pixel. They then refresh the overview and line preview held in the shared data container, when
 * those are present. Because hit-testing uses the list from the last paint, a zoom or character
 * change reaches the mouse only after a repaint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Font2Canvas extends JPanel implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;

	private FontDataContainer fdata = null;

	private List<Polygon> polygonList = new ArrayList<Polygon>();

	/**
	 * Pixel extent of the last built grid, full width times zoom by height times zoom; with full
	 * width 8, height 10 and zoom 4 it becomes 32 by 40.
	 */
	int maxX = 0, maxY = 0;

	public Font2Canvas(FontDataContainer dc) {
		this.setFdata(dc);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.setDoubleBuffered(false);
	}

	/**
	 * Square i in the polygon list matches GebeChar index i, laid out as y times full width plus
	 * x, so c.set(i, ...) changes exactly the square that was hit.
	 */
	private void setPoint(final MouseEvent e) {
		int x = e.getPoint().x, y = e.getPoint().y;
		GebeChar c = this.getFdata().getCurrentChar();
		if (c.getNr() > -1) {
			for (int i = 0; i < this.getPolygonList().size(); i++) {
				if (this.getPolygonList().get(i).contains(x, y)) {
					// The base mode comes from the container. The right button or Ctrl inverts it,
					// then Alt forces clearing and Shift forces setting, so Shift wins when both
					// are held.
					boolean drawMode = this.getFdata().drawMode;
					if (SwingUtilities.isRightMouseButton(e) || e.isControlDown())
						drawMode = !drawMode;
					if (e.isAltDown() || e.isAltGraphDown())
						drawMode = false;
					if (e.isShiftDown())
						drawMode = true;
					c.set(i, drawMode);
					this.repaint();
					return;
				}
			}
		}
	}

	private void drawFont() {
		this.getPolygonList().clear();
		// Nothing is built when no character is selected, which leaves the list empty and maxX and
		// maxY at their previous values.
		if (this.getFdata().currentChar > -1) {
			GebeChar fc = this.getFdata().getCurrentChar();

			maxX = maxY = 0;
			for (int y = 0; y < fc.getHeight(); y++) {
				// y is the outer loop and x the inner, so a square's index is y times full width
				// plus x; at zoom 4, pixel x 2, y 1 spans 8 to 12 horizontally and 4 to 8
				// vertically.
				for (int x = 0; x < fc.getFullWidth(); x++) {
					Polygon poly = new Polygon();
					poly.addPoint(x * this.getFdata().zoom, y * this.getFdata().zoom);
					poly.addPoint(x * this.getFdata().zoom + this.getFdata().zoom, y * this.getFdata().zoom);
					poly.addPoint(x * this.getFdata().zoom + this.getFdata().zoom, y * this.getFdata().zoom
							+ this.getFdata().zoom);
					poly.addPoint(x * this.getFdata().zoom, y * this.getFdata().zoom + this.getFdata().zoom);
					this.getPolygonList().add(poly);
					if (x * this.getFdata().zoom + this.getFdata().zoom > maxX)
						maxX = x * this.getFdata().zoom + this.getFdata().zoom;
					if (y * this.getFdata().zoom + this.getFdata().zoom > maxY)
						maxY = y * this.getFdata().zoom + this.getFdata().zoom;
				}
			}
		}
		this.revalidate();
	}

	/**
	 * Calls paint directly without the default clearing, since paint fills the background itself.
	 */
	public void update(final Graphics g) {
		this.paint(g);
	}

	public void paint(final Graphics g) {
		if (this.getFdata() == null)
			return;

		Rectangle visibleRect = this.getVisibleRect();

		// Rebuilt on every paint so that zoom and character changes take effect, and so the
		// preferred size set below follows the new grid extent.
		this.drawFont();
		GebeChar c = this.getFdata().getCurrentChar();
		this.setPreferredSize(new Dimension(maxX, maxY));

		g.setColor(FontEditorPanel.FO_BACKGROUND);
		g.fillRect(0, 0, visibleRect.width, visibleRect.height);
		if (c.getNr() > -1) {
			int p = this.getFdata().fontList.get(this.getFdata().currentFont).getFootline();
			for (int i = 0; i < this.getPolygonList().size(); i++) {
				if (c.get(i)) {
					g.setColor(Color.BLACK);
					g.fillPolygon(this.getPolygonList().get(i));
					// The outline of set pixels lightens as zoom grows: dark gray at 3 or 4, gray
					// at 5 or 6, light gray at 7 or 8, and white above 8. Zoom 1 and 2 draw no
					// outline.
					switch (this.getFdata().zoom) {
					case 3:
					case 4:
						g.setColor(Color.DARK_GRAY);
						break;
					case 5:
					case 6:
						g.setColor(Color.GRAY);
						break;
					case 7:
					case 8:
						g.setColor(Color.LIGHT_GRAY);
						break;
					default:
						g.setColor(Color.WHITE);
					}
					if (this.getFdata().zoom > 2)
						g.drawPolygon(this.getPolygonList().get(i));
				} else if (i % c.getFullWidth() < c.getWidth()) {
					g.setColor(Color.WHITE);
					g.fillPolygon(this.getPolygonList().get(i));
					switch (this.getFdata().zoom) {
					case 3:
					case 4:
						g.setColor(Color.LIGHT_GRAY);
						break;
					case 5:
					case 6:
						g.setColor(Color.GRAY);
						break;
					case 7:
					case 8:
						g.setColor(Color.DARK_GRAY);
						break;
					default:
						g.setColor(Color.BLACK);
					}
					if (this.getFdata().zoom > 2)
						g.drawPolygon(this.getPolygonList().get(i));
				}
			}
			// foot line of the current font
			g.setColor(Color.RED);
			// The bar starts one pixel above the bottom edge of row p, three pixels thick above
			// zoom 4 and one pixel otherwise; with p 7 and zoom 5 it covers y 39 to 41.
			if (this.getFdata().zoom > 4)
				g.fillRect(0, (p + 1) * this.getFdata().zoom - 1, c.getWidth() * this.getFdata().zoom, 3);
			else
				g.fillRect(0, (p + 1) * this.getFdata().zoom - 1, c.getWidth() * this.getFdata().zoom, 1);
		}
	}

	public void mouseClicked(MouseEvent e) {
		this.setPoint(e);

		// After an edit, the overview and line preview are refreshed only when the container has
		// them set.
		if (this.getFdata().over != null)
			this.getFdata().over.updateChar(this.getFdata().currentChar);

		if (this.getFdata().linePreview != null)
			this.getFdata().linePreview.repaint();

	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		this.setPoint(e);

		if (this.getFdata().over != null)
			this.getFdata().over.updateChar(this.getFdata().currentChar);

		if (this.getFdata().linePreview != null)
			this.getFdata().linePreview.repaint();

	}

	public void mouseMoved(MouseEvent e) {
	}

	public FontDataContainer getFdata() {
		return this.fdata;
	}

	public void setFdata(FontDataContainer fdata) {
		this.fdata = fdata;
	}

	public List<Polygon> getPolygonList() {
		return this.polygonList;
	}

	public void setPolygonList(List<Polygon> polygonList) {
		this.polygonList = polygonList;
	}

}
