import java.io.File;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** <i>Liest eine Projektdatei, wie writeXML sie schreibt.</i><br>
 * <br>Die Schriftarten werden über readFont geladen, die übrigen<br>
 * Werte landen im Datenmodell.
 */
public class XmlLoader extends DefaultHandler {

	/** Datenverwaltung */
	private final FontDataContainer fdata;
	/** Der Text des gerade gelesenen Elements */
	private final StringBuilder text = new StringBuilder();

	public XmlLoader(FontDataContainer fdata) {
		this.fdata = fdata;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		if ("lineedit".equals(qName)) {
			fdata.linePreviewX = Integer.parseInt(attributes.getValue("x"));
			fdata.linePreviewY = Integer.parseInt(attributes.getValue("y"));
			fdata.linePreviewW = Integer.parseInt(attributes.getValue("w"));
			fdata.linePreviewH = Integer.parseInt(attributes.getValue("h"));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString();
		if ("font".equals(qName)) {
			// Ein relativer Pfad gilt ab dem Verzeichnis der Projektdatei.
			if (!new File(value).isAbsolute())
				value = fdata.projektDir + value;
			fdata.mainwindow.getParentClass().readFont(value);
		} else if ("currentfont".equals(qName)) {
			fdata.currentFont = Integer.parseInt(value.trim());
		} else if ("currentchar".equals(qName)) {
			fdata.currentChar = Integer.parseInt(value.trim());
		} else if ("fontstack".equals(qName)) {
			fdata.fontStack = value;
		} else if ("hexstack".equals(qName)) {
			fdata.hexStack = value;
		}
	}
}
