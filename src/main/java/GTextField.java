import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/** Developers notes:<br>
 * <br>Das JTextField mit dem Focus.
 */
class GTextField extends JTextField implements ActionListener,
		FocusListener,
		KeyListener,
		EngineListener {

	private static final long serialVersionUID = -1L;
	private final List<EngineListener> engineListenerList;
	/**
	 * If true, Enter passes the focus on; otherwise the text is selected again.
	 */
	private boolean nextFocus=true;

	/** </br>Erzeugt ein angepasstes Textfeld -> Hintergrundfarbe wechselt bei<br></br>
	 * <br>einem Tastendruck und wird bei Enter und Verlust des Fokus zurückgesetzt.<br>
	 */
	public GTextField() {

		super();
		// The field listens to its own events, so the source cast in every handler below is this
		// field.
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
		nextFocus = true;
		engineListenerList = new ArrayList<>();
	}

	public GTextField(boolean nextFocus) {
		this();
		// this() has already registered the listeners, so only the Enter behaviour changes here.
		this.nextFocus = nextFocus;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent event) {

		((GTextField) event.getSource()).selectAll();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent event) {

		((GTextField) event.getSource()).setBackground(Color.WHITE);
		// Losing the focus commits like Enter does: the background turns white again and the
		// listeners are told.
		fireEngineChanged();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent e) {

		((GTextField) e.getSource()).setBackground(new Color(255, 254, 224));
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/** Fügt einen zuhörer auf Änderungen hinzu, welche an<br>
	 * das Hauptmenu geleitet werden.
	 * @param listener Der zuhörer für Änderungen
	 */
	public void addEngineListener(EngineListener listener) {
		getEngineListenerList().add(listener);
	}

	/** Meldet dem Hauptmenu, dass sich etwas geändert hat.
	 */
	private void fireEngineChanged() {
		// Listeners are notified in the order they were added.
		for (int i = 0; i < getEngineListenerList().size(); i++) {
			getEngineListenerList().get(i).engineChanged();
		}
	}

	@Override
	public void engineChanged() {

		// Empty
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		// Listeners hear of the change before the focus moves on or the text is reselected.
		fireEngineChanged();
		((GTextField) event.getSource()).setBackground(Color.WHITE);
		if(nextFocus) {
			((GTextField) event.getSource()).transferFocus();
		}
		else {
			((GTextField) event.getSource()).selectAll();
		}
	}

	public List<EngineListener> getEngineListenerList() {
		return engineListenerList;
	}
}
