/*
 * Builds and wires a Swing editing window for a set of bitmap fonts: a menu bar row sits above a
 * split pane, with the zoomable character canvas on the left and the info fields, move buttons,
 * font list and overview on the right. Most handlers read and write shared state on the
 * FontDataContainer, chiefly fontList, currentFont (-1 means no font) and currentChar, and hand
 * file, import and move work to the GEBE_FontEditor parent. After changing that state a handler
 * calls updateView to refresh the fields and overview, and also calls updateList when the set of
 * fonts may have changed. Each component is built lazily by its get method on first call, so one
 * chain started in initialize assembles the whole tree; the constructor then installs the canvas
 * and registers this panel with the data. Single-character copy and paste pass through tempChar,
 * and one lastDir string serves every directory accessor.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main content panel for the GeBE Font Editor. It provides all of the user
 * interface components for managing and editing bitmap fonts including:
 * <ul>
 * <li>Menu bar with File, Font, Character, and Help menus</li>
 * <li>Text fields with character information (number, dimensions, comments)</li>
 * <li>Character navigation and editing controls</li>
 * <li>Font list and overview panels</li>
 * <li>Character view canvas with drawing tools</li>
 * </ul>
 * 
 * This panel coordinates between the FontDataContainer (which holds the font
 * data model), the Font2Canvas (which displays the current character), and
 * the GEBE_FontEditor parent class.
 * 
 * @see GEBE_FontEditor
 * @see FontDataContainer
 * @see Font2Canvas
 */
public class FontEditorPanel extends JPanel {

	/**
	 * Direction enumeration for character and baseline movement operations.
	 */
	public static enum Direction {
		/** Move upward */
		UP,
		/** Move to the left */
		LEFT,
		/** Move downward */
		DOWN,
		/** Move to the right */
		RIGHT
	}

	/**
	 * Movement type specification for character and baseline operations.
	 * Determines what aspect of the character is being adjusted.
	 */
	public static enum Movetype {
		/** Move the position of the character */
		CHARPOSITION,
		/** Move the baseline */
		BASELINE,
		/** Move the offset of the character */
		OFFSET
	}

	private static final long serialVersionUID = 1L;

	/** Reference to the parent GEBE_FontEditor application class */
	private final GEBE_FontEditor parentClass;

	/** Reference to the font data container holding all font information */
	private final FontDataContainer parentData;

	/** The main menu bar containing File, Font, Character, and Help menus */
	private JMenuBar jJMenuBar = null;

	/** File menu containing font open, save, and project operations */
	private JMenu jMenu = null;

	/** Menu item to open a font file */
	private JMenuItem jMenuOpen = null;

	/** Menu item to save the current font */
	private JMenuItem jMenuSave = null;

	/** Menu item to save the current font with a new name */
	private JMenuItem jMenuSaveAs = null;

	/** Text field displaying the character number */
	private JTextField charNumber = null;

	/** Text field displaying the character width */
	private JTextField charWidth = null;
	/**
	 * Read-only field for the current character's height, filled by updateView; like the number
	 * and width fields it is first built from getTotalInputPanel.
	 */
	private JTextField charHeight = null;

	private JMenu charMenu = null;
	private JMenuItem addChar = null;
	private JMenu fontMenu = null;
	private JMenuItem newFont = null;
	private JMenuItem delFont = null;

	private JTextField fontName = null;
	/**
	 * Public scroll pane around the character canvas; it is created through getCharViewjPanel
	 * during initialize but only receives its Font2Canvas view in the constructor, after
	 * initialize returns.
	 */
	public JScrollPane charView = null;

	// font list
	private JList fontListjList = null;

	// Buttons, panels and menu items
	private JButton backward = null;
	private JButton forward = null;
	private JPanel positionPanel = null;
	private JButton upButton = null;
	private JButton leftButton = null;
	private JButton rightButton = null;
	private JButton downButton = null;
	private JMenuItem clearChar = null;
	private JMenuItem flipHorizontal = null;
	private JMenuItem flipVertical = null;
	private JMenuItem resetChar = null;
	private JSplitPane backPlane = null;
	private JPanel rightButtonBox = null;
	private JPanel completePanel = null;
	private JPanel panelZeichen = null;
	private JMenuItem resetFont = null;
	private JMenuItem openTTF = null;
	private JPanel fusslinie = null;
	private JButton fussRauf = null;
	private JButton fussRunter = null;
	private JPanel completePanel2 = null;
	private JPanel offset = null;
	private JButton offsetLinks = null;
	private JButton offsetRechts = null;
	/**
	 * Public, and the only editable text field among the info fields; updateView overwrites its
	 * text with the current font's comment, or with the placeholder when no font is selected,
	 * every time it runs.
	 */
	public JTextField comment = null;
	private JPanel totalInputPanel = null;
	private JPanel completePanel3 = null;
	private JMenuItem copyFontItem = null;

	private JMenuItem linePreviewItem = null;
	private JMenuItem saveWorkItem = null;
	private JMenuItem loadWorkItem = null;
	private JMenuItem saveAllItem = null;

	/** Help menu containing user manual and about information */
	private JMenu jMenuHelp = null;

	/** Menu item to display help information */
	private JMenuItem jMenuItemManual = null;

	/** Menu item to copy the current character */
	private JMenuItem jMenuItemCopyChar = null;
	/**
	 * Menu item that pastes tempChar over the current character; its handler does nothing until a
	 * copy has set tempChar.
	 */
	private JMenuItem jMenuItemPasteChar = null;
	/** Character copied for pasting */
	private GebeChar tempChar;
	/** Position of the last copied character */
	private static int getpos = 0;
	/** Position of the last pasted character */
	private static int setpos = 0;
	/** Generic background color */
	protected static final Color FO_BACKGROUND = new Color(0xB0B0B0);

	/**
	 * One directory string behind all eight getLastDir and setLastDir accessors, so font open,
	 * font save, project open and project save all read and overwrite the same value.
	 */
	private String lastDir;

	/**
	 * Constructs a FontEditorPanel with reference to the parent application and
	 * font data container. Initializes all UI components and establishes the
	 * connection between the UI and the underlying data model.
	 * 
	 * @param p
	 *            the parent GEBE_FontEditor instance
	 * @param fdc
	 *            the FontDataContainer holding all font data
	 */
	public FontEditorPanel(GEBE_FontEditor p, FontDataContainer fdc) {
		super();

		parentClass = p;
		parentData = fdc;

		// initialize must come first: it builds the whole component tree, including charView and
		// the OverviewPanel, both of which the following lines use.
		initialize();
		// Points the container's over field at the same lazily created OverviewPanel that
		// initialize placed in the layout, so code on the data side and the window refer to one
		// panel instance.
		getParentData().over = getOverviewPanel();
		getOverviewPanel().setFontDataContainer(getParentData());
		// The canvas is built from the parent's fdata container and becomes the view of charView,
		// which is the drawing area on the left side of the split pane.
		Font2Canvas canvas = new Font2Canvas(getParentClass().fdata);
		charView.setViewportView(canvas);
		// Registers this panel as fdata's mainwindow, so code that holds the data container can
		// reach back to this panel.
		getParentClass().fdata.mainwindow = this;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Constraints for the split pane: row 1, filling both directions with weights 1.0, so it
		// takes all extra width and height, with a 3-pixel gap above it.
		GridBagConstraints constraints_bp = new GridBagConstraints();
		constraints_bp.fill = GridBagConstraints.BOTH;
		constraints_bp.gridx = 0;
		constraints_bp.gridy = 1;
		constraints_bp.weightx = 1.0;
		constraints_bp.weighty = 1.0;
		constraints_bp.insets = new Insets(3, 0, 0, 0);

		// Constraints for the menu bar: row 0 with weighty 0, so it keeps its preferred height and
		// only stretches horizontally as the panel widens.
		GridBagConstraints constraints_mb = new GridBagConstraints();
		constraints_mb.gridy = 0;
		constraints_mb.fill = GridBagConstraints.BOTH;
		constraints_mb.weightx = 1.0;
		constraints_mb.weighty = 0.0D;
		constraints_mb.gridx = 0;

		this.setLayout(new GridBagLayout());
		this.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
		this.setPreferredSize(new Dimension(800, 540));
		this.setSize(new Dimension(800, 540));
		this.setMinimumSize(new Dimension(300, 330));
		// A starting zoom of 10 matches the zoom slider's initial value set in
		// getCharViewZoomjSlider, so canvas and slider agree before the slider is first moved.
		getParentData().zoom = 10;

		// getCanonicalPath can throw IOException. Both setters write the same lastDir field, so
		// the second call just stores the same path again. The two add calls follow inside the
		// same try, so they run only when both path lookups have returned.
		try {
			setLastDirFontOpen((new java.io.File(".")).getCanonicalPath());
			setLastDirProjectOpen((new java.io.File(".")).getCanonicalPath());

			// Adding getBackPlane starts the lazy chain that builds every other child: the left
			// canvas side with its toolbar first, then the right-hand settings, font list and
			// overview.
			this.add(getJJMenuBar(), constraints_mb);
			this.add(getBackPlane(), constraints_bp);
		} catch (java.io.IOException e) {
			// On failure the exception goes to the parent's debug method and lastDir is set to an
			// empty string, which the next open dialog receives as its start directory.
			getParentClass().debug(e);
			setLastDirFontOpen("");
			setLastDirProjectOpen("");
		}
	}

	/**
	 * Updates all UI components to reflect the current state of the font data.
	 * This method refreshes:
	 * <ul>
	 * <li>Text fields (font name, character number, width, height,
	 * comment)</li>
	 * <li>Font overview panel</li>
	 * <li>Call to repaint and revalidate to ensure visual updates appear</li>
	 * </ul>
	 * Should be called after any operation that changes the font data or
	 * current selection.
	 */
	public void updateView() {
		// currentFont of -1 is the no-font state; any larger value is used directly as an index
		// into fontList, and getCurrentChar supplies the width and height of the selected
		// character.
		if (getParentData().currentFont > -1) {
			fontName.setText("font name: " + getParentData().fontList.get(getParentData().currentFont).filename);
			charNumber.setText("#: " + getParentData().currentChar);
			charWidth.setText("width: " + getParentData().getCurrentChar().getWidth());
			charHeight.setText("height: " + getParentData().getCurrentChar().getHeight());
			comment.setText(getParentData().fontList.get(getParentData().currentFont).comment);
		} else {
			// With no font selected, the fields show only their labels and the comment field gets
			// its placeholder text back.
			fontName.setText("font name: ");
			charNumber.setText("#: ");
			charWidth.setText("width: ");
			charHeight.setText("height: ");
			comment.setText("description or comment");
		}

		// The overview is given the current index, including -1, then repainted and revalidated.
		// The font list is not touched here, so handlers that add or remove fonts also call
		// updateList.
		getOverviewPanel().setCurrentFont(getParentData().currentFont);
		getOverviewPanel().repaint();
		getOverviewPanel().revalidate();

		// Repainting this panel also repaints its children, which include the character canvas
		// inside charView.
		repaint();
	}

	/**
	 * Delegates to the parent GEBE_FontEditor's parseESC() method.
	 */
	public void parseESC() {
		getParentClass().parseESC();
	}

	/**
	 * Updates the font list display and selects a specific font by index. This
	 * method refreshes the list of fonts and then selects the font at the
	 * specified index.
	 * 
	 * @param selection
	 *            the index of the font to select in the list
	 */
	public void updateList(int selection) {
		// updateList first selects currentFont and the line below then replaces that selection.
		// Each setSelectedIndex fires the list's selection listener, which can switch currentFont
		// to a font whose filename matches the chosen row.
		updateList();
		fontListjList.setSelectedIndex(selection);
	}

	/**
	 * Updates the font list display to reflect all loaded fonts. Rebuilds the
	 * font list by collecting all font filenames from the FontDataContainer and
	 * updating the JList component. Also highlights the currently selected
	 * font.
	 */
	public void updateList() {
		// Filenames are copied in fontList order, so at the moment this runs list row i names
		// fontList entry i.
		List<String> d = new ArrayList<String>();
		fontListjList.removeAll();
		for (int i = 0; i < getParentData().fontList.size(); i++) {
			d.add(i, getParentData().fontList.get(i).filename);
		}
		fontListjList.setListData(d.toArray());
		// This selection fires the selection listener, but the listener sees the current font's
		// own filename and leaves currentFont unchanged.
		fontListjList.setSelectedIndex(getParentData().currentFont);
	}

	/**
	 * Returns a reference to the parent GEBE_FontEditor instance.
	 * 
	 * @return the parent application class
	 */
	public GEBE_FontEditor getParentClass() {
		return parentClass;
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		// Built once; the menus appear left to right in the order added: File, Font, Character,
		// Help.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.setPreferredSize(new Dimension(200, 22));
			jJMenuBar.setMinimumSize(new java.awt.Dimension(222, 22));
			jJMenuBar.add(getJMenu());
			jJMenuBar.add(getFontMenu());
			jJMenuBar.add(getCharMenu());
			jJMenuBar.add(getJMenuHelp());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenu() {
		// File menu order: open, save, save as, save all, import, then save project and load
		// project.
		if (jMenu == null) {
			jMenu = new JMenu();
			jMenu.setText("File");
			jMenu.setBounds(new Rectangle(5, 5, 41, 18));
			jMenu.setBorder(null);
			jMenu.add(getJMenuOpen());
			jMenu.add(getJMenuSave());
			jMenu.add(getJMenuSaveAs());
			jMenu.add(getSaveAllItem());
			jMenu.add(getOpenTTF());
			jMenu.add(getSaveWorkItem());
			jMenu.add(getLoadWorkItem());
		}
		return jMenu;
	}

	/**
	 * This method initializes jMenuOpen
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuOpen() {
		if (jMenuOpen == null) {
			jMenuOpen = new JMenuItem();
			jMenuOpen.setName("open font");
			jMenuOpen.setEnabled(true);
			jMenuOpen.setText("open font");
			jMenuOpen.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The chooser starts in lastDir, which every directory setter writes, so it
					// opens wherever the most recent setter call pointed.
					JFileChooser chooser = new JFileChooser(getLastDirFontOpen());
					FileNameExtensionFilter filter = new FileNameExtensionFilter("GeBE Fonts", "exp");
					chooser.setFileFilter(filter);
					// Multi-selection lets one dialog load several .exp files in a row; the
					// extension filter only narrows what the dialog lists.
					chooser.setMultiSelectionEnabled(true);
					int returnVal = chooser.showOpenDialog(null);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						List<File> fontFiles = Arrays.asList(chooser.getSelectedFiles());

						Iterator<File> it = fontFiles.iterator();
						// Each chosen file is read and made current in turn, with fields and list
						// refreshed after each one, so when the loop ends the last file handled is
						// the current font with character 0 shown.
						while (it.hasNext()) {
							String filename = (it.next()).toString();
							getParentClass().readFont(filename);

							getParentData().currentChar = 0;
							// currentFont is set to the last fontList entry after every read.
							// Example: with 3 fonts loaded and 2 files chosen, it becomes 3 after
							// the first and 4 after the second, if each readFont appends one
							// entry.
							getParentData().currentFont = getParentData().fontList.size() - 1;
							updateView();
							updateList();
							if (getParentData().over != null)
								getParentData().over.setCurrentFont(getParentData().currentFont);
						}
						// lastDir is updated only when the dialog was approved and only after
						// every file is read; cancelling leaves it as it was.
						setLastDirFontOpen(chooser.getCurrentDirectory().toString());
					}
				}
			});
		}
		return jMenuOpen;
	}

	/**
	 * This method initializes jMenuSave
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuSave() {
		if (jMenuSave == null) {
			jMenuSave = new JMenuItem();
			jMenuSave.setText("save font");
			jMenuSave.setEnabled(true);
			jMenuSave.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With no font selected nothing happens. A font whose fullPath is empty goes
					// to saveFont, the same call save as makes; otherwise writeFont is used.
					if (getParentData().currentFont > -1) {
						if (getParentData().fontList.get(getParentData().currentFont).fullPath.isEmpty())
							getParentClass().saveFont();
						else
							getParentClass().writeFont();
					}
				}
			});
		}
		return jMenuSave;
	}

	/**
	 * This method initializes jMenuSaveAs
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuSaveAs() {
		if (jMenuSaveAs == null) {
			jMenuSaveAs = new JMenuItem();
			jMenuSaveAs.setText("save font as ...");
			jMenuSaveAs.setEnabled(true);
			jMenuSaveAs.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No currentFont check is made here, unlike save font; the choice is left
					// entirely to saveFont.
					getParentClass().saveFont();
				}
			});
		}
		return jMenuSaveAs;
	}

	/**
	 * Read-only; the initial "character number:" text stays until the first updateView replaces it
	 * with the "#: " form.
	 */
	private JTextField getCharNumber() {
		if (charNumber == null) {
			charNumber = new JTextField();
			charNumber.setText("character number:");
			charNumber.setEditable(false);
		}
		return charNumber;
	}

	private JTextField getCharWidth() {
		if (charWidth == null) {
			charWidth = new JTextField();
			charWidth.setText("width:");
			charWidth.setEditable(false);
		}
		return charWidth;
	}

	/**
	 * Read-only like the width field; updateView writes "height: " followed by the value, or the
	 * bare label when no font is selected.
	 */
	private JTextField getCharHeight() {
		if (charHeight == null) {
			charHeight = new JTextField();
			charHeight.setEditable(false);
			charHeight.setText("height:");
		}
		return charHeight;
	}

	/**
	 * This method initializes charMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getCharMenu() {
		// Character menu order: new, remove, copy, insert, the two mirror items, reset and the
		// text preview.
		if (charMenu == null) {
			charMenu = new JMenu();
			charMenu.setText("Character");
			charMenu.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			charMenu.add(getAddChar());
			charMenu.add(getClearChar());
			charMenu.add(getJMenuItemCopyChar());
			charMenu.add(getJMenuItemPasteChar());
			charMenu.add(getFlipHorizontal());
			charMenu.add(getFlipVertical());
			charMenu.add(getResetChar());
			charMenu.add(getLinePreviewItem());
			charMenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

				}
			});
		}
		return charMenu;
	}

	/**
	 * This method initializes addChar
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getAddChar() {
		if (addChar == null) {
			addChar = new JMenuItem();
			addChar.setText("new");
			addChar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With no font selected, there is nothing to add to.
					if (getParentData().currentFont > -1) {
						// The current font supplies the height and byte width for the new
						// character.
						GebeFont f = getParentData().fontList.get(getParentData().currentFont);
						// The first argument is the font's size before adding, which equals the
						// next free index when characters are numbered from 0. Example: a font of
						// 96 characters passes 96.
						GebeChar c = new GebeChar(f.getSize(), 2, f.fontHeight, f.byteWidth);
						getParentData().addChar(getParentData().currentFont, c);
						// getSize is read again after addChar, so if the font grew by one the view
						// jumps to the new last index. Example: 96 before, 97 after, currentChar
						// becomes 96.
						getParentData().currentChar = f.getSize() - 1;
						updateView();
					}
				}
			});
		}
		return addChar;
	}

	/**
	 * This method initializes fontMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getFontMenu() {
		// Font menu order: new, remove, reset, copy.
		if (fontMenu == null) {
			fontMenu = new JMenu();
			fontMenu.setText("Font");
			fontMenu.setBounds(new Rectangle(41, 9, 81, 18));
			fontMenu.add(getNewFont());
			fontMenu.add(getDelFont());
			fontMenu.add(getResetFont());
			fontMenu.add(getCopyFontItem());
		}
		return fontMenu;
	}

	/**
	 * This method initializes newFont
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getNewFont() {
		if (newFont == null) {
			newFont = new JMenuItem();
			newFont.setText("new");
			newFont.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// After the parent creates the font, fields and list are refreshed and
					// charView is made visible and repainted; setVisible(true) has no effect when
					// it is already visible.
					getParentClass().newFont();
					updateView();
					updateList();
					charView.setVisible(true);
					charView.repaint();
				}
			});
		}
		return newFont;
	}

	/**
	 * This method initializes delFont
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getDelFont() {
		if (delFont == null) {
			delFont = new JMenuItem();
			delFont.setText("remove");
			delFont.setEnabled(true);
			delFont.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					// Both bounds are checked before remove(int), which would throw for an index
					// outside 0 to size-1.
					if (getParentData().currentFont > -1 && getParentData().currentFont < getParentData().fontList.size()) {
						getParentData().fontList.remove(getParentData().currentFont);
					 	// Keeps currentFont a valid index after removal. Example: three fonts with
					 	// index 2 removed leaves size 2 and currentFont 1. Removing index 0 of
					 	// three keeps currentFont 0, now the font that was index 1. Removing the
					 	// only font leaves size 0 and currentFont -1, the no-font state that
					 	// updateView handles.
					 	if(getParentData().currentFont >= getParentData().fontList.size()) {
					 		getParentData().currentFont = getParentData().fontList.size()-1;
					 	}
						updateView();
						// Rebuilds the rows so the removed filename disappears and the new
						// currentFont is selected.
						updateList();
					}
				}
			});
		}
		return delFont;
	}

	/**
	 * This method initializes fontName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getFontName() {
		// Read-only; updateView writes the current font's filename after the "font name: " prefix.
		if (fontName == null) {
			fontName = new JTextField();
			fontName.setEditable(false);
			fontName.setPreferredSize(new Dimension(117, 20));
			fontName.setText("font name: ");
		}
		return fontName;
	}

	/**
	 * This method initializes charView
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getCharView() {
		if (charView == null) {
			charView = new JScrollPane();
			// Both scrollbar policies are ALWAYS, so the bars stay visible even when the canvas
			// fits inside the viewport.
			charView.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			charView.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return charView;
	}

	/**
	 * This method initializes fontListjList
	 * 
	 * @return javax.swing.JList
	 */
	private JList getFontListjList() {
		if (fontListjList == null) {
			fontListjList = new JList();
			fontListjList.setVisibleRowCount(4);
			fontListjList.setSize(new Dimension(120, 120));
			// Single selection, so getSelectedValue in the listener returns the one chosen
			// filename.
			fontListjList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			fontListjList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

				public void valueChanged(javax.swing.event.ListSelectionEvent e) {
					// Events with no selection are ignored, for example when the rows are replaced
					// and the selection is cleared.
					if (!fontListjList.isSelectionEmpty() && fontListjList.getSelectedValue() != null) {
						String value = fontListjList.getSelectedValue().toString();
						// Nothing changes if no font is current or the chosen name is already the
						// current font's. Otherwise every entry is compared; the loop does not
						// stop at a match, so with duplicate filenames the last match wins.
						// Example: names a, b, a with currentFont 1 and "a" chosen gives 0, then
						// 2.
						if(getParentData().currentFont > -1 && !value.equals(getParentData().fontList.get(getParentData().currentFont).filename)) {
							for (int i = 0; i < getParentData().fontList.size(); i++) {
								if (getParentData().fontList.get(i).filename.equals(value)) {
									getParentData().currentFont = i;
									getOverviewPanel().setFontDataContainer(getParentData());
									getOverviewPanel().setCurrentFont(getParentData().currentFont);
								}
							}
							// updateView runs once after the search, refreshing fields and
							// overview for the chosen font; currentChar keeps its value across the
							// switch.
							updateView();
						}
					}
				}
			});

		}
		return fontListjList;
	}

	/**
	 * This method initializes backward
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBackward() {
		if (backward == null) {
			backward = new JButton();
			backward.setPreferredSize(new java.awt.Dimension(50, 20));
			backward.setMinimumSize(new java.awt.Dimension(50, 20));
			backward.setMaximumSize(new java.awt.Dimension(50, 20));
			backward.setText("<");
			backward.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Only the lower bound 0 is checked; currentFont is not consulted when
					// stepping backward.
					if (getParentData().currentChar > 0) {
						getParentData().currentChar--;
						updateView();
					}
				}
			});
		}
		return backward;
	}

	/**
	 * This method initializes forward
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getForward() {
		if (forward == null) {
			forward = new JButton();
			forward.setPreferredSize(new java.awt.Dimension(50, 20));
			forward.setMinimumSize(new java.awt.Dimension(50, 20));
			forward.setMaximumSize(new java.awt.Dimension(50, 20));
			forward.setText(">");
			forward.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					// Stepping forward stops at the last index, size - 1. A font of 96 characters
					// stops at 95. With no font selected, it does nothing.
					if (getParentData().currentFont > -1
							&& getParentData().currentChar < getParentData().fontList.get(getParentData().currentFont).getSize() - 1) {
						getParentData().currentChar++;
						updateView();
					}
				}
			});
		}
		return forward;
	}

	/**
	 * This method initializes positionPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPositionPanel() {
		if (positionPanel == null) {
			// The four arrow buttons share one row, columns 0 to 3 holding left, up, down and
			// right, each with weightx 1 so extra width is split equally among them.
			GridBagConstraints constraints_b3 = new GridBagConstraints();
			constraints_b3.anchor = GridBagConstraints.NORTH;
			constraints_b3.gridx = 2;
			constraints_b3.insets = new Insets(0, 0, 0, 0);
			constraints_b3.weightx = 1.0D;
			constraints_b3.gridy = 0;
			constraints_b3.fill = GridBagConstraints.BOTH;

			GridBagConstraints constraints_b2 = new GridBagConstraints();
			constraints_b2.anchor = GridBagConstraints.WEST;
			constraints_b2.gridx = 3;
			constraints_b2.insets = new Insets(0, 0, 0, 0);
			constraints_b2.weightx = 1.0D;
			constraints_b2.gridy = 0;
			constraints_b2.fill = GridBagConstraints.BOTH;

			GridBagConstraints constraints_b1 = new GridBagConstraints();
			constraints_b1.anchor = GridBagConstraints.EAST;
			constraints_b1.gridx = 0;
			constraints_b1.gridy = 0;
			constraints_b1.weightx = 1.0;
			constraints_b1.fill = java.awt.GridBagConstraints.BOTH;

			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.fill = GridBagConstraints.BOTH;
			constraints1.insets = new Insets(0, 0, 0, 0);
			constraints1.gridx = 1;
			constraints1.gridy = 0;
			constraints1.weightx = 1D;
			constraints1.anchor = GridBagConstraints.SOUTH;

			positionPanel = new JPanel();
			positionPanel.setLayout(new GridBagLayout());
			positionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "positon", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 70, 213)));
			positionPanel.add(getUpButton(), constraints1);
			positionPanel.add(getLeftButton(), constraints_b1);
			positionPanel.add(getRightButton(), constraints_b2);
			positionPanel.add(getDownButton(), constraints_b3);
		}
		return positionPanel;
	}

	/**
	 * This method initializes upButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getUpButton() {
		if (upButton == null) {
			upButton = new JButton();
			upButton.setPreferredSize(new java.awt.Dimension(50, 20));
			upButton.setMinimumSize(new java.awt.Dimension(50, 20));
			upButton.setMaximumSize(new java.awt.Dimension(50, 20));
			upButton.setText("^");
			upButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hands the move to the parent's moveIt with CHARPOSITION and UP and false as
					// the third argument, then refreshes fields and canvas; the left, right and
					// down buttons differ only in the direction passed.
					getParentClass().moveIt(Movetype.CHARPOSITION, Direction.UP, false);
					updateView();
				}
			});
		}
		return upButton;
	}

	/**
	 * This method initializes leftButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getLeftButton() {
		if (leftButton == null) {
			leftButton = new JButton();
			leftButton.setPreferredSize(new java.awt.Dimension(50, 20));
			leftButton.setMinimumSize(new java.awt.Dimension(50, 20));
			leftButton.setMaximumSize(new java.awt.Dimension(50, 20));
			leftButton.setText("<");
			leftButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same call as the up button with LEFT; the panel places this button in column
					// 0.
					getParentClass().moveIt(Movetype.CHARPOSITION, Direction.LEFT, false);
					updateView();
				}
			});
		}
		return leftButton;
	}

	/**
	 * This method initializes rightButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRightButton() {
		if (rightButton == null) {
			rightButton = new JButton();
			rightButton.setPreferredSize(new java.awt.Dimension(50, 20));
			rightButton.setMnemonic(KeyEvent.VK_UNDEFINED);
			rightButton.setMinimumSize(new java.awt.Dimension(50, 20));
			rightButton.setMaximumSize(new java.awt.Dimension(50, 20));

			rightButton.setText(">");
			rightButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same call as the up button with RIGHT; the panel places this button in
					// column 3.
					getParentClass().moveIt(Movetype.CHARPOSITION, Direction.RIGHT, false);
					updateView();
				}
			});
		}
		return rightButton;
	}

	/**
	 * This method initializes downButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getDownButton() {
		if (downButton == null) {
			downButton = new JButton();
			downButton.setPreferredSize(new java.awt.Dimension(50, 20));
			downButton.setMinimumSize(new java.awt.Dimension(50, 20));
			downButton.setMaximumSize(new java.awt.Dimension(50, 20));
			downButton.setText("v");
			downButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same call as the up button with DOWN; the panel places this button in column
					// 2, next to up.
					getParentClass().moveIt(Movetype.CHARPOSITION, Direction.DOWN, false);
					updateView();
				}
			});
		}
		return downButton;
	}

	/**
	 * This method initializes clearChar
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getClearChar() {
		if (clearChar == null) {
			clearChar = new JMenuItem();
			clearChar.setText("remove");
			clearChar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the clear call is guarded by currentFont; updateView runs either way
					// and handles the -1 state itself.
					if (getParentData().currentFont > -1)
						getParentData().fontList.get(getParentData().currentFont).getChar(getParentData().currentChar).clear();
					updateView();
				}
			});
		}
		return clearChar;
	}

	/**
	 * This method initializes flipHorizontal
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getFlipHorizontal() {
		if (flipHorizontal == null) {
			flipHorizontal = new JMenuItem();
			flipHorizontal.setText("mirror vertically");
			flipHorizontal.setToolTipText("mirror the pixels with respect to the x-axis");
			flipHorizontal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Calls GebeChar.flipHorizontal on the current character; the tooltip
					// describes the effect as mirroring about the x-axis, and the menu text reads
					// "mirror vertically".
					if (getParentData().currentFont > -1)
						getParentData().fontList.get(getParentData().currentFont).getChar(getParentData().currentChar).flipHorizontal();

					updateView();
				}
			});
		}
		return flipHorizontal;
	}

	/**
	 * This method initializes flipVertical
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getFlipVertical() {
		if (flipVertical == null) {
			flipVertical = new JMenuItem();
			flipVertical.setText("mirror horizontally");
			flipVertical.setToolTipText("mirror the pixels with respect to the y-axis");
			flipVertical.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Counterpart of the item above, calling flipVertical, which the tooltip
					// describes as mirroring about the y-axis.
					if (getParentData().currentFont > -1)
						getParentData().fontList.get(getParentData().currentFont).getChar(getParentData().currentChar).flipVertical();
					updateView();
				}
			});
		}
		return flipVertical;
	}

	/**
	 * This method initializes resetChar
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getResetChar() {
		if (resetChar == null) {
			resetChar = new JMenuItem();
			resetChar.setText("reset");
			resetChar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The guard tests the current character's getNr against -1 rather than
					// checking currentFont. Offset is reset before position, and the view
					// refreshes only when the reset ran.
					if (getParentData().getCurrentChar().getNr() != -1) {
						getParentData().getCurrentChar().resetOffset();
						getParentData().getCurrentChar().resetPosition();
						updateView();
					}
				}
			});
		}
		return resetChar;
	}

	/**
	 * This method initializes backPlane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getBackPlane() {
		if (backPlane == null) {
			backPlane = new JSplitPane();
			// The divider starts 300 pixels from the left; a resize weight of 0 gives all extra
			// width to the right-hand controls, so the canvas side keeps its width when the window
			// grows.
			backPlane.setDividerLocation(300);
			backPlane.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			backPlane.setPreferredSize(new java.awt.Dimension(800, 510));
			backPlane.setResizeWeight(0.0D);
			backPlane.setLeftComponent(getCharViewjPanel());
			backPlane.setRightComponent(getRightButtonBox());
		}
		return backPlane;
	}

	/**
	 * This method initializes rightButtonBox
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getRightButtonBox() {
		if (rightButtonBox == null) {
			GridBagConstraints constraints_b2 = new GridBagConstraints();
			constraints_b2.fill = GridBagConstraints.BOTH;
			constraints_b2.gridy = 0;
			constraints_b2.weightx = 1.0;
			constraints_b2.gridx = 0;

			GridBagConstraints constraints_b1 = new GridBagConstraints();
			constraints_b1.gridx = 1;
			constraints_b1.weightx = 1.0;
			constraints_b1.anchor = GridBagConstraints.NORTHWEST;
			constraints_b1.fill = GridBagConstraints.BOTH;

			// The overview goes in row 4 across both columns with weighty 1, so it takes the
			// vertical space left over by the settings panel and font list above it.
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.gridx = 0;
			constraints5.gridwidth = 2;
			constraints5.fill = java.awt.GridBagConstraints.BOTH;
			constraints5.weighty = 1.0D;
			constraints5.weightx = 1.0;
			constraints5.insets = new java.awt.Insets(5, 5, 5, 5);
			constraints5.gridy = 4;

			rightButtonBox = new JPanel();
			rightButtonBox.setLayout(new GridBagLayout());
			rightButtonBox.setPreferredSize(new java.awt.Dimension(100, 427));
			rightButtonBox.add(getFontSettingsjPanel(), constraints_b2);
			rightButtonBox.add(getFontListjPanel(), constraints_b1);
			rightButtonBox.add(getFontOverviewjPanel(), constraints5);
			rightButtonBox.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
				public void propertyChange(java.beans.PropertyChangeEvent e) {
				}
			});
		}
		return rightButtonBox;
	}

	/**
	 * This method initializes completePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCompletePanel() {
		// Wraps the character stepping panel so it stretches horizontally, with a 5-pixel left
		// inset, inside the settings column.
		if (completePanel == null) {
			GridBagConstraints constraints_cp1 = new GridBagConstraints();
			constraints_cp1.fill = GridBagConstraints.HORIZONTAL;
			constraints_cp1.gridx = 0;
			constraints_cp1.gridy = 0;
			constraints_cp1.weightx = 1.0;
			constraints_cp1.anchor = GridBagConstraints.CENTER;
			constraints_cp1.insets = new Insets(0, 5, 0, 0);
			completePanel = new JPanel();
			completePanel.setLayout(new GridBagLayout());
			completePanel.setMinimumSize(new java.awt.Dimension(111, 50));
			completePanel.add(getPanelZeichen(), constraints_cp1);
		}
		return completePanel;
	}

	/**
	 * This method initializes panelZeichen
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelZeichen() {
		if (panelZeichen == null) {
			// The forward button uses RELATIVE grid positions, so it lands right after the
			// backward button placed at 0,0.
			GridBagConstraints constraints_zb2 = new GridBagConstraints();
			constraints_zb2.anchor = GridBagConstraints.CENTER;
			constraints_zb2.insets = new Insets(2, 2, 2, 2);
			constraints_zb2.gridx = GridBagConstraints.RELATIVE;
			constraints_zb2.gridy = GridBagConstraints.RELATIVE;
			constraints_zb2.fill = GridBagConstraints.BOTH;

			GridBagConstraints constraints_zb1 = new GridBagConstraints();
			constraints_zb1.anchor = GridBagConstraints.CENTER;
			constraints_zb1.insets = new Insets(2, 2, 2, 2);
			constraints_zb1.gridx = 0;
			constraints_zb1.gridy = 0;
			constraints_zb1.fill = java.awt.GridBagConstraints.BOTH;
			panelZeichen = new JPanel();
			panelZeichen.setLayout(new GridBagLayout());
			panelZeichen.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "character", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 70, 213)));
			// Preferred, minimum and maximum sizes are all 130 by 45, the same as the baseline and
			// offset panels.
			panelZeichen.setPreferredSize(new Dimension(130, 45));
			panelZeichen.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			panelZeichen.setMinimumSize(new Dimension(130, 45));
			panelZeichen.setMaximumSize(new Dimension(130, 45));
			panelZeichen.add(getBackward(), constraints_zb1);
			panelZeichen.add(getForward(), constraints_zb2);
		}
		return panelZeichen;
	}

	/**
	 * This method initializes resetFont
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getResetFont() {
		if (resetFont == null) {
			resetFont = new JMenuItem();
			resetFont.setText("reset");
			resetFont.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Calls reset on the current font only when one is selected; currentChar keeps
					// its value.
					if (getParentData().currentFont > -1) {
						getParentData().fontList.get(getParentData().currentFont).reset();
						updateView();
					}
				}
			});
		}
		return resetFont;
	}

	/**
	 * This method initializes openTTF
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getOpenTTF() {
		if (openTTF == null) {
			openTTF = new JMenuItem();
			openTTF.setText("import font");
			openTTF.setEnabled(true);
			openTTF.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Import is done entirely by the parent; fields and list are both refreshed
					// afterwards, whether or not a font was added.
					getParentClass().importTTF();
					updateView();
					updateList();
				}
			});
		}
		return openTTF;
	}

	/**
	 * This method initializes fusslinie
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getFusslinie() {
		if (fusslinie == null) {
			// Both baseline buttons use default grid positions, so they line up side by side in
			// one row with 2-pixel insets.
			GridBagConstraints constraints_fl2 = new GridBagConstraints();
			constraints_fl2.fill = GridBagConstraints.BOTH;
			constraints_fl2.insets = new Insets(2, 2, 2, 2);
			GridBagConstraints constraints_fl1 = new GridBagConstraints();
			constraints_fl1.fill = GridBagConstraints.BOTH;
			constraints_fl1.insets = new Insets(2, 2, 2, 2);
			fusslinie = new JPanel();
			fusslinie.setLayout(new GridBagLayout());
			fusslinie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "baseline", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 70, 213)));
			fusslinie.setPreferredSize(new Dimension(130, 45));
			fusslinie.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			fusslinie.setMinimumSize(new Dimension(130, 45));
			fusslinie.setMaximumSize(new Dimension(130, 45));
			fusslinie.add(getFussRauf(), constraints_fl1);
			fusslinie.add(getFussRunter(), constraints_fl2);
		}
		return fusslinie;
	}

	/**
	 * This method initializes fussRauf
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFussRauf() {
		if (fussRauf == null) {
			fussRauf = new JButton();
			fussRauf.setText("^");
			fussRauf.setMargin(new java.awt.Insets(2, 14, 2, 14));
			fussRauf.setMaximumSize(new Dimension(45, 20));
			fussRauf.setMinimumSize(new Dimension(45, 20));
			fussRauf.setPreferredSize(new java.awt.Dimension(45, 20));
			fussRauf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Moves the baseline rather than the character, through the same moveIt call
					// the position arrows use, with UP here and DOWN on the other button.
					getParentClass().moveIt(Movetype.BASELINE, Direction.UP, false);
					updateView();
				}
			});
		}
		return fussRauf;
	}

	/**
	 * This method initializes fussRunter
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFussRunter() {
		if (fussRunter == null) {
			fussRunter = new JButton();
			fussRunter.setText("v");
			fussRunter.setMinimumSize(new java.awt.Dimension(45, 20));
			fussRunter.setMaximumSize(new java.awt.Dimension(45, 20));
			fussRunter.setPreferredSize(new Dimension(45, 20));
			fussRunter.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Baseline counterpart of the button above, passing DOWN.
					getParentClass().moveIt(Movetype.BASELINE, Direction.DOWN, false);
					updateView();
				}
			});
		}
		return fussRunter;
	}

	/**
	 * This method initializes completePanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCompletePanel2() {
		if (completePanel2 == null) {
			// Baseline panel in column 0 and offset panel in column 1, with a 5-pixel inset on
			// each outer side; the container is 270 by 50 for minimum, preferred and maximum size.
			GridBagConstraints constraints_cp2 = new GridBagConstraints();
			constraints_cp2.fill = GridBagConstraints.HORIZONTAL;
			constraints_cp2.gridx = 1;
			constraints_cp2.gridy = 0;
			constraints_cp2.weightx = 1.0;
			constraints_cp2.insets = new Insets(0, 0, 0, 5);
			GridBagConstraints constraints_cp1 = new GridBagConstraints();
			constraints_cp1.fill = GridBagConstraints.HORIZONTAL;
			constraints_cp1.gridy = 0;
			constraints_cp1.insets = new Insets(0, 5, 0, 0);
			constraints_cp1.anchor = GridBagConstraints.CENTER;
			constraints_cp1.weightx = 1.0;
			constraints_cp1.gridx = 0;
			completePanel2 = new JPanel();
			completePanel2.setLayout(new GridBagLayout());
			completePanel2.setMinimumSize(new Dimension(270, 50));
			completePanel2.setPreferredSize(new Dimension(270, 50));
			completePanel2.setMaximumSize(new Dimension(270, 50));
			completePanel2.add(getFusslinie(), constraints_cp1);
			completePanel2.add(getOffset(), constraints_cp2);
		}
		return completePanel2;
	}

	/**
	 * This method initializes offset
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getOffset() {
		if (offset == null) {
			GridBagConstraints constraints_o2 = new GridBagConstraints();
			constraints_o2.fill = GridBagConstraints.BOTH;
			constraints_o2.insets = new Insets(2, 2, 2, 2);
			GridBagConstraints constraints_o1 = new GridBagConstraints();
			constraints_o1.insets = new Insets(2, 2, 2, 2);
			constraints_o1.fill = GridBagConstraints.BOTH;
			offset = new JPanel();
			offset.setLayout(new GridBagLayout());
			offset.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "offset", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 70, 213)));
			offset.setPreferredSize(new Dimension(130, 45));
			offset.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			offset.setMinimumSize(new Dimension(130, 45));
			offset.setMaximumSize(new Dimension(130, 45));
			offset.add(getOffsetLinks(), constraints_o1);
			offset.add(getOffsetRechts(), constraints_o2);
		}
		return offset;
	}

	/**
	 * This method initializes offsetLinks
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOffsetLinks() {
		if (offsetLinks == null) {
			offsetLinks = new JButton();
			offsetLinks.setPreferredSize(new java.awt.Dimension(45, 20));
			offsetLinks.setMaximumSize(new java.awt.Dimension(45, 20));
			offsetLinks.setMinimumSize(new java.awt.Dimension(45, 20));
			offsetLinks.setText("<");
			offsetLinks.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Offset moves go through moveIt like the other arrows. updateView repaints
					// only this panel and the overview, so the line preview window is repainted
					// separately; lineTextClosed sets linePreview to null, which is why it is
					// tested first.
					getParentClass().moveIt(Movetype.OFFSET, Direction.LEFT, false);
					updateView();
					// refresh text preview
					if (getParentData().linePreview != null) {
						getParentData().linePreview.repaint();
					}
				}
			});
		}
		return offsetLinks;
	}

	/**
	 * This method initializes offsetRechts
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOffsetRechts() {
		if (offsetRechts == null) {
			offsetRechts = new JButton();
			offsetRechts.setPreferredSize(new java.awt.Dimension(45, 20));
			offsetRechts.setMaximumSize(new java.awt.Dimension(45, 20));
			offsetRechts.setMinimumSize(new java.awt.Dimension(45, 20));
			offsetRechts.setText(">");
			offsetRechts.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Mirror of the left offset button, moving RIGHT, with the same preview
					// repaint after it.
					getParentClass().moveIt(Movetype.OFFSET, Direction.RIGHT, false);
					updateView();
					// refresh text preview
					if (getParentData().linePreview != null) {
						getParentData().linePreview.repaint();
					}
				}
			});
		}
		return offsetRechts;
	}

	/**
	 * This method initializes comment
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getComment() {
		if (comment == null) {
			// Editable, unlike the other info fields; its placeholder is the same text updateView
			// restores when no font is selected.
			comment = new JTextField();
			comment.setText("description or comment");
		}
		return comment;
	}

	/**
	 * This method initializes totalInputPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTotalInputPanel() {
		if (totalInputPanel == null) {
			GridBagConstraints constraints_ip3 = new GridBagConstraints();
			constraints_ip3.fill = GridBagConstraints.HORIZONTAL;
			constraints_ip3.gridy = 3;
			constraints_ip3.anchor = GridBagConstraints.WEST;
			constraints_ip3.insets = new Insets(3, 5, 2, 5);
			constraints_ip3.weightx = 1.0;
			constraints_ip3.gridx = 0;
			GridBagConstraints constraints_ip4 = new GridBagConstraints();
			constraints_ip4.fill = GridBagConstraints.HORIZONTAL;
			constraints_ip4.gridwidth = 1;
			constraints_ip4.gridx = 0;
			constraints_ip4.gridy = 5;
			constraints_ip4.ipadx = 0;
			constraints_ip4.anchor = GridBagConstraints.WEST;
			constraints_ip4.weightx = 1.0;
			constraints_ip4.insets = new Insets(3, 5, 5, 5);
			GridBagConstraints constraints_ip5 = new GridBagConstraints();
			constraints_ip5.fill = GridBagConstraints.HORIZONTAL;
			constraints_ip5.gridwidth = 1;
			constraints_ip5.gridx = 0;
			constraints_ip5.gridy = 4;
			constraints_ip5.ipadx = 0;
			constraints_ip5.anchor = GridBagConstraints.WEST;
			constraints_ip5.weightx = 1.0;
			constraints_ip5.insets = new Insets(3, 5, 2, 5);
			GridBagConstraints constraints_ip6 = new GridBagConstraints();
			constraints_ip6.anchor = GridBagConstraints.WEST;
			constraints_ip6.insets = new Insets(5, 5, 5, 5);
			constraints_ip6.gridx = 0;
			constraints_ip6.gridy = 2;
			constraints_ip6.weightx = 1.0;
			constraints_ip6.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints_ip1 = new GridBagConstraints();
			constraints_ip1.anchor = GridBagConstraints.WEST;
			constraints_ip1.insets = new Insets(5, 5, 5, 5);
			constraints_ip1.gridx = 0;
			constraints_ip1.gridy = 1;
			constraints_ip1.weightx = 1.0;
			constraints_ip1.fill = GridBagConstraints.HORIZONTAL;
			// Rows 1 to 5 hold, top to bottom, font name, comment, character number, width and
			// height. The constraint objects are not named in row order, so check gridy before
			// moving a field.
			totalInputPanel = new JPanel();
			totalInputPanel.setLayout(new GridBagLayout());
			totalInputPanel.setPreferredSize(new Dimension(127, 135));
			totalInputPanel.setMinimumSize(new Dimension(16, 135));
			totalInputPanel.add(getFontName(), constraints_ip1);
			totalInputPanel.add(getComment(), constraints_ip6);
			totalInputPanel.add(getCharNumber(), constraints_ip3);
			totalInputPanel.add(getCharWidth(), constraints_ip5);
			totalInputPanel.add(getCharHeight(), constraints_ip4);
		}
		return totalInputPanel;
	}

	/**
	 * This method initializes completePanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCompletePanel3() {
		if (completePanel3 == null) {
			GridBagConstraints constraints_cpp1 = new GridBagConstraints();
			constraints_cpp1.anchor = GridBagConstraints.WEST;
			constraints_cpp1.gridy = 0;
			constraints_cpp1.fill = GridBagConstraints.HORIZONTAL;
			constraints_cpp1.weightx = 1.0D;
			constraints_cpp1.gridx = 0;
			completePanel3 = new JPanel();
			completePanel3.setLayout(new GridBagLayout());
			// Wraps the position arrows so they stretch horizontally across the settings column.
			completePanel3.add(getPositionPanel(), constraints_cpp1);
		}
		return completePanel3;
	}

	private JMenuItem getCopyFontItem() {
		if (copyFontItem == null) {
			copyFontItem = new JMenuItem();
			copyFontItem.setText("copy");

			copyFontItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only updateView follows the parent's copyFont; updateList is not called
					// here, unlike after new font and remove.
					getParentClass().copyFont();
					updateView();
				}
			});
		}
		return copyFontItem;
	}

	/**
	 * Called when the overview is closed
	 */
	public void overviewClosed() {
	}

	/**
	 * Called when the line text preview is closed; drops the references to it
	 */
	public void lineTextClosed() {
		// With linePreview null the offset buttons skip their preview repaint; lpCanvas is cleared
		// at the same time.
		this.getParentData().linePreview = null;
		this.getParentData().lpCanvas = null;
	}

	/**
	 * This method initializes linePreviewItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getLinePreviewItem() {
		if (linePreviewItem == null) {
			linePreviewItem = new JMenuItem();
			linePreviewItem.setText("text");
			linePreviewItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getParentClass().openLineEdit();
				}
			});
		}
		return linePreviewItem;
	}

	/**
	 * This method initializes saveWorkItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSaveWorkItem() {
		if (saveWorkItem == null) {
			saveWorkItem = new JMenuItem();
			saveWorkItem.setText("save project");
			saveWorkItem.setToolTipText("save the current settings");
			saveWorkItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// No refresh follows a project save, unlike load project.
					getParentClass().saveProject();
				}
			});
		}
		return saveWorkItem;
	}

	/**
	 * This method initializes loadWorkItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getLoadWorkItem() {
		if (loadWorkItem == null) {
			loadWorkItem = new JMenuItem();
			loadWorkItem.setText("load project");
			loadWorkItem.setToolTipText("obtain settings from an external source such as a file");
			loadWorkItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// After loading, fields and the font list are rebuilt from whatever
					// currentFont and fontList now hold.
					getParentClass().loadProject();
					updateView();
					updateList();
				}
			});
		}
		return loadWorkItem;
	}

	/**
	 * This method initializes saveAllItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSaveAllItem() {
		if (saveAllItem == null) {
			saveAllItem = new JMenuItem();
			saveAllItem.setText("save all fonts");
			saveAllItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Works on all fonts through the parent, with no currentFont check here.
					getParentClass().saveAllFonts();
				}
			});
		}
		return saveAllItem;
	}

	/**
	 * This method initializes jMenuHelp
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuHelp() {
		if (jMenuHelp == null) {
			jMenuHelp = new JMenu();
			jMenuHelp.setText("Help");
			// Both help items are created disabled and have no listeners, so the menu only
			// displays them.
			jMenuHelp.add(getJMenuItemManual());
			jMenuHelp.add(getJMenuItemAbout());
		}
		return jMenuHelp;
	}

	/** Menu item to display about information */
	private JMenuItem jMenuItemAbout = null;

	/**
	 * This method initializes jMenuItemAbout
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemAbout() {
		if (jMenuItemAbout == null) {
			jMenuItemAbout = new JMenuItem();
			// The label includes the parent's getVersion result, read once when the item is first
			// built.
			jMenuItemAbout.setText("about GeBE FontEditor " + parentClass.getVersion());
			jMenuItemAbout.setEnabled(false);
		}
		return jMenuItemAbout;
	}

	/**
	 * This method initializes jMenuItemManual
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemManual() {
		if (jMenuItemManual == null) {
			jMenuItemManual = new JMenuItem();
			jMenuItemManual.setText("manual");
			jMenuItemManual.setEnabled(false);
		}
		return jMenuItemManual;
	}

	private void about() {
		JOptionPane.showMessageDialog(null, "not yet implemented", "not yet implemented", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * This method initializes jMenuItemCopyChar
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemCopyChar() {
		if (jMenuItemCopyChar == null) {
			jMenuItemCopyChar = new JMenuItem();
			jMenuItemCopyChar.setText("copy");
			jMenuItemCopyChar.addActionListener(new java.awt.event.ActionListener() {
				// Field of the anonymous listener that holds the font used by the most recent
				// copy.
				private GebeFont aktiveFont;

				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getParentData().currentFont > -1) {
						// getpos is static, so the copied position is shared by every
						// FontEditorPanel in the process and stays until the next copy.
						getpos = getParentData().currentChar;
						aktiveFont = getParentData().getCurrentFont();
						// tempChar gets a new GebeChar made by the GebeChar(GebeChar) constructor
						// from the font's character, not the font's own character object.
						setTempChar(new GebeChar(aktiveFont.getChar(getpos)));
					}
				}
			});
		}
		return jMenuItemCopyChar;
	}

	/**
	 * This method initializes jMenuItemPasteChar
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemPasteChar() {
		if (jMenuItemPasteChar == null) {
			jMenuItemPasteChar = new JMenuItem();
			jMenuItemPasteChar.setText("insert");
			jMenuItemPasteChar.addActionListener(new java.awt.event.ActionListener() {
				private GebeFont aktiveFont;

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Paste replaces the character at currentChar with a new char made from
					// tempChar and records that position in the static setpos. tempChar stays set
					// afterwards, so one copy can be pasted at several positions. Before the first
					// copy, or with no font selected, nothing is pasted.
					if (getParentData().currentFont > -1 && getTempChar() != null) {
						setpos = getParentData().currentChar;
						aktiveFont = getParentData().getCurrentFont();
						// Each paste passes changeOnPos a new GebeChar built from tempChar, so
						// separate positions receive separate instances and tempChar itself is
						// never placed in the font.
						aktiveFont.changeOnPos(setpos, new GebeChar(getTempChar()));
						updateView();
					}
				}
			});
		}
		return jMenuItemPasteChar;
	}

	/**
	 * All four setters write and all four getters read the one lastDir field. Example: after
	 * setLastDirProjectSave with some path, getLastDirFontOpen returns that same path, and the
	 * next open font dialog starts there.
	 */
	public void setLastDirFontOpen(final String lastDir) {
		this.lastDir = lastDir;
	}

	public String getLastDirFontOpen() {
		return lastDir;
	}

	public void setLastDirFontSave(final String lastDir) {
		this.lastDir = lastDir;
	}

	public String getLastDirFontSave() {
		return lastDir;
	}

	public void setLastDirProjectOpen(final String lastDir) {
		this.lastDir = lastDir;
	}

	public String getLastDirProjectOpen() {
		return lastDir;
	}

	public void setLastDirProjectSave(final String lastDir) {
		this.lastDir = lastDir;
	}

	public String getLastDirProjectSave() {
		return lastDir;
	}

	private JPanel fontOverviewjPanel = null;

	private JPanel fontListjPanel = null;
	private JScrollPane fontListjScrollPane = null;

	private JPanel fontSettingsjPanel = null;

	/**
	 * Holds the OverviewPanel alone, filling both directions, with a minimum size of 300 by 120.
	 */
	private JPanel getFontOverviewjPanel() {
		if (fontOverviewjPanel == null) {
			GridBagConstraints constraints_b1 = new GridBagConstraints();
			constraints_b1.gridx = 0;

			constraints_b1.fill = GridBagConstraints.BOTH;
			constraints_b1.weightx = 1.0;
			constraints_b1.weighty = 1.0;
			constraints_b1.gridy = 0;
			fontOverviewjPanel = new JPanel();
			fontOverviewjPanel.setLayout(new GridBagLayout());
			fontOverviewjPanel.setMinimumSize(new java.awt.Dimension(300, 120));
			fontOverviewjPanel.add(getOverviewPanel(), constraints_b1);
		}
		return fontOverviewjPanel;
	}

	/**
	 * The toolbar label sits in row 0 and stretches only horizontally; the scrollable list in row
	 * 1 has both weights 1 and takes all extra space.
	 */
	private JPanel getFontListjPanel() {
		if (fontListjPanel == null) {
			GridBagConstraints constraints_b1 = new GridBagConstraints();
			constraints_b1.fill = GridBagConstraints.HORIZONTAL;
			constraints_b1.anchor = GridBagConstraints.WEST;
			constraints_b1.insets = new Insets(0, 3, 0, 3);

			constraints_b1.gridx = 0;
			constraints_b1.gridy = 0;
			constraints_b1.weightx = 1.0;

			GridBagConstraints constraints_b2 = new GridBagConstraints();
			constraints_b2.fill = GridBagConstraints.BOTH;

			constraints_b2.gridx = 0;
			constraints_b2.gridy = 1;
			constraints_b2.weightx = 1.0;
			constraints_b2.weighty = 1.0;

			fontListjPanel = new JPanel();
			fontListjPanel.setLayout(new GridBagLayout());
			fontListjPanel.setPreferredSize(new java.awt.Dimension(150, 70));

			fontListjPanel.add(getFontListjToolBar(), constraints_b1);
			fontListjPanel.add(getFontListjScrollPane(), constraints_b2);
		}
		return fontListjPanel;
	}

	/**
	 * The vertical scrollbar is always shown; the list itself is first created by this call, which
	 * is also when its selection listener is attached.
	 */
	private JScrollPane getFontListjScrollPane() {
		if (fontListjScrollPane == null) {
			fontListjScrollPane = new JScrollPane();
			fontListjScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			fontListjScrollPane.setViewportView(getFontListjList());
		}
		return fontListjScrollPane;
	}

	/**
	 * Rows 1 to 5 hold the info fields, pencil, baseline and offset, character stepping, then
	 * position arrows. Rows 2, 3 and 4 have weighty 1 and share extra height, while rows 1 and 5
	 * keep their preferred height.
	 */
	private JPanel getFontSettingsjPanel() {
		if (fontSettingsjPanel == null) {
			GridBagConstraints constraints_cpp1 = new GridBagConstraints();
			constraints_cpp1.anchor = GridBagConstraints.WEST;
			constraints_cpp1.gridy = 2;
			constraints_cpp1.insets = new Insets(2, 4, 2, 4);
			constraints_cpp1.weightx = 1.0D;
			constraints_cpp1.weighty = 1.0D;
			constraints_cpp1.fill = GridBagConstraints.BOTH;
			constraints_cpp1.gridx = 0;

			GridBagConstraints constraints_b1 = new GridBagConstraints();
			constraints_b1.anchor = GridBagConstraints.NORTHWEST;
			constraints_b1.insets = new Insets(2, 4, 2, 4);
			constraints_b1.gridwidth = 1;
			constraints_b1.gridx = 0;
			constraints_b1.gridy = 1;
			constraints_b1.weightx = 1.0;
			constraints_b1.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints constraints_b2 = new GridBagConstraints();
			constraints_b2.insets = new Insets(2, 4, 2, 4);
			constraints_b2.gridwidth = 1;
			constraints_b2.gridx = 0;
			constraints_b2.gridy = 3;
			constraints_b2.weightx = 1.0D;

			constraints_b2.weighty = 1.0D;
			constraints_b2.anchor = GridBagConstraints.WEST;
			constraints_b2.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints constraints_b3 = new GridBagConstraints();
			constraints_b3.gridwidth = 1;
			constraints_b3.gridx = 0;
			constraints_b3.gridy = 4;
			constraints_b3.weightx = 1.0D;

			constraints_b3.anchor = GridBagConstraints.WEST;
			constraints_b3.weighty = 1.0D;
			constraints_b3.fill = GridBagConstraints.HORIZONTAL;

			constraints_b3.insets = new Insets(2, 4, 2, 4);

			GridBagConstraints constraints_b4 = new GridBagConstraints();
			constraints_b4.anchor = GridBagConstraints.WEST;
			constraints_b4.insets = new Insets(2, 4, 2, 4);
			constraints_b4.gridwidth = 1;
			constraints_b4.gridx = 0;
			constraints_b4.gridy = 5;
			constraints_b4.weightx = 1.0;
			constraints_b4.fill = GridBagConstraints.HORIZONTAL;

			fontSettingsjPanel = new JPanel();
			fontSettingsjPanel.setLayout(new GridBagLayout());
			fontSettingsjPanel.setPreferredSize(new java.awt.Dimension(150, 350));

			fontSettingsjPanel.add(getTotalInputPanel(), constraints_b1);
			// The pencil panel adds charViewPenciljLabel, which only getCharViewjToolBar creates.
			// That toolbar is built first because the split pane's left side is set before its
			// right; otherwise Container.add would receive null and throw.
			fontSettingsjPanel.add(getCharPenciljPanel(), constraints_cpp1);

			fontSettingsjPanel.add(getCompletePanel2(), constraints_b2);
			fontSettingsjPanel.add(getCompletePanel(), constraints_b3);
			fontSettingsjPanel.add(getCompletePanel3(), constraints_b4);
		}
		return fontSettingsjPanel;
	}

	private JToolBar fontListjToolBar = null;
	private JLabel fontListjLabel = null;

	/**
	 * This method initializes fontListjToolBar
	 * 
	 * @return javax.swing.JToolBar
	 */
	private JToolBar getFontListjToolBar() {
		// The label is created together with the toolbar, so fontListjLabel stays null until this
		// getter first runs; the toolbar cannot be dragged out because floating is off.
		if (fontListjToolBar == null) {
			fontListjLabel = new JLabel();
			fontListjLabel.setText("Font List");
			fontListjLabel.setVisible(true);
			fontListjToolBar = new JToolBar();
			fontListjToolBar.setFloatable(false);
			fontListjToolBar.setMinimumSize(new java.awt.Dimension(44, 22));
			fontListjToolBar.setPreferredSize(new java.awt.Dimension(168, 22));

			fontListjToolBar.add(fontListjLabel);
		}
		return fontListjToolBar;
	}

	private OverviewPanel overviewPanel = null;

	/**
	 * This method initializes overviewPanel
	 * 
	 * @return OverviewPanel
	 */
	public OverviewPanel getOverviewPanel() {
		// Lazily created and public; the constructor and the layout both go through this getter,
		// so they share one instance.
		if (overviewPanel == null) {
			overviewPanel = new OverviewPanel();
		}
		return overviewPanel;
	}

	private JLabel charViewjLabel = null;

	private JPanel charViewjPanel = null;

	private JToolBar charViewjToolBar = null;

	private JSeparator charViewjSeparator2 = null;

	private JSlider charViewZoomjSlider = null;

	private JLabel charViewPenciljLabel = null;

	private JLabel charViewZoomjLabel = null;

	private JButton charViewPenColorjButton = null;

	private JPanel charPenciljPanel = null;
	private JPanel charViewPenciljPanel = null;

	private JPanel getCharViewjPanel() {
		if (charViewjPanel == null) {
			// The toolbar sits above and stretches only horizontally; the scroll pane in row 1 has
			// both weights 1 and takes all spare space.
			GridBagConstraints constraints_b1 = new GridBagConstraints();
			constraints_b1.fill = GridBagConstraints.HORIZONTAL;
			constraints_b1.insets = new Insets(0, 3, 0, 3);
			constraints_b1.anchor = GridBagConstraints.WEST;
			constraints_b1.weightx = 1.0;

			GridBagConstraints constraints_b2 = new GridBagConstraints();
			constraints_b2.fill = GridBagConstraints.BOTH;
			constraints_b2.weighty = 1.0;
			constraints_b2.gridx = 0;
			constraints_b2.gridy = 1;
			constraints_b2.anchor = GridBagConstraints.NORTHWEST;
			constraints_b2.weightx = 1.0;

			charViewjPanel = new JPanel();
			charViewjPanel.setLayout(new GridBagLayout());
			charViewjPanel.setPreferredSize(new java.awt.Dimension(150, 150));
			charViewjPanel.setMinimumSize(new java.awt.Dimension(100, 100));

			charViewjPanel.add(getCharViewjToolBar(), constraints_b1);
			charViewjPanel.add(getCharView(), constraints_b2);
		}
		return charViewjPanel;
	}

	/**
	 * This method initializes charViewjToolBar
	 * 
	 * @return javax.swing.JToolBar
	 */
	private JToolBar getCharViewjToolBar() {
		if (charViewjToolBar == null) {
			// Besides its own label, separator and slider, this also creates charViewPenciljLabel,
			// which is not added to the toolbar but later placed in the pencil panel.
			charViewZoomjLabel = new JLabel();
			charViewZoomjLabel.setText("Zoom");
			charViewPenciljLabel = new JLabel();
			charViewPenciljLabel.setText("set / unset");

			charViewPenciljLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			charViewPenciljLabel.setMinimumSize(new Dimension(80, 20));
			charViewPenciljLabel.setPreferredSize(new Dimension(60, 20));
			charViewjLabel = new JLabel();
			charViewjLabel.setText("Edit Char  ");
			charViewjToolBar = new JToolBar();
			charViewjToolBar.setFloatable(false);

			charViewjToolBar.add(charViewjLabel);
			charViewjToolBar.add(getCharViewjSeparator2());
			charViewjToolBar.add(charViewZoomjLabel);
			charViewjToolBar.add(getCharViewZoomjSlider());
		}
		return charViewjToolBar;
	}

	/**
	 * This method initializes charViewjSeparator2
	 * 
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getCharViewjSeparator2() {
		if (charViewjSeparator2 == null) {
			charViewjSeparator2 = new JSeparator();
			charViewjSeparator2.setSize(new java.awt.Dimension(5, 19));
			charViewjSeparator2.setMinimumSize(new java.awt.Dimension(10, 19));
			charViewjSeparator2.setMaximumSize(new java.awt.Dimension(10, 19));
			charViewjSeparator2.setPreferredSize(new java.awt.Dimension(10, 19));
			charViewjSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
		}
		return charViewjSeparator2;
	}

	/**
	 * This method initializes charViewZoomjSlider
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCharViewZoomjSlider() {
		if (charViewZoomjSlider == null) {
			charViewZoomjSlider = new JSlider();
			charViewZoomjSlider.setPreferredSize(new java.awt.Dimension(200, 20));
			charViewZoomjSlider.setMaximumSize(new java.awt.Dimension(32767, 20));
			// The range runs from JSlider's default minimum of 0 up to 50, starting at 10; each
			// change copies the value straight into the container's zoom, so zoom can be anything
			// from 0 to 50.
			charViewZoomjSlider.setMaximum(50);
			charViewZoomjSlider.setValue(10);
			charViewZoomjSlider.setToolTipText("Zoom");
			charViewZoomjSlider.setMinimumSize(new java.awt.Dimension(36, 20));
			charViewZoomjSlider.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					getParentData().zoom = charViewZoomjSlider.getValue();
					// Repainting this panel repaints the canvas inside charView at the new zoom.
					repaint();
				}
			});
		}
		return charViewZoomjSlider;
	}

	/**
	 * This method initializes charViewPenColorjButton; this button toggles
	 * between setting and unsetting pixels and shows the mode as its color
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCharViewPenColorjButton() {
		if (charViewPenColorjButton == null) {
			charViewPenColorjButton = new JButton();
			charViewPenColorjButton.setPreferredSize(new java.awt.Dimension(20, 20));
			charViewPenColorjButton.setMaximumSize(new Dimension(20, 20));
			charViewPenColorjButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			// The button starts black before any click, whatever drawMode holds at first; after
			// each click its color shows the new drawMode, black for true and white for false.
			charViewPenColorjButton.setBackground(java.awt.Color.black);
			charViewPenColorjButton.setMinimumSize(new java.awt.Dimension(20, 20));
			charViewPenColorjButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getParentData().drawMode = !getParentData().drawMode;
					if (getParentData().drawMode) {
						charViewPenColorjButton.setBackground(java.awt.Color.black);
					} else {
						charViewPenColorjButton.setBackground(java.awt.Color.white);
					}
				}
			});
		}
		return charViewPenColorjButton;
	}

	/**
	 * This method initializes charPenciljPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCharPenciljPanel() {
		if (charPenciljPanel == null) {
			GridBagConstraints constraints_cp3 = new GridBagConstraints();
			constraints_cp3.gridx = 0;
			constraints_cp3.fill = GridBagConstraints.BOTH;
			constraints_cp3.weightx = 1.0D;
			constraints_cp3.weighty = 1.0D;
			constraints_cp3.anchor = GridBagConstraints.NORTHWEST;
			constraints_cp3.insets = new Insets(0, 5, 0, 0);
			constraints_cp3.gridy = 0;
			charPenciljPanel = new JPanel();
			charPenciljPanel.setLayout(new GridBagLayout());
			charPenciljPanel.setPreferredSize(new Dimension(130, 50));
			charPenciljPanel.setMinimumSize(new Dimension(122, 50));
			charPenciljPanel.add(getCharViewPenciljPanel(), constraints_cp3);
		}
		return charPenciljPanel;
	}

	/**
	 * This method initializes charViewPenciljPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCharViewPenciljPanel() {
		if (charViewPenciljPanel == null) {
			// The pen button goes in column 0 and the label in column 1, which takes the spare
			// width; the label must already exist, as set up through getCharViewjToolBar.
			GridBagConstraints constraints_c2 = new GridBagConstraints();
			constraints_c2.gridx = 0;
			constraints_c2.anchor = GridBagConstraints.WEST;
			constraints_c2.insets = new Insets(0, 0, 0, 6);
			constraints_c2.fill = GridBagConstraints.HORIZONTAL;
			constraints_c2.gridy = 0;

			GridBagConstraints constraints_c1 = new GridBagConstraints();
			constraints_c1.gridx = 1;
			constraints_c1.gridwidth = 1;
			constraints_c1.anchor = GridBagConstraints.WEST;
			constraints_c1.fill = GridBagConstraints.HORIZONTAL;
			constraints_c1.weightx = 1.0D;
			constraints_c1.gridy = 0;

			charViewPenciljPanel = new JPanel();
			charViewPenciljPanel.setLayout(new GridBagLayout());
			charViewPenciljPanel.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			charViewPenciljPanel.setPreferredSize(new java.awt.Dimension(130, 45));
			charViewPenciljPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "pencil", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 70, 213)));
			charViewPenciljPanel.setMinimumSize(new java.awt.Dimension(122, 45));
			charViewPenciljPanel.add(charViewPenciljLabel, constraints_c1);
			charViewPenciljPanel.add(getCharViewPenColorjButton(), constraints_c2);
		}
		return charViewPenciljPanel;
	}

	/**
	 * Handlers reach the shared font state through this getter; the reference is final and set
	 * once in the constructor.
	 */
	public FontDataContainer getParentData() {
		return parentData;
	}

	/**
	 * null until the first copy; the paste handler checks for null before using it.
	 */
	public GebeChar getTempChar() {
		return tempChar;
	}

	/**
	 * Public, so code outside this panel can also set what the next paste inserts.
	 */
	public void setTempChar(GebeChar tempChar) {
		this.tempChar = tempChar;
	}

}
