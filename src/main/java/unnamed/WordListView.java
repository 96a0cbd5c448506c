/*
 * A scrolling list of dictionary words shown as MenuItem rows, backed by a DictionaryIndex that
 * tracks the current entry. Call setBounds, then resize to create and fill the rows, then
 * layoutCells to stack them with alternating shading, and only then paint. setWord seeks the index
 * to a typed word. Up and down keys move the highlighted row and the index together, and refill
 * the rows when the highlight passes either end. Fire, or a tap on the highlighted row, records
 * the word in history and shows its transliterated entry on the result canvas.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.DictionaryCanvas;

public final class WordListView extends Widget {

	/**
	 * Word text for each row, refilled by model.copyWords; it is the same length as cellViews.
	 */
	private CharBuffer[] cells;
	private CharBuffer queryBuffer;
	private int selectedIndex;
	private MenuItem[] cellViews;
	private DictionaryIndex model;
	private CharBuffer historyBuffer;
	/**
	 * This alternation flag carries over between calls, so a row's shade depends on where the
	 * previous pass left the flag.
	 */
	private boolean shadeToggle;
	private int top;
	private DictionaryCanvas app;
	private UpDownControl scrollbar;
	/**
	 * When lastWord differs from baseWord, a current word whose second character is one of these
	 * makes getResultText show fallbackText instead of the entry.
	 */
	private char[] triggerChars;
	private String fallbackText;
	private String word;
	private String baseWord;
	private String lastWord;

  private ArabicTransliterator transliterator;

	public WordListView(DictionaryCanvas app) {
		selectedIndex = 0;
		shadeToggle = false;
		triggerChars =
				new char[] { 'H', 'F', 'D', 'O', 'P', 'Q',
				'R', 'S', 'T', 'J', 'K', 'L', 'M', 'N',
				'W', 'X', 'Y', 'Z', 'U', 'V',

				'h', 'f', 'd', 'o', 'p', 'q', 'r', 's',
				't', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
				'q', 'r', 's', 't', 'r', 's', 't', 'j',
				'k', 'l', 'm', 'u', 'v', 'w', 'x', 'y',
				'z'};
		fallbackText =
				"yw1u1j1w1yc rw1yw1c dir j1k1ici y1y1cycu1 u1ww1ci a1xu1 u1xrw1g1y1wi";
		lastWord = null;
    transliterator = new ArabicTransliterator();
		this.app = app;
		model = new DictionaryIndex();
		historyBuffer = new CharBuffer();
		scrollbar = new UpDownControl(this);
		queryBuffer = new CharBuffer();
		word = app.dictionary.De.getWord();
		baseWord = app.dictionary.De.getReading();

		// lastWord stays null when there is no stored word.
		if (word.length() > 0)
			lastWord = app.dictionary.De.lookup(word);
	}

	public final void setBounds(int x, int y, int width, int height) {
		this.x = 2;
		this.y = y;
		this.width = width;
		this.height = height;
		top = y;
	}

	public final void resize(int itemCount) {
		cells = new CharBuffer[itemCount];
		cellViews = new MenuItem[itemCount];
		model.initialize(itemCount);
		model.copyWords(cells);
		for (int i = 0; i < cellViews.length; i++)
			cellViews[i] = new MenuItem();
		selectedIndex = 0;
		// itemCount must be at least 1, since row 0 is highlighted straight away.
		cellViews[selectedIndex].setHighlighted(true);
	}

	public final void setWord(String s) {
		selectedIndex = 0;
		historyBuffer.setString(s);
		model.seek(historyBuffer);
		model.copyWords(cells);
		for (int i = 0; i < cellViews.length; i++) {
			cellViews[i].setLabel(cells[i].toString());
			cellViews[i].setHighlighted(false);
		}
		cellViews[selectedIndex].setHighlighted(true);
	}

	/**
	 * y ends at the bottom of the last row; getContentBottom returns it, and paint uses it for the
	 * clip and border.
	 */
	public final void layoutCells() {
		y = top;
		for (int i = 0; i < cellViews.length; i++) {
			cellViews[i].setLabel(cells[i].toString());
			cellViews[i].setSize(width, height);
			cellViews[i].setPosition(x, y);
			y += cellViews[i].getItemHeight();
			cellViews[i].setSelected(true);
			cellViews[i].setTag(i);
			cellViews[i]
					.setFontSize(Font.SIZE_SMALL);
			if (shadeToggle) {
				cellViews[i].setColor(0xCCCCCC);
				shadeToggle = false;
			} else
				shadeToggle = true;
		}
	}

	/**
	 * Only the second loop's colours remain; the first loop just advances the flag, so the final
	 * stripes depend on the flag's value on entry and on the row count. Labels are reloaded from
	 * cells, so callers must refill cells first.
	 */
	private void toggleShading() {
		if (shadeToggle)
			shadeToggle = false;
		else
			shadeToggle = true;
		for (int i = 0; i < cellViews.length; i++)
			if (shadeToggle) {
				cellViews[i].setColor(0xFFFFFF);
				shadeToggle = false;
			} else {
				shadeToggle = true;
				cellViews[i].setColor(0xCCCCCC);
			}
		for (int i = 0; i < cellViews.length; i++) {
			cellViews[i].setLabel(cells[i].toString());
			if (shadeToggle) {
				cellViews[i].setColor(0xCCCCCC);
				shadeToggle = false;
			} else {
				shadeToggle = true;
				cellViews[i].setColor(0xFFFFFF);
			}
		}
	}

	public final int getContentBottom() {
		return y;
	}

	/**
	 * The comparison handles a null lastWord. Only words of two or more characters are tested
	 * against triggerChars. A hit returns the transliterated fallbackText; otherwise the result is
	 * the current entry, transliterated.
	 */
	public final String getResultText() {
		model.readCurrent(queryBuffer);
		if (( (lastWord == null) ? (baseWord != null) : !lastWord.equals(baseWord))
				&& model.getCurrentWord().getLength() > 1) {
			for (int i = 0; i < triggerChars.length; i++) {
				char c2 = model.getCurrentWord().toString().charAt(1);
				if (c2 == triggerChars[i]) {
					return transliterator.transliterate(fallbackText);
				}
			}
		}
		return transliterator
				.transliterate(queryBuffer.toString());
	}

	private String getCurrentWord() {
		return model.getCurrentWord().toString();
	}

	public final void paint(Graphics g) {
		// The scrollbar sits at the right edge, its top placed its frame height above the vertical
		// middle of the list.
		scrollbar.placeAt(width - scrollbar.getControlWidth(),
											top + (y - top) / 2 - scrollbar.getFrameHeight());

		g.setClip(x, top - 1, width, y);
		for (int i = 0; i < cellViews.length; i++)
			cellViews[i].paint(g);
		g.setColor(0xCCCCCC);
		g.drawRect(x, top - 1, width - 1, y - top + 2);
		scrollbar.paint(g);
	}

	public final void handleKey(int key) {
		if (isFocused()) {
			// The old row's highlight is cleared before the index moves and is set on the new row
			// after clamping.
			if (key == Canvas.DOWN)
				cellViews[selectedIndex].setHighlighted(false);
			if (key == Canvas.UP)
				cellViews[selectedIndex].setHighlighted(false);
			if (key == Canvas.DOWN) {
				selectedIndex++;
				model.move(1);
			}
			if (key == Canvas.UP) {
				selectedIndex--;
				model.move( -1);
			}
			// The model has already moved one step. When the highlight would leave the list, it
			// stays on the edge row while the rows are refilled and restriped, so the words scroll
			// instead.
			if (selectedIndex < 0) {
				selectedIndex = 0;
				model.copyWords(cells);
				toggleShading();
			} else if (selectedIndex > cellViews.length - 1) {
				selectedIndex = cellViews.length - 1;
				model.copyWords(cells);
				toggleShading();
			}
			if (key == Canvas.DOWN)
				cellViews[selectedIndex].setHighlighted(true);
			if (key == Canvas.UP)
				cellViews[selectedIndex].setHighlighted(true);
			// The word is added to history and the result text is set before the result canvas is
			// shown; an encoding failure is printed and the list stays current.
			if (key == Canvas.FIRE) {
				try {
					app.dictionary.HistoryList.add(getCurrentWord());
					app.dictionary.ResultCanvas.setResult(getResultText());
					app.dictionary.display.setCurrent(app.dictionary.ResultCanvas);
					app.dictionary.ResultCanvas.setQuery(getCurrentWord());
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}
			}
			app.repaint();
		}
	}

	public final boolean isInteractive() {
		return app.isBigScreen();
	}

	public final void pointerPressed(int x, int y) {
		if (isFocused())
			scrollbar.reset();
	}

	/**
	 * The scrollbar gets the release first, and rows are tested only when it was not pressed.
	 * Tapping the highlighted selected row opens its result. Tapping another row moves the model
	 * by the tag difference: with row 1 selected, tapping row 4 calls move(3) and selects 4.
	 */
	public final void pointerReleased(int x, int y) {
		if (isFocused()) {
			scrollbar.setSelected(true);
			scrollbar.handlePointer(x, y);
			if (!scrollbar.isPressed()) {
				for (int i = 0; i < cellViews.length; i++) {
					cellViews[i].trackPointer(x, y);
					if (cellViews[i].isHighlighted() && cellViews[i].getTag() == selectedIndex) {
						app.dictionary.HistoryList.add(getCurrentWord());
						try {
							app.dictionary.ResultCanvas
													.setResult(getResultText());
							app.dictionary.ResultCanvas
													.setQuery(getCurrentWord());
						} catch (UnsupportedEncodingException ex) {
							ex.printStackTrace();
						}
						app.dictionary.display.setCurrent(
								app.dictionary.ResultCanvas);
					}
					if (cellViews[i].isHighlighted() && cellViews[i].getTag() !=
							selectedIndex) {
						model.move(cellViews[i].getTag() - selectedIndex);
						selectedIndex = i;
					}
				}
			}
		}
	}
}
