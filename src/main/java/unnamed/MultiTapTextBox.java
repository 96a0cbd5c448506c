/*
 * A canvas-painted text field with multi-tap keypad entry and a native TextBox for pointer users.
 * Key handling, the width limit and caret movement match DictionaryTextBox, but this class has a
 * replaceable key map, draws no caret line or placeholder, and returns to dict.RegCanvas on Ok or
 * Cancel. setBounds creates the font and must run before paint, handleKey or setText.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.KarzanDict;
import main.LineReader;

public final class MultiTapTextBox
		extends TextBox
		implements CommandListener {

	private int left;
	private int top;
	private int width;
	private int height;
	/**
	 * Indexed by digit: each entry lists the characters one key cycles through.
	 */
	private String[] keyMap = { " 0", ".?-1", "abc2", "def3", "ghi4",
			"jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
	private int lastKey = 0;
	private int tapIndex = 0;
	private long lastKeyTime;
	private Font font;
	private int caret;
	private StringBuffer buffer;
	private boolean pressed;
	private KarzanDict dict;
	private Command okCommand;
	private Command cancelCommand;
	private boolean visible;
	private boolean active;

	public MultiTapTextBox(String title, String text, int maxSize,
			int constraints, KarzanDict dict) {
		super(title, text, 20, TextField.ANY);
		visible = true;
		active = false;
		pressed = false;
		this.dict = dict;
		okCommand     = new Command("Ok",     Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
		buffer = new StringBuffer();
	}

	public final void setBounds(int x, int y, int width, int height) {
		left = 3;
		top = y;
		this.width = width;
		this.height = height;
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM);
	}

	/**
	 * The given array is kept as is, not copied. It needs at least ten entries, each with one or
	 * more characters, because handleKey indexes it by digit and reads charAt(tapIndex).
	 */
	public final void setKeyMap(String[] keys) {
		keyMap = keys;
	}

	public final void setPressed(boolean v) {
		pressed = v;
	}

	public final void paint(Graphics g) {
		if (visible) {
			g.setFont(font);
			g.setColor(0xFFFFFF);
			g.fillRect(left, top, width, height);
			if (pressed)
				g.setColor(0x000000);
			else
				g.setColor(0xC2D000);
			g.drawRoundRect(left - 1, top - 1, width + 1, height + 1,
					7, 7);
			g.setColor(0x000000);
			g.setColor(0x000000, 0x000000, 0x000000);
			g.drawString(buffer.toString(), left + 3,
					top + height / 2 - font.getHeight() / 2,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void handleKey(int key) {
		if (active) {
			if (LineReader.isWordChar(key)
					&& (width - font.stringWidth(buffer.toString())) > font.stringWidth("w")) {
				if ('\b'==(char)key) {
					if (caret != 0) {
						buffer.delete(caret - 1, caret);
						caret--;
					}
				} else {
					caret++;
					buffer.insert(caret - 1, (char)key);
				}
			}
			if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9
					&& (width - font.stringWidth(buffer.toString())) > font.stringWidth("w")) {
				// the same key pressed again within 900 ms cycles through its letters
				if (key == lastKey) {
					// A quick repeat of the same key replaces the last letter with the next one in
					// its cycle. tapIndex advances only while keyMap[1] is non-empty, whatever
					// digit is being tapped.
					if (System.currentTimeMillis()-lastKeyTime < 900) {
						if (keyMap[1].length() != 0)
							tapIndex++;
						buffer.delete(caret - 1, caret);
					} else {
						tapIndex = 0;
						caret++;
					}
				} else {
					tapIndex = 0;
					caret++;
				}
				int index = 0;
				switch (key) {
					case Canvas.KEY_NUM0:
						index = 0;
						break;

					case Canvas.KEY_NUM1:
						index = 1;
						break;

					case Canvas.KEY_NUM2:
						index = 2;
						break;

					case Canvas.KEY_NUM3:
						index = 3;
						break;

					case Canvas.KEY_NUM4:
						index = 4;
						break;

					case Canvas.KEY_NUM5:
						index = 5;
						break;

					case Canvas.KEY_NUM6:
						index = 6;
						break;

					case Canvas.KEY_NUM7:
						index = 7;
						break;

					case Canvas.KEY_NUM8:
						index = 8;
						break;

					case Canvas.KEY_NUM9:
						index = 9;
				}
				// After the last character of an entry, the cycle wraps back to index 0.
				if (keyMap[index]
						.length() == tapIndex)
					tapIndex = 0;
				char c = keyMap[index]
						.charAt(tapIndex);
				// caret was advanced before this insert, so caret - 1 is the new letter's slot.
				buffer.insert(caret - 1, c);
			} else if (key == Canvas.KEY_STAR || key == -8) {
				switch (key) {
					case Canvas.KEY_STAR:
						if (caret != 0) {
							buffer.delete(caret - 1, caret);
							caret--;
						}
						break;

					case -8:
						if (caret != 0) {
							buffer.delete(caret - 1, caret);
							caret--;
						}
						break;
				}
			} else
				switch (key) {
					case -4:
						if (caret < buffer.length())
							caret++;
						break;

					case -3:
						if (caret != 0)
							caret--;
						break;
				}

			// Recording every key means a non-digit press resets the tap sequence.
			lastKey = key;
			lastKeyTime = System.currentTimeMillis();
		}
	}

	public final String getText() {
		return buffer.toString();
	}

	public final void setText(String text) {
		// Null clears the buffer, while text wider than the width limit is ignored. The caret is
		// moved to the end, and the tap state is left as it was.
		if (text == null || (width - font.stringWidth(text)) > font.stringWidth("w")) {
			buffer.delete(0, buffer.length());
			if (text != null) {
				buffer.append(text);
			}
			caret = buffer.length();
		}
	}

	private static boolean isInside(int x, int y, int xWin, int yWin,
			int dx, int dy) {
		if (x >= xWin && x <= xWin + dx && y >= yWin && y < yWin + dy)
			return true;
		else
			return false;
	}

	public final void pointerPressed(int x, int y) {
		if (active)
			if (isInside(x, y, left, top, width, height))
				pressed = true;
	}

	public final void pointerReleased(int x, int y) {
		if (active) {
			pressed = false;
			if (isInside(x, y, left, top, width, height)) {
				// The maximum size is raised so setString accepts a buffer longer than the current
				// limit.
				setMaxSize(Math.max(getMaxSize(), buffer.length()));
				setString(buffer.toString());
				dict.display.setCurrent(this);
			}
		}
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean v) {
		active = v;
	}

	public final void commandAction(Command cmd,
			Displayable displayable) {
		if (cmd == okCommand) {
			// Ok copies the lowercased native text back into the buffer and returns to RegCanvas;
			// Cancel returns without copying, so the buffer keeps its old text.
			setText(this.getString().toLowerCase());
			dict.display.setCurrent(dict.RegCanvas);
		}
		if (cmd == cancelCommand)
			dict.display.setCurrent(dict.RegCanvas);
	}
}
