import gebe.AbstractToolboxPlugin;
import gebe.GebeData;
import gebe.GebeMessage;
import gebe.Utilities;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/** <i>GEBE FontEditorplugin - Haupterweiterungsdatei.</i><br>
 * <br>Dies ist die Plugin-Erweiterung für GeBE um Schriftartendateien<br>
 * zu editieren.
 */
public class GEBE_FontEditor extends AbstractToolboxPlugin {

	/** Hauptfenster */
	FontEditorPanel				dia;
	/** Datenverwaltung */
	FontDataContainer 			fdata;
	/** Der letzte bearbeitete Projektdateiname */
	public String lastProjectFile = "";
	/** Skalierungsfaktor für die Höhe */
	private float zoomY;
	/** Schriftgröße zum Errechnen des Zoomfaktors */
	int fontSize;
	/** Anzahl der Zeichen in der Schriftart (immer 256) */
	private int size;

	/** Hier wird alles initialisiert.
	 */
	public GEBE_FontEditor() {
		// fdata must exist before the panel is built, since the panel gets it in its constructor.
		fdata = new FontDataContainer();
		dia = new FontEditorPanel(this, fdata);
	}

	/** Liefert das Panel des Plugins.
	 * @return Das Panel.
	 */
	@Override
	public JComponent getGUI(){
		return dia;
	}

	/** Liefert die ID des Plugins.
	 * @return Die ID.
	 */
	@Override
	public String getId() {
		return "ID_03";
	}

	/** Liefert den Namen für ein Menü bzw. einen Tab.
	 * @param level Menütiefe (0=Haupteintrag).
	 * @return Der Name des Menüs bzw. des Tabs.<br>*/
	@Override
	public String getMenuEntry(int level) {
		return "Font Editor";
	}

	/** Liefert die gewünschte Tiefe für das Menü.
	 * @return Menütiefe.
	 */
	@Override
	public int getMenuLevel() {
		return 1;
	}

	/** Liefert den Namen des Plugins.
	 * @return Der Name des Plugins.
	 */
	@Override
	public String getName() {
		return "Font Editor";
	}

	/** Liest die Art des Plugins aus.
	 * @return Plugin-Typ.
	 */
	@Override
	public String getType() {
		return "TabMenu";
	}

	/** Liest die Version des Plugins aus.
	 * @return Die Version des Plugins.
	 */
	@Override
	public String getVersion() {
		return "1.1.5";
	}

	/** Methode zum senden von Botschaften an das Plugin.<br>
	 * <br>Wird derzeit nicht verwendet.
	 * @param m Botschaft.
	 * @return Always returns true
	 */
	@Override
	public boolean setMessage(GebeMessage m) {
		return true;
	}

	/** Speichert eine Projektdatei.<br>
	 * <br>Ein Projekt besteht aus mehreren Schriftarten<br>
	 * und einigen Zusätzen.
	 */
	public void saveProject() {
		// Speichert das geladene Projekt
		String file = Utilities.saveFileAs(dia.getLastDirProjectSave(),"xml");
		// An empty name writes nothing and leaves the last save directory as it was.
		if(!file.isEmpty()){
			writeXML(file);
			dia.setLastDirProjectSave(file);
		}
	}

	/** Öffnet ein Projektdatei.<br>
	 * <br>Ein Projekt besteht aus mehreren Schriftarten<br>
	 * und einigen Zusätzen.
	 */
	public void loadProject() {
		String file = Utilities.searchFile(dia.getLastDirProjectOpen(),"xml");
		if(!file.isEmpty()){
			String project = splitFilename(file);
			// projektDir keeps everything before the file name, trailing backslash included:
			// "C:\p\a.xml" gives "C:\p\". A path without a backslash leaves it empty.
			fdata.projektDir = file.substring(0,file.length()-project.length());
			readXML(file);
			dia.setLastDirProjectOpen(file);
		}
		// This runs even when no file was chosen, so an open line preview is redrawn either way.
		if(fdata.lpCanvas != null){
			fdata.lpCanvas.repaint();
		}
	}

	/** Ein Dateidialog.<br>
	 * @param text Titel des Dialogs.
	 * @return Der Dateiname.
	 */
	public String loadDialog(String text){
		FileDialog		fc;

		fc = new FileDialog(new Frame(),text,FileDialog.LOAD);
		fc.setVisible(true);
		fc.getOwner().dispose();
		// getFile() is null when the dialog is cancelled, and an empty string is returned then.
		if(fc.getFile()!=null){
			return fc.getDirectory()+fc.getFile();
		}else{
			return "";
		}
	}

	/** Gibt ein einzelnes Byte eines Integers zurück.
	 * @param v Das Integersignal.
	 * @return Das ausgewählte Byte.
	 */
	public byte int2byte(int v){
		// Only the low 8 bits are kept: 300 becomes 44, and 255 becomes the byte -1.
		return (byte) (v & 0xff);
	}

	/** Erzeugt eine neue Schriftart.<br>
	 * <br>Öffnet dazu einen Dialog.
	 */
	public void newFont() {
		// Eine neue Schriftart erzeugen

		int width,height,byteWidth;
		NewFontDialog	input = new NewFontDialog(null);
		input.setVisible(true);
		if(input.isOk){
			width = Integer.parseInt(input.zeichenbreite.getText());
			height = Integer.parseInt(input.zeichenhoehe.getText());
			// Rows are rounded up to whole bytes: width 10 gives 10/8 = 1, plus 1 for the
			// remainder, so 2.
			byteWidth = width/8;
			if(width % 8 > 0) byteWidth++;
			GebeFont f = new GebeFont(256,byteWidth,width,height);
			if(input.fontname.getText().isEmpty()){
				// An unnamed font is called "New N.exp", where N is one more than the number of
				// loaded fonts, e.g. "New 3.exp" when two are loaded.
				f.filename = "New "+(fdata.fontList.size()+1)+".exp";
			}else{
				f.filename = input.fontname.getText();
			}
			f.comment = f.filename;
			fdata.fontList.add(f);
			// The new font becomes the current one, with its first character selected.
			fdata.currentFont = fdata.fontList.size()-1;
			fdata.currentChar = 0;
		}
	}

	/** Kopiert Zeichen von einer Schriftart in eine andere.<br>
	 * <br>Öffnet einen Dialog.
	 */
	public void copyFont() {
		// Kopiert Zeichen von einer Schriftart in eine andere.

		int start,stop,target;

		CopyFontDialog dia = new CopyFontDialog(null,fdata);
		dia.setVisible(true);
		if(dia.isOk){
			GebeFont von = fdata.getFont(dia.vonFont.getSelectedItem().toString());
			GebeFont nach = fdata.getFont(dia.nachFont.getSelectedItem().toString());

			start = Integer.parseInt(dia.startPos.getText());
			stop = Integer.parseInt(dia.endPos.getText());
			target = Integer.parseInt(dia.targetPos.getText());
			if(von.getSize() > 0 && nach.getSize() > 0){
				// start and stop are both inclusive, and start greater than stop copies nothing.
				for(int i=start;i<=stop;i++){
					GebeChar c = new GebeChar(von.getChar(i));
					// Characters whose target slot would pass 255 are dropped, while the loop
					// still runs over the rest of the range.
					if(target < 256){
						nach.changeOnPos(target, c);
						target++;
					}
				}
			}
		}
	}

	/** Liest eine Schriftartendatei ein (.exp).<br>
	 * <br>Die Datei wird der Liste der Schriftarten<br>
	 * im Datenmodell hinzugefügt.
	 * @param filename Quelldateiname.
	 */
	public void readFont(String filename){
		// Eine Fontdatei einlesen und der Fontliste hinzufügen.

		// Datei einlesen
		byte[]			header = new byte[300];
		int				byteWidth,height,foot,pos;
		String			comment;
		InputStream		in = null;

		// The character loop always reads 256 characters, whatever the header says.
		size = 256;		// Immer 256!!

		try{
			in = new FileInputStream(filename);
			// The header layout is shared with writeFont: byte 2 holds bytes per row, 3 the
			// footline, 4 the height, 12 to 42 the comment and 44 to 299 one width per character.
			in.read(header,0,300);
			if(filename.toLowerCase(Locale.ENGLISH).endsWith(".exp")){
				// The row width in bytes is read from the header and is not derived from a
				// character width.
				byteWidth = header[2];		// damit eigentlich überflüssig
				foot = header[3];
				height = header[4];

				comment = new String(header);
				// The comment field is taken as characters 12 to 42 and cut at the first NUL.
				comment = comment.substring(12,43);
				pos = comment.indexOf(0);
				if(pos > -1){
					comment = comment.substring(0,pos);
				}

				// The font is created empty, and the characters are appended in file order below.
				GebeFont f = new GebeFont(0,byteWidth,-1,height);
				f.comment = comment;
				f.setFootline(foot);
				f.fullPath = filename;
				f.byteWidth = byteWidth;
				f.setFilename(filename);

				for(int i=0;i<size;i++){
					GebeChar c = new GebeChar(i,header[44+i],height,byteWidth);
					// The bitmaps follow the header directly, each byteWidth*height bytes long: 2
					// bytes wide and 16 high gives 32 bytes per character.
					byte[] buffer = new byte[byteWidth*height];
					in.read(buffer,0,buffer.length);
					c.set(buffer);
					f.addChar(c);
				}
				fdata.fontList.add(f);
			}else{
				data.logMessage(Level.WARNING,"No .exp file!");
			}

			// The stream is closed again in finally, and a second close of a FileInputStream has
			// no effect.
			in.close();
		} catch (IOException e){
			data.logThrowing(getName(), "readFont", e);
		} finally {
			if (null != in) try {
				in.close();
			} catch (IOException e) {
				data.logThrowing(getName(), "readFont", e);
			}
		}
	}

	/** Ein Dateidialog zum Speichern einer Datei.
	 * @param text Titel des Dialogs.
	 * @return Dateiname.
	 */
	public String saveDialog(String text){
		/* Ein SaveDialog */
		StringBuilder fullPath = new StringBuilder();
		FileDialog fc;

		// As in loadDialog, cancelling gives an empty string.
		fc = new FileDialog(new Frame(), text, FileDialog.SAVE);
		fc.setVisible(true);
		fc.getOwner().dispose();
		if(fc.getFile() != null) {
			fullPath.append(fc.getDirectory());
			fullPath.append(fc.getFile());
		}

		return fullPath.toString();
	}

	/** Schreibt eine Schriftartendatei.<br>
	 * <br>Nutzt die Parameter aus der Fontliste des<br>
	 * Datenmodells.
	 * @param fontNumber Nummer der Schriftart.
	 */
	public void writeFont(int fontNumber){
		// Eine Font auf die Platte schreiben
		OutputStream out = null;
		byte[] header = new byte[300];
		byte[] mem;
		GebeFont				font = null;
		String comment;

		// An index outside the font list writes nothing.
		if(fontNumber >-1 && fontNumber < fdata.fontList.size()){
			font = fdata.fontList.get(fontNumber);
			for(int i=0;i<300;i++) header[i]=0;
			// This mirrors the layout readFont expects, and byte 5 (half the height) is written
			// but never read back there.
			header[2] = int2byte(font.byteWidth);
			header[3] = int2byte(font.getFootline());
			header[4] = int2byte(font.fontHeight);
			header[5] = int2byte(font.fontHeight/2);
			// Kommentar noch schreiben: das Feld zeigt nur den der aktuellen Schriftart, und die
			// Schriftart behält ihn für spätere Schreibvorgänge.
			if(fontNumber == fdata.currentFont) font.comment = dia.comment.getText();
			comment = font.comment;
			// getBytes() uses the platform default charset, so a non-ASCII comment can take more
			// bytes than it has characters.
			mem = comment.getBytes();
			// At most 32 bytes are copied, then byte 43 is set to 0, so 31 bytes survive: a
			// 40-byte comment keeps its first 31.
			for(int i=0;i<32;i++){
				if(i < mem.length) header[12+i]=mem[i];
			}
			header[43]=0;
			// Breite jedes Zeichens schreiben
			for(int i=0; i<256; i++){
				// The width table always has 256 entries, so the font is expected to hold at least
				// 256 characters.
				header[44+i]=int2byte(font.getChar(i).getWidth());
			}

			try{
				// The font is written to fullPath, not to its file name, which is why saveFont
				// sets fullPath first.
				out = new FileOutputStream(font.fullPath);
				out.write(header);
				// Das ganze Zeug in einem Rutsch schreiben
				for(int i=0; i<font.getSize(); i++){
					// The bitmaps follow in index order straight after the 300-byte header.
					mem = font.getChar(i).getBytes();
					out.write(mem);
				}
				out.close();
			} catch (IOException e){
				data.logThrowing(getName(), "writeFont", e);
			} finally {
				if (null != out) try {
					out.close();
				} catch (IOException e) {
					data.logThrowing(getName(), "writeFont", e);
				}
			}
		}
	}

	/** Schreibt die derzeit eingestellte Schriftart.
	 */
	public void writeFont(){
		writeFont(fdata.currentFont);
	}

	/** Speichert die Schriftart.<br>
	 * <br>Öffnet einen Dateidialog um einen neuen<br>
	 * Pfad einzugeben.
	 */
	public void saveFont() {
		// The font is fetched before the dialog opens, so currentFont must be a valid index.
		GebeFont 	f = fdata.fontList.get(fdata.currentFont);
		String filename = Utilities.saveFileAs(dia.getLastDirFontSave(),"exp");
		if(!filename.isEmpty()){
			// Only the last backslash-separated part becomes the file name, while fullPath keeps
			// the whole path.
			f.setFilename(splitFilename(filename));
			f.fullPath = filename;
			// writeFont() saves the current font, which is f, to the fullPath just set.
			writeFont();
			// The list picks fonts by name, so it and the name field show the new one.
			dia.updateView();
			dia.updateList();

			dia.setLastDirFontSave(filename);
		}
	}

	/** Speichert alle geladenden Schriftarten.
	 */
	public void saveAllFonts() {
		int i;

		for(i=0;i<fdata.fontList.size();i++){
			writeFont(i);
		}
	}

	/** Schneidet den Dateinamen aus einem Pfad.
	 * @param path Pfad.
	 * @return Der Dateiname ohne den Pfad.
	 */
	public String splitFilename(String path){
		String name = "",sub[];

		// The regex matches a single backslash, so a path with only forward slashes is returned
		// whole.
		sub = path.split("\\\\");
		// length is 0 only for a path made of backslashes alone, which returns "". An empty path
		// gives one empty part and also returns "".
		if(sub.length != 0) name = sub[sub.length-1];
		return name;
	}

	/** Öffnet den Zeilen-Editor.
	 */
	public void openLineEdit(){
		// Anzeigen der kompletten ESC-Zeile

		LinePreviewDialog dia = new LinePreviewDialog(null,fdata);
		// With no font loaded (currentFont -1), the dialog keeps its default title.
		if(fdata.currentFont > -1){
			dia.setTitle(fdata.fontList.get(fdata.currentFont).filename);
		}
		// linePreview and lpCanvas are set together, which matters because writeXML tests lpCanvas
		// before reading linePreview's bounds and parseSequence needs linePreview.
		fdata.linePreview = dia;
		fdata.lpCanvas = new LinePreviewCanvas(fdata);

		dia.outputPane.setViewportView(fdata.lpCanvas);
		// The constructor parsed the saved line before this canvas existed, so it is fed now.
		dia.parseAll();

		dia.setVisible(true);

	}

	/** Öffnet das Übersichtsfenster über alle Zeichen der Schriftart.
	 */
	public void openOverview(){
		// An existing overview only switches to the current font. Otherwise the panel gets the
		// data container, but only while a font is loaded.
		if(fdata.over == null){
			if(fdata.currentFont > -1){
				dia.getOverviewPanel().setFontDataContainer(fdata);
			}
		} else {
			fdata.over.setCurrentFont(fdata.currentFont);
		}
	}

	/** Wandelt ESC-Sequenzen in Text um.
	 * @param seq Sequenz als String.
	 */
	private void parseSequence(String seq){
		// Tokens before the first <ESC> count as font 1.
		int pos = 0, currentFont = 1;
		String v, z, c;
		StringBuilder hex = new StringBuilder(), font = new StringBuilder();
		List<Integer> hexlist = new ArrayList<>(), fontlist= new ArrayList<>();

		while(pos < seq.length()){
			v = seq.substring(pos,pos+1);
			if("<".equals(v)){
				// The last token may end the text before its fifth character.
				z = seq.substring(pos,Math.min(pos+5,seq.length()));
				// "<ESC>" is followed by one skipped character and a single-digit font number,
				// seven characters in all.
				if("<ESC>".equals(z)){
					c = seq.substring(pos+6,pos+7);
					currentFont = Integer.parseInt(c);
					pos+=7;
				}else{
					// Any other token starting with '<' is five characters long, with two hex
					// digits right after the '<': "<1F" gives 31.
					c = seq.substring(pos+1,pos+3);
					hexlist.add(Integer.valueOf(c,16));
					fontlist.add(currentFont);
					pos+=5;
				}
			}else
			pos++;
		}
		for(int i=0;i<hexlist.size();i++){
			hex.append(Integer.toHexString(hexlist.get(i)));
			hex.append(' ');
			// Font numbers are padded to two digits ("03 "), while hex values are not: 5 becomes
			// "5 ".
			if(fontlist.get(i) < 10 ){
				font.append("0"+Integer.toString(fontlist.get(i))+" ");
			}else{
				font.append(Integer.toString(fontlist.get(i))+" ");
			}
		}
		// openLineEdit must have run first, because linePreview is null before that.
		fdata.linePreview.setLine(font.toString(),hex.toString());
	}

	/** Liest eine Datei ein und analysiert diese auf ESC-Sequenzen.
	 */
	public void parseESC() {
		// Eine Zeile editieren -> ESC-Datei lesen und hexadezimale Zahlen anzeigen
		String path = loadDialog("ESC Sequence laden...");
		String v;
		InputStream in = null;
		if(!path.isEmpty()){
			try{
				in = new FileInputStream(path);
				byte[] output = new byte[in.available()];
				in.read(output);
				in.close();
				parseSequence(new String(output));
				v = splitFilename(path);
				int dot = v.lastIndexOf('.');
				// The title is the file name without its last extension: "line.esc" gives "line".
				if(dot > -1) v = v.substring(0,dot);
				fdata.linePreview.setTitle(v);
			} catch (FileNotFoundException e) {
				data.logThrowing(getName(), "parseESC", e);
			} catch (IOException e) {
				data.logThrowing(getName(), "parseESC", e);
			} finally {
				if (null != in) try {
					in.close();
				} catch (IOException e) {
					data.logThrowing(getName(), "parseESC", e);
				}
			}
		}
	}

	/** Schreibt eine Projektdatei (*.xml).
	 * @param path Der komplette Pfad und Dateiname.
	 */
	public void writeXML(String path) {
		/* Schreibt die ganzen Fonts etc. raus */
		StringBuilder t;
		OutputStreamWriter p = null;
		FileOutputStream out;

		try{
			out = new FileOutputStream(new File(path));
			// The writer's encoding matches the UTF-8 declared in the first line.
			p = new OutputStreamWriter(out, "UTF8");

			p.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			p.write("<GeBE>\n");
			t = new StringBuilder("  <fonteditor");
			t.append(" x=\"");
			t.append(fdata.mainwindow.getLocation().x);
			t.append('\"');
			t.append(" y=\"");
			t.append(fdata.mainwindow.getLocation().y);
			t.append('\"');
			t.append(" w=\"");
			t.append(fdata.mainwindow.getWidth());
			t.append('\"');
			t.append(" h=\"");
			t.append(fdata.mainwindow.getHeight());
			t.append("\">\n");
			p.write(t.toString());
			for(int i=0; i<fdata.fontList.size();i++){
				// & und < im Pfad werden maskiert, sonst ist die Datei kein XML.
				p.write("    <font>"+fdata.fontList.get(i).fullPath.replace("&","&amp;").replace("<","&lt;")+"</font>\n");
			}
			p.write("    <currentfont>"+fdata.currentFont+"</currentfont>\n");
			p.write("    <currentchar>"+fdata.currentChar+"</currentchar>\n");

			p.write("    <fontstack>"+fdata.fontStack+"</fontstack>\n");
			p.write("    <hexstack>"+fdata.hexStack+"</hexstack>\n");
			// The lineedit element is written only after openLineEdit has run, since lpCanvas is
			// null until then.
			if (fdata.lpCanvas != null) {
				t = new StringBuilder("    <lineedit");
				t.append(" x=\"");
				t.append(fdata.linePreview.getLocation().x);
				t.append('\"');
				t.append(" y=\"");
				t.append(fdata.linePreview.getLocation().y);
				t.append('\"');
				t.append(" w=\"");
				t.append(fdata.linePreview.getWidth());
				t.append('\"');
				t.append(" h=\"");
				t.append(fdata.linePreview.getHeight());
				t.append("\"/>\n");
				p.write(t.toString());
			}
			// The overview element is written only while an overview window exists.
			if(fdata.over != null){
				t = new StringBuilder("    <overview");
				t.append(" x=\"");
				t.append(fdata.over.getLocation().x);
				t.append('\"');
				t.append(" y=\"");
				t.append(fdata.over.getLocation().y);
				t.append('\"');
				t.append(" w=\"");
				t.append(fdata.over.getWidth());
				t.append('\"');
				t.append(" h=\"");
				t.append(fdata.over.getHeight());
				t.append("\"/>\n");
				p.write(t.toString());
			}
			p.write("  </fonteditor>\n");
			p.write("</GeBE>\n");

			// Closing the writer also closes out, and the second close in finally has no effect.
			p.close();

		} catch (UnsupportedEncodingException e) {
			data.logThrowing(getName(), "writeXML", e);
		} catch (FileNotFoundException e) {
			data.logThrowing(getName(), "writeXML", e);
		} catch (IOException e) {
			data.logThrowing(getName(), "writeXML", e);
		} finally {
			if (null != p) try {
				p.close();
			} catch (IOException e) {
				data.logThrowing(getName(), "writeXML", e);
			}
		}
	}

	/** Liest eine Projektdatei (*.xml).
	 * @param path Pfad und Dateiname.
	 */
	public void readXML(String path) {
		/* Einlesen der XML-Datei */

		XmlLoader xml = new XmlLoader(fdata);
		XMLReader parser;

		try {
			parser = XMLReaderFactory.createXMLReader();
			// Externe Entitäten nicht auflösen
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setContentHandler(xml);
			// XmlLoader, as the content handler, stores the parsed values in fdata.
			parser.parse(path);

		} catch (SAXException e) {
			data.logThrowing(getName(), "readXML", e);
		} catch (IOException e) {
			data.logThrowing(getName(), "readXML", e);
		}
	}

	/** Verschiebt Zeichen, Grundlinie oder Offset.
	 * @param movetype Was soll verschoben werden ?
	 * @param direction In welche Richtung (z.B. hoch,runter)?
	 * @param allChars Soll der Offset für alle Zeichen
	 * übernommen werden ?
	 */
	public void moveIt(FontEditorPanel.Movetype movetype,FontEditorPanel.Direction direction,boolean allChars){
		// Ohne Schriftart gibt es nichts zu verschieben.
		if(fdata.currentFont < 0) return;
		GebeFont f = fdata.fontList.get(fdata.currentFont);
		if( FontEditorPanel.Movetype.CHARPOSITION == movetype){
			if(FontEditorPanel.Direction.UP == direction){
				f.getChar(fdata.currentChar).shiftUp();
			}else if(FontEditorPanel.Direction.LEFT == direction) {
				f.getChar(fdata.currentChar).shiftLeft();
			}else if(FontEditorPanel.Direction.DOWN == direction) {
				f.getChar(fdata.currentChar).shiftDown();
			}else if(FontEditorPanel.Direction.RIGHT == direction) {
				f.getChar(fdata.currentChar).shiftRight();
			}
		}else if(FontEditorPanel.Movetype.BASELINE == movetype){ 	// Grundlinie
			if(FontEditorPanel.Direction.UP == direction){
				// The footline moves -1 for up and +1 for down, and left and right leave it
				// unchanged.
				f.shiftFootline(-1);
			}else if(FontEditorPanel.Direction.DOWN == direction) {
				f.shiftFootline(1);
			}
		}else if(FontEditorPanel.Movetype.OFFSET == movetype){		// Offset verändern
			if(FontEditorPanel.Direction.LEFT == direction) {
				GebeChar c = f.getChar(fdata.currentChar);
				c.shiftOffset(-1);
				// With allChars, the current character's new offset is copied to every character
				// rather than added to each.
				int off = c.getOffset();
				if(allChars){
					for(int i=0;i<f.getSize();i++){
						f.getChar(i).setOffset(off);
					}
				}
			}else if(FontEditorPanel.Direction.RIGHT == direction){
				GebeChar c = f.getChar(fdata.currentChar);
				c.shiftOffset(1);
				int off = c.getOffset();
				if(allChars){
					for(int i=0;i<f.getSize();i++){
						f.getChar(i).setOffset(off);
					}
				}
			}
		}
	}

	/** Nicht ganz perfekt und fehlerbehaftet.<br>
	 * @param width Breite in Pixel.
	 * @param height Hoehe in Pixel
	 * @param fontName Name der Schriftart.
	 * @param options Stil der Schriftart.
	 * @param gf Die Daten der Schriftart.
	 */
	@Deprecated
	private void autoSize(int width,int height,String fontName,int options, GebeFont gf){
		// ACHTUNG: Nicht ganz perfekt und entsprechend fehlerbehaftet
		BufferedImage img = new BufferedImage(width,height,BufferedImage.TYPE_BYTE_INDEXED);
		Graphics g = img.createGraphics();
		int[] c = new int[1];
		boolean run = true;
		int maxX=0,maxY=0,minX=width,minY=height;

		zoomY = 1;
		do{
			g.setFont(new Font(fontName,options,fontSize));
			g.setColor(Color.white);
			g.fillRect(0,0,width,height);
			g.setColor(Color.black);
			c[0]='W';
			String v = new String(c,0,1);
			g.drawString(v,0,gf.getFootline()+1);
			img.flush();
			for(int y=0;y<height;y++){
				for(int x=0;x<width;x++){
					int z = img.getRaster().getDataBuffer().getElem(y*width+x);
					if(z==0){ // Schwarzer Pixel
						// Dann gerade das Koordinatenmaximum ran
						if(x<minX) minX = x;
						if(x>maxX) maxX = x;
						if(y<minY) minY = y;
						if(y>maxY) maxY = y;
					}
				}
			}
			if(maxX <= width-2) fontSize++;		// Zu einfach, die ganze Breite wurde nicht genutzt
			if(maxY<height-2) zoomY+=0.05;
			if(maxX == width-1) {
				fontSize--;		// OK, das war auch eng
				run =false;
			}
		}while(run);
	}

	/** Öffnet einen Dialog um eine Schriftart mit TTF
	 * neu zu erstellen.
	 */
	public void importTTF(){
		NewTTFDialog input = new NewTTFDialog(null);
		input.setVisible(true);
		if(input.isOk){
			input.makeGebeFontTTF(fdata);
		}
	}

	@Override
	public String getSecurityEntry() {
		return "";
	}

	@Override
	public boolean isStatusMessage() {
		return false;
	}

	@Override
	public GebeData getData() {
		return data;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public boolean run() {
		return true;
	}

	/**
	 * This runs the editor standalone in its own frame, and closing that frame ends the JVM.
	 */
	public static void main(String[] args){
		GEBE_FontEditor plugin = new GEBE_FontEditor();

		JFrame frame = new JFrame("GeBE FontEditor");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(plugin.getGUI());
		frame.pack();
		frame.setVisible(true);
	}
}
