/*
 * Builds a modal Swing dialog that turns a chosen system font into a fixed-size bitmap font, one
 * glyph cell at a time, and shows the result live. Nearly every control's listener ends in
 * makeTTFPreView, which reinitializes the shared FontDataContainer and reruns makeGebeFontTTF.
 * That method reads all current settings straight from the widgets, draws each code from the "von"
 * to the "bis" value into a width × height image, and copies its ink pixels into a new font
 * appended to the container. The same container feeds the Font2Canvas in the preview pane and the
 * optional overview panel, which repaint what it holds. Closing through the Import button sets
 * isOk, and the public fields and getFdata expose the settings and the built font after the modal
 * dialog returns.
 */
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Every component is built lazily by a get or gui method that creates it on the first call and
 * returns the same instance afterwards; initialize triggers the whole tree once through
 * getJContentPane.
 */
public class NewTTFDialog extends JDialog {
	private static final long			serialVersionUID	= 1L;

	/**
	 * Root node of the charset tree, created in getAllCharsets; setSystemCharsets adds one child
	 * per charset name under it, so the tree must exist before that call.
	 */
	private DefaultMutableTreeNode	root;

	private JPanel									jContentPane							= null;

	/**
	 * Pixel width of one glyph cell; makeGebeFontTTF parses it through onlyNumbers and uses it as
	 * the width of the drawing image.
	 */
	public GTextField								zeichenbreite							= null;

	/**
	 * Pixel height of one glyph cell; it also sets the footline slider's maximum to height - 1.
	 */
	public GTextField								zeichenhoehe							= null;

	private JButton									okButton									= null;

	private JButton									cancelButton							= null;

	private JPanel									abstand2									= null;

	/**
	 * Set to true only by the Import button; Cancel leaves it as it is.
	 */
	public boolean									isOk											= false;

	/**
	 * Name given to the built font; when empty, makeGebeFontTTF names it "preview N.exp".
	 * Selecting a system font overwrites it with that font's family name.
	 */
	public GTextField								fontname									= null;

	/**
	 * First code rendered; its low 8 bits form the second byte of each decoded pair.
	 */
	public GTextField								von												= null;

	/**
	 * Last code rendered, inclusive.
	 */
	public GTextField								bis												= null;

	/**
	 * Slot in the built font that receives the glyph for the von code; it is read-only and kept
	 * equal to von by von's key listener.
	 */
	public GTextField								tableStart								= null;

	/**
	 * Text mirror of fmFontSizeSlider; makeGebeFontTTF reads the point size from this text, not
	 * from the slider.
	 */
	public GTextField								fmFontSizeValue						= null;

	private JPanel									previewPanel							= null;

	private JPanel									previewSettings						= null;

	private JPanel									optionPanel								= null;

	private JPanel									systemFonts								= null;

	/**
	 * Vertical stretch, reset to 1 by makeGebeFontTTF and raised in steps of 0.05 by autoSize.
	 */
	private float										zoomY;

	/**
	 * Point size of the last build, parsed from fmFontSizeValue; autoSize also steps it up and
	 * down.
	 */
	private int											fontSize;

	/**
	 * Font family names; its selection is the font makeGebeFontTTF renders, and with no selection
	 * no font is built.
	 */
	public JList<Object>							systemFontList						= null;

	private JPanel									fontOptions								= null;

	/**
	 * Adds Font.BOLD to the style when checked.
	 */
	public JCheckBox								isBold										= null;

	/**
	 * Adds Font.ITALIC to the style when checked.
	 */
	public JCheckBox								isItalic									= null;

	/**
	 * Family names from the local graphics environment, also used as the list's data.
	 */
	private String[]								fontNames;

	private JScrollPane							systemFontList_jScrollPane		= null;

	/**
	 * When checked, a glyph wider than the space between the two kerning margins is squeezed
	 * horizontally to fit.
	 */
	public JCheckBox								autoStretch								= null;

	private JScrollPane							charsetPane								= null;

	/**
	 * Tree of charset names; its selection picks the decoding charset while the code-page radio is
	 * chosen.
	 */
	public JTree										allCharsets								= null;

	private JPanel									buttonPanel								= null;

	/**
	 * Font container shared with the preview canvas and the overview; each rebuild reinitializes
	 * and refills it.
	 */
	private FontDataContainer				fdata;

	/**
	 * Preview zoom from 1 to 20; its value is copied into fdata.zoom.
	 */
	public JSlider									prevZoom									= null;

	public JScrollPane							charPreView								= null;

	public GTextField								prevChar									= null;

	/**
	 * Chooses the code shown in the single-glyph preview; each build resets its range to von..bis.
	 */
	public JSlider									charSlider								= null;

	/**
	 * Footline in pixels above the bottom of the cell; its maximum follows the cell height.
	 */
	public JSlider									fmFootlineSlider					= null;

	public GTextField								fmFootlineValue						= null;

	public JSlider									fmFontSizeSlider					= null;

	/**
	 * Default cell width in pixels, written into the width field at start.
	 */
	static final int								GEBEFont_charWidth				= 16;

	/**
	 * Default cell height in pixels, written into the height field at start.
	 */
	static final int								GEBEFont_charHeight				= 24;

	/**
	 * Baseline distance from the bottom of the cell; with height 24 and footline 6 the font gets
	 * footline 24 - 6 = 18.
	 */
	public int											footline										= 6;

	public JSlider									fmCharWidthSlider					= null;

	/**
	 * Horizontal font scale, the char width slider's percent divided by 100; 1.0 draws glyphs at
	 * their natural width.
	 */
	public double										fmCharWidthScale					= 1.0;

	public GTextField								fmCharWidthValue					= null;

	/**
	 * Insets shared by the Font Metrics sliders and value fields.
	 */
	static final Insets							fmValueInsets							= new Insets(2, 2, 2, 2);

	static final Dimension					fmValueDimension					= new Dimension(30, 20);

	private JToggleButton						jToggleButton_OverView		= null;

	private GTextField							gTextField_KerningLeft		= null;

	private JLabel									jLabel_Kerning						= null;

	private JCheckBox								jCheckBox_KerningCenter		= null;

	private JLabel									jLabel_KerningLeft				= null;

	private JLabel									jLabel_KerningRight				= null;

	private GTextField							gTextField_KerningRight		= null;

	private JLabel									jLabel_CharWidth					= null;

	private JLabel									jLabel_FontName						= null;

	private JLabel									jLabel_CharHeight					= null;

	private JLabel									jLabel_vonChar						= null;

	private JLabel									jLabel_bisChar						= null;

	private JLabel									jLabel_TableStart					= null;

	private JLabel									jLabel_PrevZoom						= null;

	/**
	 * The GUI is built first, while fdata is still null; only afterwards is the container created,
	 * linked back to this dialog and handed to the Font2Canvas that the preview pane shows.
	 */
	public NewTTFDialog(Frame owner) {

		super(owner);
		initialize();

		this.setFdata(new FontDataContainer());
		// Draw mode is switched off before any build; makeTTFPreView sets it again on every call.
		getFdata().drawMode = false;
		getFdata().setImportTTFDialog(this);
		// The canvas and this dialog share one container, so each rebuild shows in the canvas when
		// it repaints.
		Font2Canvas f2 = new Font2Canvas(getFdata());

		charPreView.setViewportView(f2);

	}

	/**
	 * Fills the font list with the family names of the local graphics environment; setListData
	 * replaces the list's whole content.
	 */
	public void setSystemFontNames() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		fontNames = ge.getAvailableFontFamilyNames();
		systemFontList.removeAll();
		systemFontList.setListData(fontNames);
	}

	/**
	 * Adds one tree node per name from Charset.availableCharsets, in that map's sorted key order,
	 * under root. It needs root, so the content pane must be built first; each call appends, so a
	 * second call would list every name twice.
	 */
	public void setSystemCharsets() {

		SortedMap<?, ?> s = Charset.availableCharsets();

		Set<?> names = s.keySet();
		Iterator<?> i = names.iterator();
		String v;
		while (i.hasNext()) {
			v = (String) i.next();
			DefaultMutableTreeNode n = new DefaultMutableTreeNode(v);
			root.add(n);

		}

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The size is set before centering so that setLocationRelativeTo(null) centers the full
		// 854 × 658 window on the screen.
		this.setSize(854, 658);
		this.setModal(true);
		this.setLocationRelativeTo(null);
		this.setTitle("Fontimport");
		// Order matters: the content pane must exist before the next two calls, which fill the
		// font list and the charset tree it creates.
		this.setContentPane(getJContentPane());
		setSystemFontNames();
		setSystemCharsets();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {

			// Layout: row 0 holds the system fonts, the settings and the preview side by side; row
			// 2 holds the overview across all three columns. The overview's weighty of 8 against 1
			// gives it most of any spare height, and the preview's weightx of 2 is the only
			// nonzero one in row 0, so it takes all spare width.
			GridBagConstraints gbcOverview = new GridBagConstraints();
			gbcOverview.gridx = 0;
			gbcOverview.fill = GridBagConstraints.BOTH;
			gbcOverview.gridwidth = 3;
			gbcOverview.weighty = 8.0;
			gbcOverview.gridy = 2;

			GridBagConstraints gbcSystemFonts = new GridBagConstraints();
			gbcSystemFonts.gridx = 0;
			gbcSystemFonts.gridy = 0;
			gbcSystemFonts.weighty = 1.0;
			gbcSystemFonts.fill = GridBagConstraints.BOTH;
			GridBagConstraints gbcOptionPanel = new GridBagConstraints();
			gbcOptionPanel.gridx = 1;
			gbcOptionPanel.gridy = 0;
			gbcOptionPanel.gridheight = 1;
			gbcOptionPanel.gridwidth = 1;
			gbcOptionPanel.fill = GridBagConstraints.BOTH;
			gbcOptionPanel.weightx = 0.0;
			gbcOptionPanel.anchor = GridBagConstraints.CENTER;

			GridBagConstraints gbcPreviewPanel = new GridBagConstraints();
			gbcPreviewPanel.gridx = 2;
			gbcPreviewPanel.gridy = 0;
			gbcPreviewPanel.weightx = 2.0;
			gbcPreviewPanel.weighty = 0.0;
			gbcPreviewPanel.gridheight = 1;
			gbcPreviewPanel.gridwidth = 1;
			gbcPreviewPanel.fill = GridBagConstraints.BOTH;
			gbcPreviewPanel.anchor = GridBagConstraints.PAGE_START;

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());

			jContentPane.add(getSystemFonts(), gbcSystemFonts);
			jContentPane.add(guiOptionPanel(), gbcOptionPanel);
			jContentPane.add(guiPreviewPanel(), gbcPreviewPanel);
			jContentPane.add(getJPanel_Overview(), gbcOverview);

		}
		return jContentPane;
	}

	private JTextField getZeichenbreite() {
		if (zeichenbreite == null) {
			zeichenbreite = new GTextField();

			zeichenbreite.setText(Integer.toString(GEBEFont_charWidth));
			// The zoom fit below divides by the height text too, so both fields must parse for the
			// zoom to change.
			zeichenbreite.addEngineListener(new EngineListener() {

				public void engineChanged() {
					try {
						// Picks the largest zoom at which a whole cell fits the preview in both
						// directions, capped at 10. A 150 x 300 view with a 16 x 24 cell gives
						// min(9, 12) = 9. A result below 1 is raised to 1 by the slider. Input
						// with no digits or a width of 0 throws, which is ignored and leaves the
						// preview as it was.
						int wZoom = charPreView.getSize().width
								/ Integer.parseInt(onlyNumbers(zeichenbreite.getText()));

						int hZoom = charPreView.getSize().height
								/ Integer.parseInt(onlyNumbers(zeichenhoehe.getText()));

						if (wZoom > hZoom)
							wZoom = hZoom;

						if (wZoom > 10)
							wZoom = 10;

						prevZoom.setValue(wZoom);
						makeTTFPreView();
					} catch (NumberFormatException | ArithmeticException e) {

					}
				}
			});

		}
		return zeichenbreite;
	}

	private JTextField getZeichenhoehe() {
		if (zeichenhoehe == null) {
			zeichenhoehe = new GTextField();
			zeichenhoehe.setText(Integer.toString(GEBEFont_charHeight));
			zeichenhoehe.addEngineListener(new EngineListener() {

				public void engineChanged() {
					// The footline slider's maximum follows height - 1, so a 24-pixel cell allows
					// footlines 1 to 23. JSlider clamps its value into the new range, and when
					// that moves it the slider listener updates footline and rebuilds.
					int height = Integer.parseInt(onlyNumbers(zeichenhoehe.getText()));
					fmFootlineSlider.setMaximum(height - 1);

					// Same fit-to-view zoom as the width field's handler, using the parsed height
					// directly.
					int wZoom = charPreView.getSize().width
							/ Integer.parseInt(onlyNumbers(zeichenbreite.getText()));

					int hZoom = charPreView.getSize().height / height;

					if (wZoom > hZoom)
						wZoom = hZoom;

					if (wZoom > 10)
						wZoom = 10;

					prevZoom.setValue(wZoom);
					makeTTFPreView();
				}
			});

		}
		return zeichenhoehe;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setPreferredSize(new Dimension(70, 25));
			okButton.setMinimumSize(new Dimension(70, 25));
			okButton.setMaximumSize(new Dimension(70, 25));
			okButton.setFont(new Font("Tahoma", Font.BOLD, 11));
			okButton.setMargin(new Insets(2, 2, 2, 2));
			okButton.setText("Import");

			// As the dialog is modal, hiding it returns control to the code that made it visible,
			// which then finds isOk true.
			okButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					isOk = true;
					setVisible(false);
				}
			});

		}
		return okButton;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setPreferredSize(new Dimension(70, 25));
			cancelButton.setMaximumSize(new Dimension(70, 25));
			cancelButton.setMinimumSize(new Dimension(70, 25));
			cancelButton.setMargin(new Insets(2, 2, 2, 2));
			cancelButton.setText("Cancel");

			// Only hides the dialog; isOk keeps its value, which is false unless Import was
			// pressed before.
			cancelButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes abstand2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getAbstand2() {
		// Empty filler placed in row 99 of the settings panel to soak up spare height.
		if (abstand2 == null) {
			abstand2 = new JPanel();
			abstand2.setLayout(new GridBagLayout());
		}
		return abstand2;
	}

	/**
	 * This method initializes fontname
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getFontname() {
		if (fontname == null) {
			fontname = new GTextField();

		}
		return fontname;
	}

	/**
	 * This method initializes von
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getVon() {
		if (von == null) {
			von = new GTextField();
			von.setText("1");

			// On each key release the table start is copied from von, so the first glyph always
			// lands in slot von, and the font is rebuilt. Typing 32 into von makes tableStart 32.
			von.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					tableStart.setText(von.getText());
					makeTTFPreView();
				}

			});

		}
		return von;
	}

	/**
	 * This method initializes bis
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getBis() {
		if (bis == null) {
			bis = new GTextField();
			bis.setText("255");
			// Rebuilds on each key release, so a partial value such as "2" while typing "255" is
			// rendered as well.
			bis.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					makeTTFPreView();
				}

			});

		}
		return bis;
	}

	/**
	 * This method initializes tableStart
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTableStart() {
		if (tableStart == null) {
			tableStart = new GTextField();
			tableStart.setText("1");
			// Not editable; von's key listener is its only writer.
			tableStart.setEditable(false);
		}
		return tableStart;
	}

	private JTextField guiFontSizeValue() {
		if (fmFontSizeValue == null) {
			fmFontSizeValue = new GTextField(false);
			fmFontSizeValue.setText("10");
			fmFontSizeValue.setMinimumSize(new Dimension(35, 20));
			fmFontSizeValue.setMaximumSize(new Dimension(35, 20));
			fmFontSizeValue.setPreferredSize(new Dimension(35, 20));
			// Typed text is reduced to digits and pushed into the slider, which clamps it to
			// 1..240: typing 500 moves the slider to 240, and the slider listener writes "240"
			// back. When the value changes the slider listener has already rebuilt, so this path
			// builds twice; text with no digits throws and is ignored.
			fmFontSizeValue.addEngineListener(new EngineListener() {

				public void engineChanged() {
					try {
						fmFontSizeSlider.setValue(Integer.parseInt(onlyNumbers(fmFontSizeValue.getText().trim())));
						makeTTFPreView();
					} catch (NumberFormatException e) {

					}
				}
			});
		}
		return fmFontSizeValue;
	}

	private JSlider guiFontSizeSlider() {
		if (fmFontSizeSlider == null) {
			// Point size from 1 to 240, starting at 10 to match the text field.
			fmFontSizeSlider = new JSlider(1, 240, 10);
			fmFontSizeSlider.setPreferredSize(new Dimension(40, 14));
			fmFontSizeSlider.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					// The text is written before the rebuild because makeGebeFontTTF reads the
					// size from it.
					fmFontSizeValue.setText(Integer.toString(fmFontSizeSlider.getValue()));
					makeTTFPreView();

				}
			});
		}

		return fmFontSizeSlider;
	}

	private JSlider guiFootLineSlider() {
		if (fmFootlineSlider == null) {
			// Range 1 to 24 matches the default cell height; the height field later moves the
			// maximum to height - 1.
			fmFootlineSlider = new JSlider(1, 24, footline);
			fmFootlineSlider.setPreferredSize(new Dimension(40, 14));
			fmFootlineSlider.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					// footline is updated before the rebuild reads it.
					footline = fmFootlineSlider.getValue();
					fmFootlineValue.setText(Integer.toString(fmFootlineSlider.getValue()));
					makeTTFPreView();
				}
			});
		}

		return fmFootlineSlider;
	}

	private JTextField guiFootLineValue() {
		if (fmFootlineValue == null) {
			fmFootlineValue = new GTextField(false);
			fmFootlineValue.setText(Integer.toString(footline));
			fmFootlineValue.setMinimumSize(new Dimension(35, 20));
			fmFootlineValue.setMaximumSize(new Dimension(35, 20));
			fmFootlineValue.setPreferredSize(new Dimension(35, 20));
			fmFootlineValue.addEngineListener(new EngineListener() {

				public void engineChanged() {
					try {
						// footline is parsed from the raw trimmed text first, so any character
						// other than digits and a sign throws and leaves footline and the slider
						// unchanged. When setValue then moves the slider, clamped to its range,
						// the slider listener overwrites footline with that value and rebuilds.
						footline = Integer.parseInt(fmFootlineValue.getText().trim());
						fmFootlineSlider.setValue(Integer.parseInt(onlyNumbers(fmFootlineValue.getText().trim())));
						makeTTFPreView();
					} catch (NumberFormatException e) {

					}
				}
			});
		}
		return fmFootlineValue;
	}

	private JSlider guiCharWidthSlider() {
		if (fmCharWidthSlider == null) {
			// Percent of the natural glyph width, 1 to 250, starting at 100; a value of 75 gives
			// fmCharWidthScale 0.75 and draws glyphs at three quarters width.
			fmCharWidthSlider = new JSlider(1, 250, 100);
			fmCharWidthSlider.setPreferredSize(new Dimension(40, 14));
			fmCharWidthSlider.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					fmCharWidthScale = fmCharWidthSlider.getValue() / 100.0;
					fmCharWidthValue.setText(Integer.toString(fmCharWidthSlider.getValue()));
					makeTTFPreView();
				}
			});
		}
		return fmCharWidthSlider;
	}

	private JTextField guiCharWidthValue() {
		if (fmCharWidthValue == null) {
			fmCharWidthValue = new GTextField(false);
			fmCharWidthValue.setText("100");
			fmCharWidthValue.setMaximumSize(new Dimension(35, 20));
			fmCharWidthValue.setMinimumSize(new Dimension(35, 20));
			fmCharWidthValue.setPreferredSize(new Dimension(35, 20));
			fmCharWidthValue.addEngineListener(new EngineListener() {

				public void engineChanged() {
					// The scale here is taken from the slider's current value; when setValue below
					// changes that value, the slider listener recomputes the scale from the new
					// one, rewrites this text and rebuilds before this method's own rebuild.
					fmCharWidthScale = fmCharWidthSlider.getValue() / 100.0;
					fmCharWidthSlider.setValue(Integer.parseInt(fmCharWidthValue.getText()));

					makeTTFPreView();

				}
			});
		}
		return fmCharWidthValue;
	}

	private JPanel guiPreviewPanel() {
		if (previewPanel == null) {
			GridBagConstraints gbcPreviewContent = new GridBagConstraints();
			// The preview scroll pane takes all of the panel's space in both directions.
			gbcPreviewContent.fill = GridBagConstraints.BOTH;
			gbcPreviewContent.weighty = 1.0;
			gbcPreviewContent.weightx = 1.0;

			previewPanel = new JPanel();
			previewPanel.setLayout(new GridBagLayout());
			previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Preview", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 70, 213)));

			previewPanel.add(guiCharView(), gbcPreviewContent);
		}
		return previewPanel;
	}

	private JPanel guiPreviewPanelSettings() {
		if (previewSettings == null) {

			// Char label at column 0 row 0, preview char field at column 2 row 0, zoom label and
			// zoom slider in row 2 with the slider spanning three columns.
			previewSettings = new JPanel();
			previewSettings.setLayout(new GridBagLayout());
			previewSettings.setBorder(BorderFactory.createTitledBorder(null, "Preview-Settings",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11),
					new Color(0, 70, 213)));

			GridBagConstraints gbcPrevZoomLabel = new GridBagConstraints();
			gbcPrevZoomLabel.gridx = 0;
			gbcPrevZoomLabel.anchor = GridBagConstraints.WEST;
			gbcPrevZoomLabel.gridy = 2;
			jLabel_PrevZoom = new JLabel();
			jLabel_PrevZoom.setText("Zoom");

			GridBagConstraints gbcPrevZoomSlider = new GridBagConstraints();
			gbcPrevZoomSlider.fill = GridBagConstraints.HORIZONTAL;
			gbcPrevZoomSlider.gridy = 2;
			gbcPrevZoomSlider.gridx = 1;
			gbcPrevZoomSlider.gridwidth = 3;
			gbcPrevZoomSlider.weightx = 1.0;

			GridBagConstraints gbcCharSlider = new GridBagConstraints();
			gbcCharSlider.fill = GridBagConstraints.HORIZONTAL;
			gbcCharSlider.gridx = 3;
			gbcCharSlider.weightx = 1.0;

			GridBagConstraints gbcPrevCharLabel = new GridBagConstraints();
			gbcPrevCharLabel.gridx = 0;
			gbcPrevCharLabel.gridy = 0;
			gbcPrevCharLabel.weightx = 0.0;
			gbcPrevCharLabel.weighty = 0.0;
			gbcPrevCharLabel.gridheight = 1;
			gbcPrevCharLabel.gridwidth = 1;
			gbcPrevCharLabel.fill = GridBagConstraints.HORIZONTAL;
			gbcPrevCharLabel.anchor = GridBagConstraints.WEST;

			GridBagConstraints gbcPrevChar = new GridBagConstraints();
			gbcPrevChar.gridx = 2;
			gbcPrevChar.gridy = 0;
			gbcPrevChar.weightx = 0.0;
			gbcPrevChar.weighty = 0.0;
			gbcPrevChar.fill = GridBagConstraints.NONE;
			gbcPrevChar.anchor = GridBagConstraints.FIRST_LINE_START;

			charSlider = new JSlider();
			charSlider.setMinimum(0);
			charSlider.setMaximum(255);
			// Starts at 65 to match the "A" shown in the preview char field; each build replaces
			// its range with von..bis.
			charSlider.setValue(65);

			previewSettings.add(new JLabel("Char"), gbcPrevCharLabel);
			charSlider.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					// The slider value is cast to one byte and decoded with the platform default
					// charset, so the field shows that charset's character for it; values above
					// 127 become negative bytes before decoding.
					previewCharView();
					byte[] b = new byte[1];
					b[0] = (byte) charSlider.getValue();
					prevChar.setText(new String(b));
				}
			});
			previewSettings.add(charSlider, gbcCharSlider);

			if (prevZoom == null) {
				// Zoom slider from 1 to 20, starting at 10; a change only updates fdata.zoom and
				// repaints the chosen glyph, without rebuilding the font.
				prevZoom = new JSlider(1, 20, 10);
				previewSettings.add(guiPrevChar(), gbcPrevChar);
				previewSettings.add(prevZoom, gbcPrevZoomSlider);
				previewSettings.add(jLabel_PrevZoom, gbcPrevZoomLabel);

				prevZoom.addChangeListener(new ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						getFdata().zoom = prevZoom.getValue();

						previewCharView();
					}
				});
			}

		}
		return previewSettings;
	}

	/**
	 * Konvertiert einen Windowsfontnamen in ein GebeFont-Objekt
	 * 
	 * @param fdata die fontliste in die das neue Fontfile gespeichert werden soll
	 */

	public void makeGebeFontTTF(FontDataContainer fdata) {
		String v;
		// With no font selected nothing is added to fdata.
		if (systemFontList.getSelectedValue() == null)
			return;

		String fontName = systemFontList.getSelectedValue().toString();

		// von and bis pass through onlyNumbers, so text such as "0x41" is read as 41.
		int start = Integer.parseInt(onlyNumbers(von.getText()));
		int stop = Integer.parseInt(onlyNumbers(bis.getText()));
		// The spinner holds the block that becomes the first byte of each two-byte code decoded
		// below.
		int utfBlock = (Integer) utf16_jSpinner.getValue();
		// The preview slider's range follows the rendered range, so it picks only codes that get a
		// glyph.
		this.charSlider.setMinimum(start);
		this.charSlider.setMaximum(stop);

		int width = Integer.parseInt(onlyNumbers(zeichenbreite.getText()));
		int height = Integer.parseInt(onlyNumbers(zeichenhoehe.getText()));

		// Slot for the first glyph; glyph i goes to tableStart + (i - start).
		int tableStart = Integer.parseInt(onlyNumbers(this.tableStart.getText()));

		// The tree root is labelled "Charsets". Selecting the root, or selecting nothing, falls
		// back to the platform default charset. The UTF-16 radio takes UTF-16 instead.
		String charsetName = Charset.defaultCharset().name();
		if (allCharsets.getLastSelectedPathComponent() != null) {
			charsetName = allCharsets.getLastSelectedPathComponent().toString();
			if ("Charsets".equals(charsetName))
				charsetName = Charset.defaultCharset().name();
		}
		if (utf16_jRadioButton.isSelected())
			charsetName = "UTF-16";

		// Bytes per pixel row, width / 8 rounded up: width 16 gives 2, width 10 gives 1 + 1 = 2.
		int byteWidth = width / 8;
		if (width % 8 > 0)
			byteWidth++;

		GebeFont f = new GebeFont(256, byteWidth, width, height);

		f.ttfName = fontName;
		f.charSetName = charsetName;

		// An empty name field gives "preview N.exp", N being one more than the number of fonts
		// already in the list, e.g. "preview 1.exp" for an empty list.
		if (fontname.getText().isEmpty()) {
			f.filename = "preview " + (fdata.fontList.size() + 1) + ".exp";
		} else {
			f.filename = fontname.getText();
		}
		f.comment = f.filename;
		// footline counts up from the bottom while the font's footline counts down from the top:
		// height 24 and footline 6 hand 18 to setFootline.
		f.setFootline(height - footline);
		fdata.fontList.add(f);

		// The new font is appended and made current by index, so the glyph writes below go into
		// it.
		fdata.currentFont = fdata.fontList.size() - 1;

		// One reusable indexed image of exactly one cell; each glyph is drawn into it after
		// clearing.
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED);
		Graphics2D g = img.createGraphics();

		// With both boxes checked the style is Font.BOLD + Font.ITALIC, bold italic.
		int fontOptions = Font.PLAIN;

		if (isBold.isSelected())
			fontOptions += Font.BOLD;

		if (isItalic.isSelected())
			fontOptions += Font.ITALIC;

		// The size comes from the text field, not the slider.
		fontSize = Integer.parseInt(onlyNumbers(fmFontSizeValue.getText()));
		zoomY = 1.0f;

		Font plainFont = new Font(fontName, fontOptions, fontSize);
		// Only the x axis is scaled, by fmCharWidthScale; plainFont stays unscaled so the auto-fit
		// path can derive a narrower font from it.
		Font font = plainFont.deriveFont(AffineTransform.getScaleInstance(fmCharWidthScale, 1));

		g.setFont(font);

		int j = 0;
		// Inclusive range: von 32 and bis 126 render 95 glyphs.
		for (int i = start; i <= stop; i++) {

			g.setColor(Color.white);
			// The fill reaches 2 pixels past the image on the far sides, which still covers every
			// pixel; drawing outside the image is clipped.
			g.fillRect(0, 0, width + 2, height + 2);

			g.setColor(Color.black);

			// --BEGIN UTF CAlC-------
			byte[] ci = new byte[2];
			// The block's low 8 bits come first, then the low 8 bits of i, since the (byte) cast
			// drops the rest (i = 321 gives 0x41). With UTF-16 the pair decodes big-endian to one
			// char: block 0x04 and i 0x10 give U+0410. A single-byte charset yields two chars, and
			// the substring keeps the second one, which came from i.
			ci[0] = (byte) (utfBlock & 0xFF);
			ci[1] = (byte) (i);
			try {
				v = new String(ci, charsetName);
				if (v.length() > 1)
					v = v.substring(1, 2);
			} catch (UnsupportedEncodingException e) {
				// An unsupported charset name leaves v empty, so nothing is drawn for this code.
				v = "";
				e.printStackTrace();
			}
			// --END UTF Calc--
			FontMetrics fm = g.getFontMetrics();

			int cwidth = 0;

			// An empty string leaves cwidth at 0, which skips auto fit and centers with the whole
			// free width.
			if (v.length() > 0)
				cwidth = fm.charWidth(v.charAt(0));

			// skalieren wenn ausretzer zu gross werden
			if (autoStretch.isSelected() && cwidth > width - leadingLeftPx - leadingRightPx) {
				double smallerScale = (double) (width - leadingLeftPx - leadingRightPx) / (double) cwidth;

				Font smallfont = plainFont.deriveFont(AffineTransform.getScaleInstance(
						fmCharWidthScale * smallerScale, 1));

				g.setFont(smallfont);

				// v is decoded again in the same way through Charset.forName and then measured
				// with the narrower font.
				v = new String(ci, Charset.forName(charsetName));
				if (v.length() > 1)
					v = v.substring(1, 2);

				fm = g.getFontMetrics();

				cwidth = fm.charWidth(v.charAt(0));
			}

			int dwidth = 0;

			// Centering splits the leftover free width, rounding halves up: 14 free and cwidth 9
			// give (14 - 9) / 2 + 0.5 = 3. A glyph wider than the free width gives a negative
			// offset and shifts left.
			if (leadingCenter)
				dwidth = (int) (((width - leadingLeftPx - leadingRightPx) - cwidth) / 2f + 0.5);

			// x is the left margin plus any centering offset; the baseline y is the font's
			// footline + 1.
			g.drawString(v, leadingLeftPx + dwidth, f.getFootline() + 1);

			img.flush();

			// Selects the target slot before the pixels are copied.
			fdata.currentChar = tableStart + j;

			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {

					// Row-major index y * width + x into the image's byte buffer; an element of 0
					// is taken as ink and set in the current char, any other value is left clear.
					int z = img.getRaster().getDataBuffer().getElem((y * width) + x);
					if (z == 0)
						fdata.getCurrentChar().set(x, y, true);
				}
			}

			// Restores the full-width font, which the auto-fit branch may have replaced.
			g.setFont(font);
			j++;
		}

		g.dispose();
		// Refreshes the single-glyph preview with the slider's code.
		previewCharView();

		if (fontOverViewVisible) {

			// The overview panel is created on the first build with the toggle on and reused
			// afterwards; its vertical scroll bar is linked to the overview scroll pane.
			if (fontOverview == null) {
				fontOverview = new OverviewPanel(fdata);
				jScrollPane_Overview.setViewportView(fontOverview);
				fontOverview.setLinkedVScrollBar(jScrollPane_Overview.getVerticalScrollBar());

			}
			fontOverview.repaint();
			fontOverview.revalidate();
		}

		charPreView.repaint();

	}

	/**
	 * Created lazily by makeGebeFontTTF while the overview toggle is on, then kept across rebuilds
	 * and toggles.
	 */
	private OverviewPanel	fontOverview	= null;

	/**
	 * Mirrors the overview toggle's selection; false until it is first selected.
	 */
	private boolean				fontOverViewVisible;

	/**
	 * Each call rebuilds from scratch: the container is reinitialized, the zoom copied, draw mode
	 * switched off, and a new font is built from the current widget values, so callers pass
	 * nothing.
	 */
	public void makeTTFPreView() {
		getFdata().initializeFDC();
		// prevZoom is null until guiPreviewPanelSettings has run.
		if (prevZoom != null)
			getFdata().zoom = prevZoom.getValue();
		getFdata().drawMode = false;
		makeGebeFontTTF(getFdata());

	}

	/**
	 * Passes 0 and the slider value to fdata.setCurrentChar and repaints the preview; no glyphs
	 * are rebuilt.
	 */
	private void previewCharView() {
		getFdata().setCurrentChar(0, charSlider.getValue());
		charPreView.repaint();
	}

	@Deprecated
	private void autoSize(int width, int height, String fontName, int options, GebeFont gf) {

		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED);
		Graphics g = img.createGraphics();

		int[] c = new int[1];
		String v;

		boolean run = true;

		// The ink bounds start inverted, max at 0 and min at the far edge, so the first black
		// pixel sets them; they are not reset between passes, so they can only widen.
		int maxX = 0;
		int maxY = 0;
		int minX = width;
		int minY = height;
		this.zoomY = 1f;

		// Each pass draws "W" at the current fontSize and grows or shrinks fontSize by one. For
		// width 16 it keeps growing while the rightmost ink column is 14 or less, and when that
		// column is exactly 15 it steps back one size and stops; growth also stops at size 500 and
		// shrinking below 2.
		do { // autosize
			Font font = new Font(fontName, options, fontSize);
			font = font.deriveFont(AffineTransform.getScaleInstance(fmCharWidthScale, 1));

			g.setFont(font);

			g.setColor(Color.white);
			g.fillRect(0, 0, width, height);

			g.setColor(Color.black);

			// Code point of 'W', drawn as the width probe on the font's footline + 1.
			c[0] = 'W';
			v = new String(c, 0, 1);
			g.drawString(v, 0, gf.getFootline() + 1);

			img.flush();

			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {

					int z = img.getRaster().getDataBuffer().getElem((y * width) + x);
					if (z == 0) {
						if (x < minX)
							minX = x;
						if (x > maxX)
							maxX = x;
						if (y < minY)
							minY = y;
						if (y > maxY)
							maxY = y;
					}
				}
			}

			// Vergrößern wenns passen will
			if (maxX <= width - 2) {
				fontSize++;
				run = (fontSize < 500);
			}

			// verkleinern wenns zu groß ist..
			if (maxX >= width + 2) {
				fontSize--;
				if (fontSize < 2) {
					run = false;
					fontSize = 1;
				}
			}

			// Zeichenhöhe anpassen
			if (maxY < height - 2)
				zoomY += 0.05d;

			// Stop wenns ausreicht
			if (maxX == width - 1) {
				fontSize--;
				run = false;
			}

		} while (run); // Ende autosize
	}

	private JScrollPane guiCharView() {
		// Only the pane is made here; the constructor puts the Font2Canvas into its viewport.
		if (charPreView == null) {
			charPreView = new JScrollPane();
			charPreView.setPreferredSize(new Dimension(150, 300));
			charPreView.setDoubleBuffered(true);
		}

		return charPreView;
	}

	private JTextField guiPrevChar() {
		if (prevChar == null) {
			prevChar = new GTextField(false);
			prevChar.setText("A");
			prevChar.setPreferredSize(new Dimension(20, 20));
			prevChar.setColumns(1);
			prevChar.addKeyListener(new KeyListener() {
				public void keyTyped(KeyEvent e) {
					// A typed character moves charSlider by its low 8 bits read as a signed byte:
					// 'B' gives 66, while 'é' (233) gives -23, which the slider clamps to its
					// minimum. The slider listener then rewrites this field.
					char keyCh = e.getKeyChar();
					byte bb = (byte) keyCh;
					charSlider.setValue(bb);
				}

				public void keyReleased(KeyEvent e) {
				}

				public void keyPressed(KeyEvent e) {
				}

			});
		}
		return prevChar;
	}

	/**
	 * @return the optionPanel
	 */
	private JPanel guiOptionPanel() {
		if (optionPanel == null) {
			// Constraints for the settings grid (name row 0, char width 1, char height 2, von 4,
			// bis 5, table start 6) and for the Font Metrics grid (glyph options row 0, font size
			// 1, char width scale 2, footline 3, kerning 5) are set up together here.
			GridBagConstraints gbcGlyphLabel = new GridBagConstraints();
			gbcGlyphLabel.gridx = 0;
			gbcGlyphLabel.anchor = GridBagConstraints.WEST;
			gbcGlyphLabel.gridy = 0;
			jLabel_Glyph = new JLabel();
			jLabel_Glyph.setText("Glyph");
			GridBagConstraints gbcCharScaleWidthLabel = new GridBagConstraints();
			gbcCharScaleWidthLabel.gridx = 0;
			gbcCharScaleWidthLabel.anchor = GridBagConstraints.WEST;
			gbcCharScaleWidthLabel.gridy = 2;
			jLabel_CharScaleWidth = new JLabel();
			jLabel_CharScaleWidth.setText("Char Width [%]");
			GridBagConstraints gbcFontSizeLabel = new GridBagConstraints();
			gbcFontSizeLabel.gridx = 0;
			gbcFontSizeLabel.anchor = GridBagConstraints.WEST;
			gbcFontSizeLabel.gridy = 1;
			jLabel_FontSize = new JLabel();
			jLabel_FontSize.setText("Font Size [pt]");
			GridBagConstraints gbcFootlineLabel = new GridBagConstraints();
			gbcFootlineLabel.gridx = 0;
			gbcFootlineLabel.anchor = GridBagConstraints.WEST;
			gbcFootlineLabel.gridy = 3;
			jLabel_Footline = new JLabel();
			jLabel_Footline.setText("Footline [px]");
			GridBagConstraints gbcTableStartLabel = new GridBagConstraints();
			gbcTableStartLabel.gridx = 0;
			gbcTableStartLabel.anchor = GridBagConstraints.WEST;
			gbcTableStartLabel.gridy = 6;
			jLabel_TableStart = new JLabel();
			jLabel_TableStart.setText("Tabellenstart_bei...");
			GridBagConstraints gbcBisLabel = new GridBagConstraints();
			gbcBisLabel.gridx = 0;
			gbcBisLabel.anchor = GridBagConstraints.WEST;
			gbcBisLabel.gridy = 5;
			jLabel_bisChar = new JLabel();
			jLabel_bisChar.setText("Bis_Zeichen...");
			GridBagConstraints gbcVonLabel = new GridBagConstraints();
			gbcVonLabel.gridx = 0;
			gbcVonLabel.anchor = GridBagConstraints.WEST;
			gbcVonLabel.gridy = 4;
			jLabel_vonChar = new JLabel();
			jLabel_vonChar.setText("Von_Zeichen...");
			GridBagConstraints gbcCharHeightLabel = new GridBagConstraints();
			gbcCharHeightLabel.gridx = 0;
			gbcCharHeightLabel.anchor = GridBagConstraints.WEST;
			gbcCharHeightLabel.gridy = 2;
			jLabel_CharHeight = new JLabel();
			jLabel_CharHeight.setText("Char Height");
			GridBagConstraints gbcFontNameLabel = new GridBagConstraints();
			// The name label keeps the default RELATIVE position and is added first, so it lands
			// at column 0, row 0.
			gbcFontNameLabel.anchor = GridBagConstraints.WEST;
			jLabel_FontName = new JLabel();
			jLabel_FontName.setText("Name");
			GridBagConstraints gbcCharWidthLabel = new GridBagConstraints();
			gbcCharWidthLabel.gridx = 0;
			gbcCharWidthLabel.anchor = GridBagConstraints.WEST;
			gbcCharWidthLabel.gridy = 1;
			jLabel_CharWidth = new JLabel();
			jLabel_CharWidth.setText("Char Width");
			GridBagConstraints gbcKerningRightField = new GridBagConstraints();
			gbcKerningRightField.fill = GridBagConstraints.NONE;
			gbcKerningRightField.gridx = 4;
			gbcKerningRightField.gridy = 5;
			gbcKerningRightField.anchor = GridBagConstraints.WEST;
			GridBagConstraints gbcKerningRightLabel = new GridBagConstraints();
			gbcKerningRightLabel.gridx = 3;
			gbcKerningRightLabel.insets = new Insets(0, 4, 0, 0);
			gbcKerningRightLabel.anchor = GridBagConstraints.EAST;
			gbcKerningRightLabel.gridy = 5;
			jLabel_KerningRight = new JLabel();
			jLabel_KerningRight.setText("right :");
			jLabel_KerningRight.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_KerningRight.setPreferredSize(new Dimension(50, 14));
			GridBagConstraints gbcKerningLeftLabel = new GridBagConstraints();
			gbcKerningLeftLabel.gridx = 1;
			gbcKerningLeftLabel.anchor = GridBagConstraints.EAST;
			gbcKerningLeftLabel.insets = new Insets(0, 4, 0, 0);
			gbcKerningLeftLabel.gridy = 5;
			jLabel_KerningLeft = new JLabel();
			jLabel_KerningLeft.setText("left :");
			jLabel_KerningLeft.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_KerningLeft.setPreferredSize(new Dimension(40, 14));
			// Center and auto fit share row 0 with the Glyph label; the kerning fields sit in row
			// 5 beside their left and right labels.
			GridBagConstraints gbcKerningCenter = new GridBagConstraints();
			gbcKerningCenter.gridx = 1;
			gbcKerningCenter.anchor = GridBagConstraints.WEST;
			gbcKerningCenter.fill = GridBagConstraints.HORIZONTAL;
			gbcKerningCenter.gridwidth = 2;
			gbcKerningCenter.gridy = 0;
			GridBagConstraints gbcKerningLabel = new GridBagConstraints();
			gbcKerningLabel.gridx = 0;
			gbcKerningLabel.anchor = GridBagConstraints.WEST;
			gbcKerningLabel.insets = new Insets(2, 0, 0, 0);
			gbcKerningLabel.gridy = 5;
			jLabel_Kerning = new JLabel();
			jLabel_Kerning.setText("Kerning [px]");
			jLabel_Kerning.setPreferredSize(new Dimension(59, 14));
			GridBagConstraints gbcKerningLeftField = new GridBagConstraints();
			gbcKerningLeftField.fill = GridBagConstraints.NONE;
			gbcKerningLeftField.gridy = 5;
			gbcKerningLeftField.anchor = GridBagConstraints.WEST;
			gbcKerningLeftField.gridx = 2;
			GridBagConstraints gbcTableStartField = new GridBagConstraints();
			gbcTableStartField.fill = GridBagConstraints.BOTH;
			gbcTableStartField.gridx = 1;
			gbcTableStartField.gridy = 6;
			gbcTableStartField.weightx = 1.0;
			gbcTableStartField.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints gbcBisField = new GridBagConstraints();
			gbcBisField.fill = GridBagConstraints.BOTH;
			gbcBisField.gridx = 1;
			gbcBisField.gridy = 5;
			gbcBisField.weightx = 1.0;
			gbcBisField.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints gbcVonField = new GridBagConstraints();
			gbcVonField.fill = GridBagConstraints.BOTH;
			gbcVonField.gridx = 1;
			gbcVonField.gridy = 4;
			gbcVonField.weightx = 1.0;
			gbcVonField.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints gbcFontNameField = new GridBagConstraints();
			gbcFontNameField.fill = GridBagConstraints.BOTH;
			// RELATIVE places the name field directly after its label, in row 0.
			gbcFontNameField.gridx = GridBagConstraints.RELATIVE;
			gbcFontNameField.gridy = GridBagConstraints.RELATIVE;
			gbcFontNameField.weightx = 1.0;
			gbcFontNameField.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints gbcCharHeightField = new GridBagConstraints();
			gbcCharHeightField.fill = GridBagConstraints.BOTH;
			gbcCharHeightField.gridx = 1;
			gbcCharHeightField.gridy = 2;
			gbcCharHeightField.weightx = 1.0;
			gbcCharHeightField.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints gbcCharWidthField = new GridBagConstraints();
			gbcCharWidthField.fill = GridBagConstraints.BOTH;
			gbcCharWidthField.gridx = 1;
			gbcCharWidthField.gridy = 1;
			gbcCharWidthField.weightx = 1.0;
			gbcCharWidthField.insets = new Insets(5, 5, 5, 5);
			// The Font Metrics box spans four columns at row 9 and shares spare height with the
			// row-99 filler, as both have weighty 1.
			GridBagConstraints gbcFontMetrics = new GridBagConstraints();
			gbcFontMetrics.gridx = 0;
			gbcFontMetrics.gridy = 9;
			gbcFontMetrics.weightx = 1.0;
			gbcFontMetrics.gridwidth = 4;
			gbcFontMetrics.anchor = GridBagConstraints.WEST;
			gbcFontMetrics.weighty = 1.0;
			gbcFontMetrics.gridheight = 1;
			gbcFontMetrics.fill = GridBagConstraints.BOTH;
			GridBagConstraints gbcAbstand = new GridBagConstraints();
			gbcAbstand.fill = GridBagConstraints.BOTH;
			gbcAbstand.gridy = 99;
			gbcAbstand.weightx = 0.0;
			gbcAbstand.weighty = 1.0;
			gbcAbstand.gridwidth = 4;
			gbcAbstand.gridx = 0;
			GridBagConstraints gbcAutoStretch = new GridBagConstraints();
			gbcAutoStretch.gridx = 3;
			gbcAutoStretch.gridy = 0;
			gbcAutoStretch.weightx = 1.0;
			gbcAutoStretch.gridwidth = 2;
			gbcAutoStretch.anchor = GridBagConstraints.WEST;
			gbcAutoStretch.fill = GridBagConstraints.BOTH;
			// Font Metrics rows 1 to 3 each put a stretched slider in columns 1 to 4 and a
			// fixed-size value field in column 5 at the east edge.
			GridBagConstraints gbcFontSizeSlider = new GridBagConstraints();

			gbcFontSizeSlider.gridx = 1;
			gbcFontSizeSlider.gridy = 1;
			gbcFontSizeSlider.weightx = 1.0;
			gbcFontSizeSlider.gridwidth = 4;
			gbcFontSizeSlider.fill = GridBagConstraints.BOTH;
			gbcFontSizeSlider.insets = fmValueInsets;

			GridBagConstraints gbcFontSizeValue = new GridBagConstraints();

			gbcFontSizeValue.fill = GridBagConstraints.NONE;
			gbcFontSizeValue.gridx = 5;
			gbcFontSizeValue.gridy = 1;
			gbcFontSizeValue.weightx = 0.0;
			gbcFontSizeValue.anchor = GridBagConstraints.EAST;
			gbcFontSizeValue.insets = fmValueInsets;

			GridBagConstraints gbcBaseLineSlider = new GridBagConstraints();

			gbcBaseLineSlider.gridx = 1;
			gbcBaseLineSlider.gridy = 3;
			gbcBaseLineSlider.weightx = 1.0;
			gbcBaseLineSlider.gridwidth = 4;
			gbcBaseLineSlider.fill = GridBagConstraints.BOTH;
			gbcBaseLineSlider.insets = fmValueInsets;

			GridBagConstraints gbcBaseLineValue = new GridBagConstraints();

			gbcBaseLineValue.gridx = 5;
			gbcBaseLineValue.gridy = 3;
			gbcBaseLineValue.gridwidth = 1;
			gbcBaseLineValue.fill = GridBagConstraints.NONE;
			gbcBaseLineValue.anchor = GridBagConstraints.EAST;
			gbcBaseLineValue.insets = fmValueInsets;

			GridBagConstraints gbcCharWidthSlider = new GridBagConstraints();

			gbcCharWidthSlider.gridx = 1;
			gbcCharWidthSlider.gridy = 2;
			gbcCharWidthSlider.weightx = 1.0;
			gbcCharWidthSlider.gridwidth = 4;
			gbcCharWidthSlider.fill = GridBagConstraints.BOTH;
			gbcCharWidthSlider.insets = fmValueInsets;

			GridBagConstraints gbcCharWidthValue = new GridBagConstraints();

			gbcCharWidthValue.gridx = 5;
			gbcCharWidthValue.gridy = 2;
			gbcCharWidthValue.gridwidth = 1;
			gbcCharWidthValue.fill = GridBagConstraints.NONE;
			gbcCharWidthValue.anchor = GridBagConstraints.EAST;
			gbcCharWidthValue.insets = fmValueInsets;

			GridBagConstraints gbcPrevSetting = new GridBagConstraints();
			gbcPrevSetting.gridx = 0;
			gbcPrevSetting.gridy = 10;
			gbcPrevSetting.weightx = 1.0;
			gbcPrevSetting.weighty = 0.0;
			gbcPrevSetting.gridwidth = 4;
			gbcPrevSetting.fill = GridBagConstraints.BOTH;
			gbcPrevSetting.insets = new Insets(10, 0, 0, 0);

			optionPanel = new JPanel();
			optionPanel.setLayout(new GridBagLayout());
			optionPanel.setBorder(BorderFactory.createTitledBorder(null, "Einstellungen",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11),
					new Color(0, 70, 213)));
			// The name label and field must stay the first two adds, since their RELATIVE
			// constraints depend on add order.
			optionPanel.add(jLabel_FontName, gbcFontNameLabel);
			optionPanel.add(getFontname(), gbcFontNameField);
			optionPanel.add(jLabel_CharWidth, gbcCharWidthLabel);
			optionPanel.add(getZeichenbreite(), gbcCharWidthField);
			optionPanel.add(jLabel_CharHeight, gbcCharHeightLabel);
			optionPanel.add(getZeichenhoehe(), gbcCharHeightField);
			optionPanel.add(jLabel_vonChar, gbcVonLabel);
			optionPanel.add(getVon(), gbcVonField);
			optionPanel.add(jLabel_bisChar, gbcBisLabel);
			optionPanel.add(getBis(), gbcBisField);
			optionPanel.add(jLabel_TableStart, gbcTableStartLabel);
			optionPanel.add(getTableStart(), gbcTableStartField);

			// Nested grid for rendering options; adding its pieces calls the gui builders, which
			// attach the listeners that rebuild the font.
			JPanel fontMetrics = new JPanel();
			fontMetrics.setLayout(new GridBagLayout());
			fontMetrics.setBorder(BorderFactory.createTitledBorder(null, "Font Metrics", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 70, 213)));
			fontMetrics.setVisible(true);

			fontMetrics.add(jLabel_FontSize, gbcFontSizeLabel);
			fontMetrics.add(guiFontSizeSlider(), gbcFontSizeSlider);
			fontMetrics.add(guiFontSizeValue(), gbcFontSizeValue);
			fontMetrics.add(jLabel_CharScaleWidth, gbcCharScaleWidthLabel);
			fontMetrics.add(guiCharWidthSlider(), gbcCharWidthSlider);
			fontMetrics.add(guiCharWidthValue(), gbcCharWidthValue);

			fontMetrics.add(jLabel_Glyph, gbcGlyphLabel);
			fontMetrics.add(guiAutoStretch(), gbcAutoStretch);
			fontMetrics.add(getJCheckBox_KerningCenter(), gbcKerningCenter);
			fontMetrics.add(jLabel_Kerning, gbcKerningLabel);
			fontMetrics.add(getGTextField_KerningLeft(), gbcKerningLeftField);
			fontMetrics.add(jLabel_KerningLeft, gbcKerningLeftLabel);
			fontMetrics.add(getGTextField_KerningRight(), gbcKerningRightField);
			fontMetrics.add(jLabel_KerningRight, gbcKerningRightLabel);
			fontMetrics.add(jLabel_Footline, gbcFootlineLabel);
			fontMetrics.add(guiFootLineSlider(), gbcBaseLineSlider);
			fontMetrics.add(guiFootLineValue(), gbcBaseLineValue);

			optionPanel.add(fontMetrics, gbcFontMetrics);

			// guiPreviewPanelSettings creates charSlider and prevZoom, which every build reads.
			optionPanel.add(guiPreviewPanelSettings(), gbcPrevSetting);
			optionPanel.add(getAbstand2(), gbcAbstand);

		}
		return optionPanel;
	}

	/**
	 * This method initializes systemFonts
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSystemFonts() {
		if (systemFonts == null) {
			// Single column: font list in row 0, bold and italic in row 1, charset panel in row 2,
			// buttons in row 3; the list and the charset panel share spare height with weighty 1
			// each.
			GridBagConstraints gbcCharSet = new GridBagConstraints();
			gbcCharSet.gridx = 0;
			gbcCharSet.fill = GridBagConstraints.BOTH;
			gbcCharSet.weightx = 1.0;
			gbcCharSet.weighty = 1.0;
			gbcCharSet.gridy = 2;
			GridBagConstraints gbcButtons = new GridBagConstraints();
			gbcButtons.anchor = GridBagConstraints.CENTER;
			gbcButtons.gridwidth = 3;
			gbcButtons.gridx = 0;
			gbcButtons.gridy = 3;
			gbcButtons.fill = GridBagConstraints.BOTH;
			GridBagConstraints gbcSystemFontList = new GridBagConstraints();
			gbcSystemFontList.fill = GridBagConstraints.BOTH;
			gbcSystemFontList.gridy = 0;
			gbcSystemFontList.insets = new Insets(5, 5, 5, 5);
			gbcSystemFontList.weightx = 1.0;
			gbcSystemFontList.weighty = 1.0;
			gbcSystemFontList.gridx = 0;
			GridBagConstraints gbcFontOptions = new GridBagConstraints();
			gbcFontOptions.gridx = 0;
			gbcFontOptions.gridy = 1;
			gbcFontOptions.fill = GridBagConstraints.BOTH;
			gbcFontOptions.insets = new Insets(5, 5, 5, 5);
			systemFonts = new JPanel();
			systemFonts.setLayout(new GridBagLayout());
			systemFonts.setBorder(BorderFactory.createTitledBorder(null, "Systemfonts",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11),
					new Color(0, 70, 213)));
			systemFonts.add(getSystemFontList_jScrollPane(), gbcSystemFontList);
			// getFontOptions must run before getCharSet_jPanel, as it creates utfBlock_jLabel,
			// which the charset panel adds.
			systemFonts.add(getFontOptions(), gbcFontOptions);
			systemFonts.add(getCharSet_jPanel(), gbcCharSet);
			systemFonts.add(getButtonPanel(), gbcButtons);
		}
		return systemFonts;
	}

	/**
	 * This method initializes systemFontList
	 * 
	 * @return javax.swing.JList
	 */
	private JList<Object> getSystemFontList() {
		if (systemFontList == null) {
			systemFontList = new JList<Object>();
			systemFontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			systemFontList.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			systemFontList.setMinimumSize(new Dimension(100, 200));
			systemFontList.setSize(new Dimension(200, 112));
			systemFontList.setVisibleRowCount(4);

			// Picking a font copies its name into the name field, replacing anything typed there,
			// so the built font is named after it, and then rebuilds.
			systemFontList.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					fontname.setText(systemFontList.getSelectedValue().toString());
					makeTTFPreView();

				}
			});
		}
		return systemFontList;
	}

	/**
	 * This method initializes fontOptions
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getFontOptions() {
		if (fontOptions == null) {
			// Created here but added to the charset panel, not to this one.
			utfBlock_jLabel = new JLabel();
			utfBlock_jLabel.setText("UTF-16 Block:");
			GridBagConstraints gbcIsBold = new GridBagConstraints();
			gbcIsBold.anchor = GridBagConstraints.CENTER;
			gbcIsBold.fill = GridBagConstraints.BOTH;
			GridBagConstraints gbcIsItalic = new GridBagConstraints();
			gbcIsItalic.gridx = 1;
			gbcIsItalic.fill = GridBagConstraints.BOTH;
			gbcIsItalic.gridy = 0;
			fontOptions = new JPanel();
			fontOptions.setLayout(new GridBagLayout());
			fontOptions.add(getIsBold(), gbcIsBold);
			fontOptions.add(getIsItalic(), gbcIsItalic);

		}
		return fontOptions;
	}

	/**
	 * This method initializes isBold
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getIsBold() {
		if (isBold == null) {
			isBold = new JCheckBox();
			isBold.setText("Bold");
			// Item events come for both checking and unchecking, so each toggle rebuilds.
			isBold.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent event) {
					makeTTFPreView();
				}
			});
		}
		return isBold;
	}

	/**
	 * This method initializes isItalic
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getIsItalic() {
		if (isItalic == null) {
			isItalic = new JCheckBox();
			isItalic.setText("Italic");
			isItalic.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent event) {
					makeTTFPreView();
				}
			});
		}
		return isItalic;
	}

	/**
	 * This method initializes systemFontList_jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getSystemFontList_jScrollPane() {
		if (systemFontList_jScrollPane == null) {
			systemFontList_jScrollPane = new JScrollPane();
			systemFontList_jScrollPane.setViewportView(getSystemFontList());
		}
		return systemFontList_jScrollPane;
	}

	/**
	 * This method initializes autoStretch
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox guiAutoStretch() {
		if (autoStretch == null) {
			autoStretch = new JCheckBox();
			autoStretch.setText("auto fit");
			autoStretch.setMaximumSize(new Dimension(50, 22));
			autoStretch.setMinimumSize(new Dimension(50, 22));
			autoStretch.setPreferredSize(new Dimension(50, 22));
			autoStretch.setEnabled(true);

			autoStretch.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent event) {
					makeTTFPreView();
				}
			});

		}
		return autoStretch;
	}

	/**
	 * This method initializes charsetPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getCharsetPane() {
		if (charsetPane == null) {
			charsetPane = new JScrollPane();
			charsetPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			charsetPane.setViewportView(getAllCharsets());
			charsetPane.setVisible(true);
		}
		return charsetPane;
	}

	/**
	 * This method initializes allCharsets
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getAllCharsets() {
		if (allCharsets == null) {
			// root is created here, before setSystemCharsets adds to it.
			root = new DefaultMutableTreeNode("Charsets");
			allCharsets = new JTree(root);
			allCharsets.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			allCharsets.setVisibleRowCount(5);
			allCharsets.setRowHeight(16);
			allCharsets.setShowsRootHandles(true);
			allCharsets.addTreeExpansionListener(new TreeExpansionListener() {

				// Preferred height is rows × row height, so the scroll pane's range follows what
				// is expanded: 40 visible rows at 16 px give 640.
				public void treeExpanded(TreeExpansionEvent e) {
					int height = allCharsets.getRowHeight();
					int count = allCharsets.getRowCount();
					allCharsets.setPreferredSize(new Dimension(100, count * height));

				}

				public void treeCollapsed(TreeExpansionEvent e) {
					int height = allCharsets.getRowHeight();
					int count = allCharsets.getRowCount();
					allCharsets.setPreferredSize(new Dimension(100, count * height));
				}
			});
			allCharsets.addTreeSelectionListener(new TreeSelectionListener() {

				// Any selection change rebuilds, even while the UTF-16 radio makes the tree's
				// choice irrelevant.
				public void valueChanged(TreeSelectionEvent event) {
					makeTTFPreView();
				}
			});
		}
		return allCharsets;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			// One row: overview toggle on the left, Import in the middle, Cancel on the right.
			GridBagConstraints gbcOverviewButton = new GridBagConstraints();
			gbcOverviewButton.gridx = 0;
			gbcOverviewButton.anchor = GridBagConstraints.WEST;
			gbcOverviewButton.insets = new Insets(5, 5, 5, 0);
			gbcOverviewButton.weightx = 1.0;
			gbcOverviewButton.gridy = 0;
			GridBagConstraints gbcCancelButton = new GridBagConstraints();
			gbcCancelButton.anchor = GridBagConstraints.EAST;
			gbcCancelButton.insets = new Insets(5, 5, 5, 5);
			gbcCancelButton.gridx = 2;
			gbcCancelButton.gridy = 0;
			gbcCancelButton.weightx = 1.0;
			gbcCancelButton.fill = GridBagConstraints.VERTICAL;
			GridBagConstraints gbcOkButton = new GridBagConstraints();
			gbcOkButton.anchor = GridBagConstraints.CENTER;
			gbcOkButton.insets = new Insets(5, 5, 5, 5);
			gbcOkButton.gridx = 1;
			gbcOkButton.gridy = 0;
			gbcOkButton.weightx = 1.0;
			gbcOkButton.fill = GridBagConstraints.VERTICAL;
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setPreferredSize(new Dimension(120, 35));
			buttonPanel.setMinimumSize(new Dimension(120, 35));
			buttonPanel.add(getOkButton(), gbcOkButton);
			buttonPanel.add(getCancelButton(), gbcCancelButton);
			buttonPanel.add(getJToggleButton_OverView(), gbcOverviewButton);
		}
		return buttonPanel;
	}

	private String onlyNumbers(String aString) {
		// A string that already parses as an int is returned unchanged, sign included, so "-5"
		// stays "-5". Anything else loses every non-digit: "12 px" gives "12", "-5a" gives "5" and
		// "abc" gives "", which the callers' parseInt rejects. A string of too many digits also
		// fails to parse and comes back unchanged.
		String result = null;
		try {
			Integer.parseInt(aString);
			result = aString; // it's a valid integer so keep it
		} catch (NumberFormatException e) {
			// not a valid integer
			result = aString.replaceAll("\\D", "");
		}
		return result;
	}

	/**
	 * This method initializes jToggleButton_OverView
	 * 
	 * @return javax.swing.JToggleButton
	 */
	private JToggleButton getJToggleButton_OverView() {
		if (jToggleButton_OverView == null) {
			jToggleButton_OverView = new JToggleButton();
			jToggleButton_OverView.setPreferredSize(new Dimension(70, 25));
			jToggleButton_OverView.setMaximumSize(new Dimension(70, 25));
			jToggleButton_OverView.setText("Overview");
			jToggleButton_OverView.setMargin(new Insets(2, 2, 2, 2));
			jToggleButton_OverView.setMinimumSize(new Dimension(70, 25));
			// Starts hidden; the flag then follows the toggle's selection state.
			fontOverViewVisible = false;
			jToggleButton_OverView.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					if (e.getStateChange() == ItemEvent.SELECTED)
						fontOverViewVisible = true;
					else
						fontOverViewVisible = false;

					// On the first selection fontOverview is still null, so the viewport stays
					// empty until the rebuild below creates the panel and installs it. Turning the
					// toggle off empties the viewport but keeps the panel for later.
					if (fontOverViewVisible) {
						jScrollPane_Overview.setViewportView(fontOverview);
					} else {
						jScrollPane_Overview.setViewportView(null);
					}

					makeTTFPreView();
				}
			});

		}
		return jToggleButton_OverView;
	}

	/**
	 * Left margin in pixels inside each cell; glyphs are drawn from here, and with the right
	 * margin it bounds the free width used by auto fit and centering.
	 */
	private int					leadingLeftPx				= 0;

	/**
	 * When true, glyphs are centered in the free width instead of starting at the left margin.
	 */
	private boolean			leadingCenter;

	/**
	 * This method initializes gTextField_KerningLeft
	 * 
	 * @return GTextField
	 */
	private GTextField getGTextField_KerningLeft() {
		if (gTextField_KerningLeft == null) {
			gTextField_KerningLeft = new GTextField();
			gTextField_KerningLeft.setPreferredSize(new Dimension(35, 20));
			gTextField_KerningLeft.setMinimumSize(new Dimension(35, 20));
			gTextField_KerningLeft.setText(Integer.toString(leadingLeftPx));
			gTextField_KerningLeft.addEngineListener(new EngineListener() {

				@Override
				public void engineChanged() {
					// Digits only via onlyNumbers; a negative number typed whole stays negative.
					leadingLeftPx = Integer
							.parseInt(onlyNumbers(gTextField_KerningLeft.getText().trim()));
					makeTTFPreView();

				}
			});
		}
		return gTextField_KerningLeft;
	}

	/**
	 * This method initializes jCheckBox_KerningCenter
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_KerningCenter() {
		if (jCheckBox_KerningCenter == null) {
			jCheckBox_KerningCenter = new JCheckBox();
			jCheckBox_KerningCenter.setText("center");
			jCheckBox_KerningCenter.setMinimumSize(new Dimension(50, 22));
			jCheckBox_KerningCenter.setPreferredSize(new Dimension(50, 22));
			jCheckBox_KerningCenter.setMaximumSize(new Dimension(50, 22));
			jCheckBox_KerningCenter.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// true when checked; the rebuild then centers every glyph.
					leadingCenter = e.getStateChange() == ItemEvent.SELECTED;
					makeTTFPreView();
				}
			});
		}
		return jCheckBox_KerningCenter;
	}

	/**
	 * Right margin in pixels; it only narrows the free width, since glyphs are placed from the
	 * left.
	 */
	private int					leadingRightPx					= 0;

	private JLabel			jLabel_Footline					= null;

	private JLabel			jLabel_FontSize					= null;

	private JLabel			jLabel_CharScaleWidth		= null;

	private JPanel			jPanel_Overview					= null;

	private JScrollPane	jScrollPane_Overview		= null;

	private JLabel			jLabel_Glyph						= null;

	private JLabel			utfBlock_jLabel					= null;

	/**
	 * This method initializes gTextField_KerningRight
	 * 
	 * @return GTextField
	 */
	private GTextField getGTextField_KerningRight() {
		if (gTextField_KerningRight == null) {
			gTextField_KerningRight = new GTextField();
			gTextField_KerningRight.setText(Integer.toString(leadingRightPx));
			gTextField_KerningRight.setMinimumSize(new Dimension(35, 20));
			gTextField_KerningRight.setPreferredSize(new Dimension(35, 20));
			gTextField_KerningRight.addEngineListener(new EngineListener() {

				@Override
				public void engineChanged() {
					leadingRightPx = Integer
							.parseInt(onlyNumbers(gTextField_KerningRight.getText().trim()));
					makeTTFPreView();

				}
			});
		}
		return gTextField_KerningRight;
	}

	/**
	 * This method initializes jPanel_Overview
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Overview() {
		if (jPanel_Overview == null) {
			GridBagConstraints gbcOverviewScroll = new GridBagConstraints();
			gbcOverviewScroll.fill = GridBagConstraints.BOTH;
			gbcOverviewScroll.weighty = 4.0;
			gbcOverviewScroll.weightx = 1.0;
			jPanel_Overview = new JPanel();
			jPanel_Overview.setVisible(true);
			jPanel_Overview.setLayout(new GridBagLayout());
			jPanel_Overview.setBorder(BorderFactory.createTitledBorder(null, "Overview",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11),
					new Color(0, 70, 213)));
			// At least 120 pixels high; the content pane's weighty of 8 grows it beyond that.
			jPanel_Overview.setPreferredSize(new Dimension(16, 120));
			jPanel_Overview.setMinimumSize(new Dimension(16, 120));
			jPanel_Overview.add(getJScrollPane_Overview(), gbcOverviewScroll);

		}
		return jPanel_Overview;
	}

	/**
	 * This method initializes jScrollPane_Overview
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Overview() {
		if (jScrollPane_Overview == null) {
			jScrollPane_Overview = new JScrollPane();
			jScrollPane_Overview.setBackground(new Color(246, 246, 248));
			// Wheel and arrow steps scroll 16 pixels per unit.
			jScrollPane_Overview.getVerticalScrollBar().setUnitIncrement(16);

		}
		return jScrollPane_Overview;
	}

	/**
	 * @return the fdata
	 */
	public FontDataContainer getFdata() {
		return fdata;
	}

	/**
	 * @param fdata the fdata to set
	 */
	public void setFdata(FontDataContainer fdata) {
		this.fdata = fdata;
	}

	private JPanel			charSet_jPanel			= null;

	private JRadioButton	utf16_jRadioButton	= null;

	private JRadioButton	codePage_jRadioButton	= null;

	private ButtonGroup		charset_ButtonGroup		= new ButtonGroup();

	private JSpinner			utf16_jSpinner				= null;

	private JLabel				utf16hex_jLabel				= null;

	/**
	 * This method initializes charSet_jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCharSet_jPanel() {
		if (charSet_jPanel == null) {

			// Row 0: UTF-16 radio, block label, block spinner and hex label; row 1: code-page
			// radio and the charset tree across three columns.
			GridBagConstraints gbcUtf16Hex = new GridBagConstraints();
			gbcUtf16Hex.gridx = 3;
			gbcUtf16Hex.insets = new Insets(0, 5, 0, 5);
			gbcUtf16Hex.gridy = 0;
			utf16hex_jLabel = new JLabel();
			utf16hex_jLabel.setText("0x00");
			utf16hex_jLabel.setMinimumSize(new Dimension(30, 16));
			utf16hex_jLabel.setMaximumSize(new Dimension(30, 16));
			utf16hex_jLabel.setPreferredSize(new Dimension(30, 16));
			GridBagConstraints gbcUtf16Spinner = new GridBagConstraints();
			gbcUtf16Spinner.gridx = 2;
			gbcUtf16Spinner.fill = GridBagConstraints.HORIZONTAL;
			gbcUtf16Spinner.weightx = 1.0;
			gbcUtf16Spinner.gridy = 0;
			GridBagConstraints gbcCodePageRadio = new GridBagConstraints();
			gbcCodePageRadio.gridx = 0;
			gbcCodePageRadio.anchor = GridBagConstraints.NORTHWEST;
			gbcCodePageRadio.insets = new Insets(0, 5, 0, 0);
			gbcCodePageRadio.gridy = 1;
			GridBagConstraints gbcUtf16Radio = new GridBagConstraints();
			gbcUtf16Radio.gridx = 0;
			gbcUtf16Radio.insets = new Insets(0, 5, 0, 0);
			gbcUtf16Radio.gridy = 0;
			GridBagConstraints gbcUtfBlockLabel = new GridBagConstraints();
			gbcUtfBlockLabel.insets = new Insets(0, 5, 0, 2);
			gbcUtfBlockLabel.gridy = 0;
			gbcUtfBlockLabel.gridx = 1;
			GridBagConstraints gbcCharsetPane = new GridBagConstraints();
			gbcCharsetPane.fill = GridBagConstraints.BOTH;
			gbcCharsetPane.gridx = 1;
			gbcCharsetPane.gridy = 1;
			gbcCharsetPane.weightx = 1.0;
			gbcCharsetPane.gridwidth = 3;
			gbcCharsetPane.weighty = 1.0;
			gbcCharsetPane.insets = new Insets(5, 5, 5, 5);
			charSet_jPanel = new JPanel();
			charSet_jPanel.setLayout(new GridBagLayout());
			charSet_jPanel.setPreferredSize(new Dimension(200, 60));
			charSet_jPanel.add(utfBlock_jLabel, gbcUtfBlockLabel);
			charSet_jPanel.add(getUtf16_jSpinner(), gbcUtf16Spinner);
			charSet_jPanel.add(utf16hex_jLabel, gbcUtf16Hex);
			charSet_jPanel.add(getCharsetPane(), gbcCharsetPane);
			charSet_jPanel.add(getUtf16_jRadioButton(), gbcUtf16Radio);
			charSet_jPanel.add(getCodePage_jRadioButton(), gbcCodePageRadio);
		}
		return charSet_jPanel;
	}

	/**
	 * This method initializes utf16_jRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getUtf16_jRadioButton() {
		if (utf16_jRadioButton == null) {
			utf16_jRadioButton = new JRadioButton();
			// Selected at start and grouped with the code-page radio, so one of the two stays
			// chosen; while this one is selected, makeGebeFontTTF decodes with UTF-16 whatever the
			// tree shows.
			utf16_jRadioButton.setSelected(true);
			charset_ButtonGroup.add(utf16_jRadioButton);
			utf16_jRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					makeTTFPreView();
				}
			});

		}
		return utf16_jRadioButton;
	}

	/**
	 * This method initializes codePage_jRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getCodePage_jRadioButton() {
		if (codePage_jRadioButton == null) {
			codePage_jRadioButton = new JRadioButton();
			charset_ButtonGroup.add(codePage_jRadioButton);
			// Choosing it lets the tree's selection pick the charset.
			codePage_jRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					makeTTFPreView();
				}
			});
		}
		return codePage_jRadioButton;
	}

	/**
	 * This method initializes utf16_jSpinner
	 * 
	 * @return javax.swing.JSpinner
	 */
	private JSpinner getUtf16_jSpinner() {
		if (utf16_jSpinner == null) {
			// A default JSpinner holds an Integer 0 with no bounds; makeGebeFontTTF casts its
			// value to Integer.
			utf16_jSpinner = new JSpinner();
			utf16_jSpinner.setPreferredSize(new Dimension(40, 18));
			utf16_jSpinner.setMinimumSize(new Dimension(40, 18));

			utf16_jSpinner.addMouseWheelListener(new MouseWheelListener() {

				@Override
				public void mouseWheelMoved(MouseWheelEvent mwe) {
					// Only unit scrolling is handled; other wheel scroll types are ignored.
					if (mwe.getScrollType() != MouseWheelEvent.WHEEL_UNIT_SCROLL) {
						return;
					}
					if (utf16_jSpinner.getValue() instanceof Integer) {
						// Wheel up gives a negative rotation and so raises the block; the result
						// is clamped to 0..255, so 255 stays 255 when scrolled further up.
						// setValue then fires the change listener, which rebuilds.
						int value = (Integer) utf16_jSpinner.getValue();
						value -= mwe.getWheelRotation();
						if (value < 0)
							value = 0;
						if (value > 255) {
							value = 255;
						}
						utf16_jSpinner.setValue(value);
						// Hex label with two digits: 31 shows as 0x1F.
						utf16hex_jLabel.setText(String.format("0x%02X", value));
					} else if (utf16_jSpinner.getValue() instanceof Double) {
						// The Double and Float branches serve number models of those types and
						// move by the wheel's units to scroll, without clamping.
						double value = (Double) utf16_jSpinner.getValue();
						value -= mwe.getUnitsToScroll();
						utf16_jSpinner.setValue(value);
					} else if (utf16_jSpinner.getValue() instanceof Float) {
						double value = (Float) utf16_jSpinner.getValue();
						value -= mwe.getUnitsToScroll();
						utf16_jSpinner.setValue(value);
					}
				}

			});
			// Every change of the block, by wheel, arrow button or typing, rebuilds the preview
			// here once.
			utf16_jSpinner.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					// %02X pads to at least two digits: 5 shows as 0x05, while values above 255
					// show more digits.
					utf16hex_jLabel.setText(String.format("0x%02X", utf16_jSpinner.getValue()));
					makeTTFPreView();
				}
			});
		}
		return utf16_jSpinner;
	}

}
