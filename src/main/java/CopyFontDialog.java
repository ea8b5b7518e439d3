/*
 * Modal dialog that collects the inputs for copying a range from one font into another. It offers
 * a source and a target font, listed by the file names of the loaded fonts, plus start, end and
 * target positions typed as free text. The constructor builds the widgets and then fills both font
 * lists. The caller shows the dialog, which blocks until OK or Cancel hides it, and then reads the
 * public combo boxes, text fields and isOk directly. The text fields keep whatever was typed;
 * nothing here parses them.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class CopyFontDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	/**
	 * Public so the caller can read the choice. Item i is the file name of fontList entry i, so
	 * getSelectedIndex maps straight back to the font list, and it is -1 when that list was empty.
	 */
	public JComboBox vonFont = null;
	/**
	 * Filled in the same pass and order as vonFont, so both share their indices with fontList.
	 */
	public JComboBox nachFont = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	/**
	 * Start, end and target positions are plain text fields, so they can hold empty or non-numeric
	 * text when the dialog closes.
	 */
	public JTextField startPos = null;
	public JTextField endPos = null;
	public JTextField targetPos = null;
	private JPanel buttonPanel = null;
	private JButton cancel = null;
	private JButton okButton = null;
	private JPanel spacePanel = null;
	/**
	 * Set to true only by the OK button and never reset. Cancel or closing the window leaves it
	 * false, but a dialog reused after one OK keeps reporting true.
	 */
	public boolean isOk = false;
	private FontDataContainer data;
	private JPanel jPanelTest = null;

	/**
	 * Creates the dialog and fills both font selections with the file names
	 * of the loaded fonts.
	 */
	public CopyFontDialog(Frame owner, FontDataContainer dataContainer) {
		super(owner);
		// Must run before the loop below: the combo boxes are created lazily while the content
		// pane is built, so vonFont and nachFont are still null until initialize has run.
		this.initialize();
		this.setData(dataContainer);
		// Adds to both lists in one pass so their indices line up; with three loaded fonts, both
		// combos hold items 0 to 2 in fontList order.
		for (int i = 0; i < this.getData().fontList.size(); i++) {
			this.vonFont.addItem(this.getData().fontList.get(i).filename);
			this.nachFont.addItem(this.getData().fontList.get(i).filename);
		}
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(334, 282);
		this.setContentPane(this.getJContentPane());
		// Modal, so setVisible(true) blocks the caller until a button handler hides the dialog,
		// after which isOk and the fields can be read.
		this.setModal(true);
		this.setTitle("Font kopieren");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Builds the pane only once; later calls return the same panel. The five labels go in
		// column 0 and their controls in column 1 on rows 0 to 4, the button panel goes on row 5,
		// and two empty panels take rows 6 and 7.
		if (this.jContentPane == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.gridy = 7;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 6;
			// weightx 1.0 on the controls gives column 1 all extra horizontal space when the
			// dialog is widened, because the label constraints in column 0 leave weightx at 0.
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			// Starting at column 1, the span of 2 reaches into a column that holds nothing else,
			// so the button panel sits under the controls rather than under the labels.
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.gridy = 5;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 4;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 3;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.fill = GridBagConstraints.BOTH;
			gridBagConstraints31.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints31.gridy = 4;
			this.jLabel5 = new JLabel();
			this.jLabel5.setText("Zielstart:");
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints3.gridy = 3;
			this.jLabel4 = new JLabel();
			this.jLabel4.setText("Endposition:");
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints2.gridy = 2;
			this.jLabel3 = new JLabel();
			this.jLabel3.setText("Startposition:");
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints.gridy = 1;
			this.jLabel2 = new JLabel();
			this.jLabel2.setText("Nach Font:");
			GridBagConstraints vonLabel_gridBagConstraints = new GridBagConstraints();
			vonLabel_gridBagConstraints.gridx = 0;
			vonLabel_gridBagConstraints.anchor = GridBagConstraints.WEST;
			vonLabel_gridBagConstraints.insets = new Insets(0, 5, 0, 0);
			vonLabel_gridBagConstraints.fill = GridBagConstraints.BOTH;
			vonLabel_gridBagConstraints.gridy = 0;
			this.jLabel1 = new JLabel();
			this.jLabel1.setText("Von Font:");
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			// Each getter call here also creates its component, which is why the public combo
			// boxes and text fields are non-null once initialize returns.
			this.jContentPane.add(this.getVonFont(), gridBagConstraints1);
			this.jContentPane.add(this.jLabel1, vonLabel_gridBagConstraints);
			this.jContentPane.add(this.jLabel2, gridBagConstraints);
			this.jContentPane.add(this.getNachFont(), gridBagConstraints11);
			this.jContentPane.add(this.jLabel3, gridBagConstraints2);
			this.jContentPane.add(this.jLabel4, gridBagConstraints3);
			this.jContentPane.add(this.jLabel5, gridBagConstraints31);
			this.jContentPane.add(this.getStartPos(), gridBagConstraints4);
			this.jContentPane.add(this.getEndPos(), gridBagConstraints5);
			this.jContentPane.add(this.getTargetPos(), gridBagConstraints6);
			this.jContentPane.add(this.getButtonPanel(), gridBagConstraints7);
			this.jContentPane.add(this.getSpacePanel(), gridBagConstraints8);
			this.jContentPane.add(this.getJPanelTest(), gridBagConstraints9);
		}
		return this.jContentPane;
	}

	/**
	 * This method initializes vonFont
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getVonFont() {
		if (this.vonFont == null) {
			this.vonFont = new JComboBox();
		}
		return this.vonFont;
	}

	/**
	 * This method initializes nachFont
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getNachFont() {
		if (this.nachFont == null) {
			this.nachFont = new JComboBox();
			this.nachFont.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});
		}
		return this.nachFont;
	}

	/**
	 * This method initializes startPos
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getStartPos() {
		if (this.startPos == null) {
			this.startPos = new JTextField();
			this.startPos.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
				}
			});
		}
		return this.startPos;
	}

	/**
	 * This method initializes endPos
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getEndPos() {
		if (this.endPos == null) {
			this.endPos = new JTextField();
			this.endPos.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
				}
			});
		}
		return this.endPos;
	}

	/**
	 * This method initializes targetPos
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTargetPos() {
		if (this.targetPos == null) {
			this.targetPos = new JTextField();
		}
		return this.targetPos;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		// Cancel is placed at grid column 0 and OK at column 4. GridBagLayout gives the empty
		// columns 1 to 3 no width, so the two buttons sit side by side, Cancel on the left, each
		// with a 5 pixel inset.
		if (this.buttonPanel == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.gridheight = 2;
			gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 4;
			gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints12.gridy = 0;
			gridBagConstraints12.gridwidth = 2;
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			this.buttonPanel = new JPanel();
			this.buttonPanel.setLayout(new GridBagLayout());
			this.buttonPanel.add(this.getCancel(), gridBagConstraints13);
			this.buttonPanel.add(this.getOkButton(), gridBagConstraints12);
		}
		return this.buttonPanel;
	}

	/**
	 * This method initializes cancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancel() {
		if (this.cancel == null) {
			this.cancel = new JButton();
			this.cancel.setPreferredSize(new Dimension(120, 20));
			this.cancel.setText("Cancel");
			this.cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});
			// Hiding the modal dialog releases the caller's blocked setVisible(true); isOk is not
			// touched, so it stays false.
			this.cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CopyFontDialog.this.setVisible(false);
				}
			});
		}
		return this.cancel;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (this.okButton == null) {
			this.okButton = new JButton();
			this.okButton.setPreferredSize(new Dimension(120, 20));
			this.okButton.setText("OK");
			this.okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});
			this.okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Set before hiding so the flag is already true when the caller's blocked
					// setVisible(true) returns.
					CopyFontDialog.this.isOk = true;
					CopyFontDialog.this.setVisible(false);
				}
			});
		}
		return this.okButton;
	}

	/**
	 * This method initializes spacePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSpacePanel() {
		// Holds no components here and only occupies its grid cell on row 6.
		if (this.spacePanel == null) {
			this.spacePanel = new JPanel();
			this.spacePanel.setLayout(new GridBagLayout());
		}
		return this.spacePanel;
	}

	/**
	 * This method initializes jPanelTest
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelTest() {
		if (this.jPanelTest == null) {
			this.jPanelTest = new JPanel();
			this.jPanelTest.setLayout(new GridBagLayout());
		}
		return this.jPanelTest;
	}

	public FontDataContainer getData() {
		return this.data;
	}

	/**
	 * Only stores the container. The font lists are filled once in the constructor, so a later
	 * call does not change the choices on offer.
	 */
	public void setData(FontDataContainer data) {
		this.data = data;
	}

}
