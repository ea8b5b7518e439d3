/*
 * Lets the user type a line as hex character codes and matching decimal font numbers, then shows
 * and exports it. Every key release in either field runs parseAll, which parses both fields, pads
 * the font field with the current font until every hex code has one, passes both lists to the
 * container's preview canvas and stores the field texts in hexStack and fontStack. Those texts
 * refill the fields when a new dialog is built and are reset to "-1" on closing. Save hex writes
 * the line as escape-sequence text; Load hands over to the main window.
 */
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class LinePreviewDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel hex = null;
	private JTextField hexInput = null;
	private JLabel jLabel = null;
	public JScrollPane outputPane = null;
	private FontDataContainer data = null;
	private JButton hexButton = null;
	private List<Integer> hexList = null; // list of input hex values for char
	private List<Integer> dezList = null; // list of font numbers for hex values
	private JCheckBox doubleBox = null;
	private JLabel jLabel1 = null;
	private JTextField fontInput = null;
	private JButton loadButton = null;

	public LinePreviewDialog(Frame owner, FontDataContainer d)
	{
		super(owner);
		// initialize must run first because it creates the text fields filled below; setData must
		// come before parseAll, which reads the container.
		initialize();
		setData(d);
		// "-1" marks that no text is stored, so the defaults (empty hex field, font "01") stay.
		if(!getData().hexStack.equals("-1"))
			hexInput.setText(getData().hexStack);
		if(!getData().fontStack.equals("-1"))
			fontInput.setText(getData().fontStack);
		// Position and size are restored only when both stored values are set; -1 means unset.
		if (getData().linePreviewX > -1 && getData().linePreviewY > -1)
			setLocation(getData().linePreviewX, getData().linePreviewY);
		if (getData().linePreviewW > -1 && getData().linePreviewH > -1)
			setSize(getData().linePreviewW , getData().linePreviewH);
		parseAll();
	}

	/**
	 * Replaces both fields and reparses, the same path a key release takes.
	 */
	public void setLine(String font, String hex)
	{
		hexInput.setText(hex);
		fontInput.setText(font);
		parseAll();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setSize(new Dimension(286, 328));
		this.setContentPane(getJContentPane());
		// Clearing the stacks makes the next dialog open with default text instead of this line.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				getData().fontStack = "-1";
				getData().hexStack = "-1";
				getData().mainwindow.lineTextClosed();
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			// Grid rows from the top: Font label, font field, Hex label, hex field, Output label
			// beside the 2x box, output pane, Load button, Save hex button. The fields and pane
			// span all five columns, and the pane alone has vertical weight, so it takes the extra
			// height.
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 4;
			gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			gridBagConstraints13.gridy = 6;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.BOTH;
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints22.gridwidth = 5;
			gridBagConstraints22.gridx = 0;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("Font");
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 4;
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.gridy = 7;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridy = 5;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 2.0;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.NORTH;
			gridBagConstraints3.gridwidth = 5;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridy = 4;
			jLabel = new JLabel();
			jLabel.setText("Output");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 3;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridwidth = 5;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 2;
			hex = new JLabel();
			hex.setText("Hex");
			hex.setToolTipText("");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.setToolTipText("");
			jContentPane.setPreferredSize(new Dimension(193, 400));
			jContentPane.add(hex, gridBagConstraints);
			jContentPane.add(getHexInput(), gridBagConstraints1);
			jContentPane.add(jLabel, gridBagConstraints2);
			jContentPane.add(getOutputPane(), gridBagConstraints3);
			jContentPane.add(getHexButton(), gridBagConstraints11);
			jContentPane.add(getDoubleBox(), gridBagConstraints21);
			jContentPane.add(jLabel1, gridBagConstraints12);
			jContentPane.add(getFontInput(), gridBagConstraints22);
			jContentPane.add(getLoadButton(), gridBagConstraints13);
		}
		return jContentPane;
	}

	/**
	 * This method initializes hexInput
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getHexInput()
	{
		if (hexInput == null)
		{
			hexInput = new JTextField();
			hexInput.setText("");
			hexInput.setToolTipText("in hex, separated with a space");
			// keyReleased fires after the field text has changed, so parseAll sees the new text.
			hexInput.addKeyListener(new KeyAdapter()
			{
				public void keyReleased(KeyEvent e)
				{
					parseAll();
				}
			});
		}
		return hexInput;
	}

	/**
	 * This method initializes outputPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getOutputPane()
	{
		if (outputPane == null)
		{
			outputPane = new JScrollPane();
			outputPane.setPreferredSize(new Dimension(100, 60));
		}
		return outputPane;
	}

	/**
	 * parse input and update accordingly
	 */
	void parseAll()
	{
		StringBuilder f = new StringBuilder();
		parseHex();
		parseFont();
		// Each pass adds one token, so the loop ends once the font list is as long as the hex
		// list. Example: hex "41 42 43" with font "01" and current font 0 appends " 01" twice,
		// giving "01 01 01". From current font 9 on, "10" and up are added without padding.
		while (dezList.size() < hexList.size())
		{
			f.setLength(0);
			f.append(getData().currentFont + 1);
			if (f.length() == 1)
				f.insert(0, "0");
			fontInput.setText(fontInput.getText() + " " + f.toString());
			parseFont();
		}
		// Nothing is drawn or stored while the container has no line preview set.
		if (getData().linePreview != null)
		{
			getData().lpCanvas.drawLine(hexList, dezList);
			getData().hexStack = hexInput.getText();
			getData().fontStack = fontInput.getText();
		}
	}

	/**
	 * parse hex-values from input
	 */
	private void parseHex()
	{
		// Splitting on single spaces leaves empty tokens for runs of spaces, which are skipped
		// below; " 41  4a" gives 65 and 74. A token that is not hex makes parseInt throw
		// NumberFormatException, so parseAll stops before drawing.
		String hexinput = hexInput.getText().toLowerCase(Locale.ENGLISH).trim();
		String[] hex = hexinput.split(" ");
		hexList = new ArrayList<Integer>();
		// parse hex-values into List
		for (int i = 0; i < hex.length; i++)
		{
			if (!hex[i].isEmpty())
			{
				int value = Integer.parseInt(hex[i], 16);
				hexList.add(value);
			}
		}
	}

	/**
	 * parse font-values from input
	 */
	private void parseFont()
	{
		// Tokens are read base 10, so "01" and "1" both give font 1.
		String fontinput = fontInput.getText().toLowerCase(Locale.ENGLISH).trim();
		String[] dez = fontinput.split(" ");
		dezList = new ArrayList<Integer>();
		// parse font-values into List
		for (int i = 0; i < dez.length; i++)
		{
			if (!dez[i].isEmpty())
			{
				int value = Integer.parseInt(dez[i], 10);
				dezList.add(value);
			}
		}
	}

	/**
	 * This method initializes hexButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getHexButton()
	{
		if (hexButton == null)
		{
			hexButton = new JButton();
			hexButton.setText("Save hex");
			hexButton.setPreferredSize(new Dimension(90, 26));
			hexButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					StringBuilder all = new StringBuilder();
					// Starts at 0, so the first entry emits a font switch unless its font is 0.
					int lastFont = 0;
					FileDialog fc = new FileDialog(new Frame(), "save hex as ...", FileDialog.SAVE);
					fc.setVisible(true);
					// The owner is the temporary Frame made for this dialog, disposed once the
					// modal dialog returns.
					fc.getOwner().dispose();
					if (fc.getFile() != null)
					{
						String filename = fc.getDirectory() + fc.getFile();
						File file = new File(filename);
						OutputStreamWriter p = null;
						try
						{
							// The writer uses the platform default charset; everything written is
							// ASCII.
							p = new OutputStreamWriter(new FileOutputStream(file));
							// Relies on parseAll having padded dezList to at least the length of
							// hexList. Example: codes 41 42 0a with fonts 1 1 2 give
							// <ESC>P1<41h><42h><ESC>P2<0ah>.
							for (int i = 0; i < hexList.size(); i++)
							{
								int f = dezList.get(i);
								if (f != lastFont)
								{
									all.append("<ESC>P" + f);
									lastFont = f;
								}
								StringBuilder v = new StringBuilder(Integer.toHexString(hexList.get(i)));
								if (v.length() == 1)
									v.insert(0, "0");
								all.append("<" + v.toString() + "h>");
							}
							p.write(all.toString());
							p.close();
						}
						catch (IOException e1)
						{
							JOptionPane.showMessageDialog(LinePreviewDialog.this, e1.getMessage(), "save hex as ...", JOptionPane.ERROR_MESSAGE);
						}
						finally
						{
							// After a successful write close has already run; this second close
							// covers the error path and its exception is ignored.
							if (null != p)
							{
								try
								{
									p.close();
								}
								catch (IOException ioe)
								{
								}
							}
						}
					}
				}
			});
		}
		return hexButton;
	}

	/**
	 * This method initializes doubleBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getDoubleBox()
	{
		if (doubleBox == null)
		{
			doubleBox = new JCheckBox();
			doubleBox.setText("2x");
			doubleBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					// Scale 2 draws each glyph point as a 2x2 square; the canvas repaints itself.
					if(doubleBox.isSelected())
						getData().lpCanvas.setSize(2);
					else
						getData().lpCanvas.setSize(1);
				}
			});
		}
		return doubleBox;
	}

	/**
	 * This method initializes fontInput
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getFontInput()
	{
		if (fontInput == null)
		{
			fontInput = new JTextField();
			fontInput.setToolTipText("decimal, separated with space");
			// Font 1 is the first font in the container's list, since the canvas treats font
			// numbers as 1-based.
			fontInput.setText("01");
			fontInput.addKeyListener(new KeyAdapter()
			{
				public void keyReleased(KeyEvent e)
				{
					parseAll();
				}
			});
		}
		return fontInput;
	}

	/**
	 * This method initializes loadButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getLoadButton()
	{
		if (loadButton == null)
		{
			loadButton = new JButton();
			loadButton.setText("Load");
			loadButton.setPreferredSize(new Dimension(90, 26));
			loadButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The parsing is done by the main window's parseESC.
					getData().mainwindow.parseESC();
				}
			});
		}
		return loadButton;
	}
	
	/**
	 * parseHex and parseFont replace these lists on every parse rather than editing them, so a
	 * caller holding an old list sees no later edits.
	 */
	final protected List<Integer> getHexlist()
	{
		return hexList;
	}

	final protected void setHexlist(List<Integer> hexlist)
	{
		this.hexList = hexlist;
	}

	final protected List<Integer> getDezlist()
	{
		return dezList;
	}

	final protected void setDezlist(List<Integer> dezlist)
	{
		this.dezList = dezlist;
	}

	public FontDataContainer getData()
	{
		return data;
	}

	public void setData(FontDataContainer data)
	{
		this.data = data;
	}

}
