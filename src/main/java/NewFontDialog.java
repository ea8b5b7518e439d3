import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for the char width, the char height and the name of a new font. Showing it
 * blocks until OK or Cancel hides it; afterwards isOk and the public fields hold the user's input.
 */
public class NewFontDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	public JTextField zeichenbreite = null;
	public JTextField zeichenhoehe = null;
	public JTextField fontname = null;
	private JButton cancel = null;
	private JButton okButton = null;
	/**
	 * Only the OK button sets this.
	 */
	public boolean isOk = false;

	public NewFontDialog(Frame owner) {
		super(owner);
		this.initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(300, 180);
		this.setContentPane(this.getJContentPane());
		this.setModal(true);
		this.setTitle("New font");
	}

	/**
	 * This method initializes jContentPane: a label and its field in each of rows 0 to 2, the
	 * buttons in row 3.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (this.jContentPane == null) {
			this.zeichenbreite = new JTextField(Integer.toString(NewTTFDialog.GEBEFont_charWidth));
			this.zeichenhoehe = new JTextField(Integer.toString(NewTTFDialog.GEBEFont_charHeight));
			this.fontname = new JTextField();
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			this.addRow(0, "Char Width", this.zeichenbreite);
			this.addRow(1, "Char Height", this.zeichenhoehe);
			this.addRow(2, "Name", this.fontname);
			GridBagConstraints buttonConstraints = new GridBagConstraints();
			buttonConstraints.gridx = 0;
			buttonConstraints.gridy = 3;
			buttonConstraints.gridwidth = 2;
			JPanel buttonPanel = new JPanel();
			buttonPanel.add(this.getCancel());
			buttonPanel.add(this.getOkButton());
			this.jContentPane.add(buttonPanel, buttonConstraints);
		}
		return this.jContentPane;
	}

	private void addRow(int row, String label, JTextField field) {
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.gridx = 0;
		labelConstraints.gridy = row;
		labelConstraints.anchor = GridBagConstraints.WEST;
		labelConstraints.insets = new Insets(0, 5, 0, 0);
		GridBagConstraints fieldConstraints = new GridBagConstraints();
		fieldConstraints.gridx = 1;
		fieldConstraints.gridy = row;
		fieldConstraints.weightx = 1.0;
		fieldConstraints.fill = GridBagConstraints.BOTH;
		fieldConstraints.insets = new Insets(5, 5, 5, 5);
		this.jContentPane.add(new JLabel(label), labelConstraints);
		this.jContentPane.add(field, fieldConstraints);
	}

	/**
	 * This method initializes cancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancel() {
		if (this.cancel == null) {
			this.cancel = new JButton();
			this.cancel.setText("Cancel");
			this.cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					NewFontDialog.this.setVisible(false);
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
			this.okButton.setText("OK");
			this.okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					NewFontDialog.this.isOk = true;
					NewFontDialog.this.setVisible(false);
				}
			});
		}
		return this.okButton;
	}
}
