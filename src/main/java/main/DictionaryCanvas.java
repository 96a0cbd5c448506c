package main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import unnamed.Rc4Codec;
import unnamed.DictLine;
import unnamed.DictRenderer;
import unnamed.DictionaryTextBox;
import unnamed.InputLine;
import unnamed.OnScreenKeyboard;
import unnamed.ResourceLoader;
import unnamed.TextButton;
import unnamed.WordListView;

/**
 * Main screen of the KarzanDict dictionary application.
 *
 * Layout sketch:
 *
 *   ┌────────────────────────────┐  y=0
 *   │          title             │  lineHeight
 *   ├────────────────────────────┤
 *   │  [ search text box ]       │  lineHeight
 *   ├────────────────────────────┤
 *   │  WordListView (results)    │  lineHeight * (visibleRows-1)
 *   ├────────────────────────────┤
 *   │  Menu               Exit   │  lineHeight
 *   └────────────────────────────┘
 */
public final class DictionaryCanvas extends Canvas {

    /** Owning MIDlet. */
    public KarzanDict dictionary;

    /** Font used for the title. */
    private final Font font;

    /** Search text box at the top of the screen. */
    public DictionaryTextBox searchField;

    /** Scrollable list showing dictionary search results. */
    public WordListView resultList;

    /** Main menu overlay for application navigation. */
    public MainMenu mainMenu;

    /** Soft button on the bottom-left (Menu). */
    private TextButton menuKey;

    /** Soft button on the bottom-right (Exit). */
    private TextButton exitKey;

    /** Loader for packed resources. */
    private ResourceLoader resourceLoader;

    /** Resource path of the skin image. */
    private String skinPath;

    /** Loaded skin image. */
    private Image skinImage;

    /** Active image-set layout (big vs small screen). */
    private int[] activeLayout;

    /** Renderer of the Kurdish text, sized by the skin image. */
    private DictRenderer renderer;

    /** One-line translation preview of the list's current word. */
    private InputLine previewLine;

    /** On-screen keyboard suggestion bar (null on small screens). */
    private OnScreenKeyboard suggestionBar;

    /** Whether the suggestion keyboard is currently visible. */
    private boolean suggestionsVisible;

    /** Whether on-screen keyboard input is active. */
    public boolean keyboardActive;

    /** Current canvas width in pixels (updated on resize). */
    private int width;

    /** Current canvas height in pixels (updated on resize). */
    private int height;

    /** Height in pixels of each UI row. */
    private int lineHeight;

    /** Number of result rows that can fit on screen. */
    private int visibleRows;

    /** Layout offsets for big skin image elements. */
    private int bigLayout[] = {};

    /** Layout offsets for small skin image elements. */
    private int smallLayout[] = {};

    /** Initial text of the search field. */
    private String queryText;

    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------

    /**
     * Builds the dictionary canvas and its child components.
     *
     * <p>The constructor initializes the search field, result list and
     * soft keys, and then delegates to {@link #setupUi()} for resource
     * loading and the remaining components.</p>
     */
    public DictionaryCanvas(KarzanDict dictionaryMIDlet) {
        resourceLoader = new ResourceLoader();
        queryText = "";
        suggestionsVisible = false;
        keyboardActive = false;
        dictionary = dictionaryMIDlet;

        setFullScreenMode(true);

        width = getWidth();
        height = getHeight();

        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        try {
            searchField = new DictionaryTextBox("Enter Word", queryText, 20, TextField.ANY, dictionaryMIDlet);
            searchField.setActive(true);

            resultList = new WordListView(this);
            resultList.setFocused(true);


            lineHeight = font.getHeight() + font.getHeight() / 2;
            resultList.setBounds(2, lineHeight * 2 + lineHeight / 2, getWidth() - 4, lineHeight);

            visibleRows = (getHeight() - lineHeight * 4) / lineHeight;

            resultList.resize(visibleRows - 1);
            resultList.layoutCells();

            menuKey = new MenuSoftKey(this);
            exitKey = new ExitSoftKey(this, dictionaryMIDlet);

            exitKey.setSelected(true);
            menuKey.setSelected(true);
            exitKey.setFocused(true);
            menuKey.setFocused(true);
        } catch (Exception e) {
            System.out.println(e);
        }
        setupUi();
    }

    /**
     * Loads the skin and sets up the soft buttons, the on-screen keyboard,
     * the scroll pane and the main menu.
     */
    private void setupUi() {
        try {
            String resExt = "kfont";

            // Pick the skin image sized for this screen
            if (isBigScreen()) {
                skinPath = "/Said/bfbig.kfont";
                activeLayout = bigLayout;
            } else {
                skinPath = "/Said/bfsmall.kfont";
                activeLayout = smallLayout;
            }
            byte[] skinData = resourceLoader.load(skinPath, resExt);
            skinImage = Image.createImage(skinData, 0, skinData.length);

            renderer = new DictRenderer();
            renderer.setSkin(skinImage, activeLayout);


            // --- bottom-left: Menu button ---
            menuKey.setColors(0x5A6C00, 0xC2D000);
            menuKey.setCaption("Menu");
            menuKey.setAlignment(menuKey.leftAlign);

            // --- bottom-right: Exit button ---
            exitKey.setColors(0x5A6C00, 0xC2D000);
            exitKey.setCaption("Exit");
            exitKey.setAlignment(exitKey.rightAlign);

            // On a big screen, create and configure the
            // on-screen keyboard
            if (isBigScreen()) {
                keyboardActive = true;

                suggestionBar = new KeyboardSuggestionBar(this, dictionary);
                suggestionBar.setSize(width, 212);
                suggestionBar.setOrigin(0, height - 212);
                suggestionBar.setBackground(0x000000, 0x666666);
                suggestionBar.layout();
                suggestionBar.setSelected(false);

                suggestionsVisible = suggestionBar.isSelected();
            }

            // Create the translation preview of
            // the result list's current word
            previewLine = new InputLine(resultList);
            previewLine.setBounds(0, resultList.getContentBottom() + 2, getWidth(), lineHeight);
            previewLine.setRenderer(renderer);
            previewLine.setSelected(true);

            mainMenu = new MainMenu(dictionary);

            mainMenu.setBounds(width / 4 / 2,
                    height / 2 - ((lineHeight + (lineHeight / 4)) * 7) / 2,
                    width - (width / 4),
                    (lineHeight + (lineHeight / 4)));
            mainMenu.setSize(width, height);

            mainMenu.setColors(0xC2D000, 0x5A6C00);
            mainMenu.initOverlay();

            // Set menu items based on whether the on-screen
            // keyboard exists or not
            String items[] = {
                    "Back to Dictionary", /* 0 */
                    "History", /* 1 */
                    "About", /* 2 */
                    "Help", /* 3 */
                    "Registry", /* 4 */
                    "Keyboard Inactive", /* 5 */
                    "Exit" /* 6 */
            };
            String itemsWithoutKeyboard[] = {
                    "Back to Dictionary", /* 0 */
                    "History", /* 1 */
                    "About", /* 2 */
                    "Help", /* 3 */
                    "Registry", /* 4 */
                    "Exit" /* 5 */
            };
            if (suggestionBar != null)
                mainMenu.setItems(items);

            else
                mainMenu.setItems(itemsWithoutKeyboard);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // -------------------------------------------------------------------------
    // Getters
    // -------------------------------------------------------------------------

    public final DictRenderer getRenderer() {
        return renderer;
    }

    public final boolean isBigScreen() {
        return width >= 360 && height >= 340;
    }

    // -------------------------------------------------------------------------
    // UI State Transitions
    // -------------------------------------------------------------------------

    /**
     * Reveal the on-screen suggestion keyboard.
     *
     * <p>Transfers focus to the keyboard bar, copying the current search-field
     * text as the initial query, and takes focus and selection away from
     * the soft buttons.</p>
     */
    public final void showSuggestions() {
        // Pass focus and show the keyboard
        suggestionBar.setFocused(true);
        suggestionBar.hideSlide(1);
        suggestionBar.startShow(true);

        if (!suggestionBar.isSelected()) {
            suggestionBar.setSelected(true);
            suggestionBar.setText(searchField.getText());
            exitKey.setFocused(false);
            menuKey.setFocused(false);
            exitKey.setSelected(false);
            menuKey.setSelected(false);

            suggestionsVisible = suggestionBar.isSelected();
        }
        repaint();
    }

    /**
     * Open the main menu and transfer focus away from all other
     * UI elements.
     *
     * <p>Removes focus from the search field, result list,
     * on-screen keyboard (if shown), and soft buttons. If the keyboard
     * was selected, it is deselected as well.</p>
     */
    public final void showMenu() {
        // Set the menu to be painted and give it the focus
        mainMenu.setSelected(true);
        mainMenu.setFocused(true);

        // Remove focus from other components
        searchField.setActive(false);
        resultList.setFocused(false);
        if (suggestionBar != null) {
            if (suggestionBar.isSelected()) {
                suggestionBar.setFocused(false);
                suggestionBar.setSelected(false);
            }
            suggestionsVisible = suggestionBar.isSelected();
        }

        // Remove focus from the soft buttons
        exitKey.setFocused(false);
        menuKey.setFocused(false);

        exitKey.setSelected(true);
        menuKey.setSelected(true);
    }

    /**
     * Dispatch the action for the currently highlighted menu item.
     *
     * <p>Each menu item triggers a specific behavior: navigate to the
     * dictionary, open a sub-canvas, toggle the on-screen keyboard, or
     * exit. After handling the selection the menu is hidden and focus
     * is returned to the search field and result list.</p>
     */
    private void handleMenuSelection() {
        if (mainMenu.getSelected().compareTo("Back to Dictionary") == 0) {

            // Disable the menu and give the focus to
            // components
            mainMenu.setSelected(false);
            mainMenu.setFocused(false);

            // Give focus to the search fields back
            exitKey.setFocused(true);
            menuKey.setFocused(true);
            exitKey.setSelected(true);
            menuKey.setSelected(true);
            resultList.setFocused(true);
            searchField.setActive(true);
            if (suggestionBar != null && suggestionBar.isSelected()) {
                suggestionBar.setFocused(true);
                exitKey.setFocused(false);
                menuKey.setFocused(false);
                exitKey.setSelected(false);
                menuKey.setSelected(false);
            }
        } else if (mainMenu.getSelected().compareTo("Keyboard Active") == 0) {
            mainMenu.setSelected(false);
            mainMenu.setFocused(false);
            searchField.setActive(true);
            mainMenu.setItem(5, "Keyboard Inactive");
            keyboardActive = true;

            exitKey.setFocused(true);
            menuKey.setFocused(true);
            exitKey.setSelected(true);
            menuKey.setSelected(true);
            resultList.setFocused(true);

        } else if (mainMenu.getSelected().compareTo("Keyboard Inactive") == 0) {
            mainMenu.setItem(5, "Keyboard Active");
            mainMenu.setSelected(false);
            mainMenu.setFocused(false);
            keyboardActive = false;
            suggestionsVisible = false;
            suggestionBar.setFocused(false);
            suggestionBar.setSelected(false);

            exitKey.setFocused(true);
            menuKey.setFocused(true);
            exitKey.setSelected(true);
            menuKey.setSelected(true);
            resultList.setFocused(true);
            searchField.setActive(true);
        } else if (mainMenu.getSelected().compareTo("Exit") == 0) {
            dictionary.exitMIDlet();
        } else if (mainMenu.getSelected().compareTo("History") == 0) {
            // Show the history menu
            dictionary.display.setCurrent(dictionary.HistoryList);
            // Disable the menu and give the focus to
            // components
            mainMenu.setSelected(false);
            mainMenu.setFocused(false);

            // Give back the focus to the components
            exitKey.setFocused(true);
            menuKey.setFocused(true);
            resultList.setFocused(true);
            searchField.setActive(true);
            if (suggestionBar != null && suggestionBar.isSelected()) {
                suggestionBar.setFocused(true);
                exitKey.setFocused(false);
                menuKey.setFocused(false);
            }
        } else if (mainMenu.getSelected().compareTo("About") == 0) {
            try {
                // Create and show the About canvas
                dictionary.CreateAboutCanvas();
                dictionary.AboutCanvas.loadPages();
                dictionary.display.setCurrent(dictionary.AboutCanvas);
                // Disable the menu and give the focus to
                // components
                mainMenu.setSelected(false);
                mainMenu.setFocused(false);

                // Give back the focus to the components
                exitKey.setFocused(true);
                menuKey.setFocused(true);
                resultList.setFocused(true);
                searchField.setActive(true);
                if (suggestionBar != null && suggestionBar.isSelected()) {
                    suggestionBar.setFocused(true);
                    exitKey.setFocused(false);
                    menuKey.setFocused(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mainMenu.getSelected().compareTo("Help") == 0) {
            try {
                // Create and show the Help canvas
                dictionary.CreatehelpCanvas();
                dictionary.HelpCanvas.loadLines();
                dictionary.display.setCurrent(dictionary.HelpCanvas);
                // Disable the menu and give the focus to
                // components
                mainMenu.setSelected(false);
                mainMenu.setFocused(false);

                // Give back the focus to the components
                exitKey.setFocused(true);
                menuKey.setFocused(true);
                resultList.setFocused(true);
                searchField.setActive(true);
                if (suggestionBar != null && suggestionBar.isSelected()) {
                    suggestionBar.setFocused(true);
                    exitKey.setFocused(false);
                    menuKey.setFocused(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mainMenu.getSelected().compareTo("Registry") == 0) {
            // Create and show the Registry canvas
            dictionary.CreateRegCanvas();
            dictionary.display.setCurrent(dictionary.RegCanvas);
            // Disable the menu and give the focus to
            // components
            mainMenu.setSelected(false);
            mainMenu.setFocused(false);

            // Give back the focus to the components
            exitKey.setFocused(true);
            menuKey.setFocused(true);
            resultList.setFocused(true);
            searchField.setActive(true);
            if (suggestionBar != null && suggestionBar.isSelected()) {
                suggestionBar.setFocused(true);
                exitKey.setFocused(false);
                menuKey.setFocused(false);
            }
        }

    }

    /**
     * Renders the full dictionary screen.
     *
     * <p>Layout:
     * <ol>
     *   <li>Title bar</li>
     *   <li>Search text box</li>
     *   <li>Result list (WordListView)</li>
     *   <li>Navigation buttons (Menu / Exit)</li>
     *   <li>Suggestion keyboard (if present)</li>
     *   <li>Main menu overlay</li>
     * </ol></p>
     */
    public final void paint(Graphics g) {
        g.setColor(0xFFFFFF);

        g.fillRect(0, 0, getWidth(), getHeight());

        // Draw a background for the top content
        DictLine.drawGradient(g, 0x666666, 0x000000, 0, 0, width, lineHeight * 2 + lineHeight / 4, 0);

        DictLine.drawGradient(g, 0x5A6C00, 0xC2D000, 0, 0, width, lineHeight / 6, 0);

        g.setFont(font);

        g.drawString(Rc4Codec.decodeBase64(""),
                width / 2, lineHeight / 2 - font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

        searchField.setBounds(3, lineHeight, width - 6, lineHeight);
        searchField.paint(g);

        g.setClip(0, 0, width, height);
        resultList.paint(g);

        // Paint the translation preview of the
        // current word
        g.setClip(0, 0, width, height);
        g.translate(0, 5);
        previewLine.paint(g);
        g.translate(0, -5);

        // Soft key height, derived from the row height
        int keyHeight;

        // If the keyboard's bar is not active
        g.setClip(0, 0, width, height);

        if (!suggestionsVisible) {
            // Create a background for the menu and the exit
            // buttons
            keyHeight = (lineHeight - 6);
            DictLine.drawGradient(g, 0x000000, 0x666666, 0, height - lineHeight, width, lineHeight, 0);
            menuKey.setArea(3, height - keyHeight - 3, width / 4, keyHeight);
            menuKey.paint(g);

            exitKey.setArea(width - (width / 4) - 3, height - keyHeight - 3, width / 4, keyHeight);
            exitKey.paint(g);
        }

        g.setClip(0, 0, getWidth(), getHeight());
        g.translate(0, 2);

        // Paint the on-screen keyboard
        if (suggestionBar != null)
            suggestionBar.paint(g);
        g.translate(0, -2);

        // Paint the menu
        mainMenu.paint(g);
    }

    // -------------------------------------------------------------------------
    // Event Handlers
    // -------------------------------------------------------------------------

    /**
     * Handles canvas resize events (rotation or configuration change).
     *
     * <p>When the width or height changes, recomputes the list bounds, visible row
     * count, and layout so that the UI adapts to the new screen dimensions.</p>
     */
    protected final void sizeChanged(int w, int h) {
        if (resultList != null & previewLine != null)
            if (w != width || h != height) {
                visibleRows = (getHeight() - lineHeight * 4) / lineHeight;
                resultList.resize(visibleRows - 1);
                resultList.setBounds(2, lineHeight * 2 + lineHeight / 2, getWidth() - 4, lineHeight);
                resultList.layoutCells();
                previewLine.setBounds(0, resultList.getContentBottom() + 2, getWidth(), lineHeight);

                width = w;
                height = h;
            }

    }

    /**
     * Routes key-press events to the appropriate child component.
     *
     * <p>Order:
     * <ol>
     *   <li>Soft buttons (Exit / Menu) — trigger visual press feedback.</li>
     *   <li>Search field — for '0'-'9', '*', the clear key and word characters.</li>
     *   <li>Result list — updated with the search text for the same keys.</li>
     *   <li>Main menu — for arrow navigation.</li>
     * </ol></p>
     */
    protected final void keyPressed(int keyCode) {
        // If the soft keys are pressed
        if (keyCode == -7)
            exitKey.press();
        if (keyCode == -6)
            menuKey.press();

        boolean searchFieldKeys =
                keyCode == Canvas.KEY_NUM0 ||
                keyCode == Canvas.KEY_NUM1 ||
                keyCode == Canvas.KEY_NUM2 ||
                keyCode == Canvas.KEY_NUM3 ||
                keyCode == Canvas.KEY_NUM4 ||
                keyCode == Canvas.KEY_NUM5 ||
                keyCode == Canvas.KEY_NUM6 ||
                keyCode == Canvas.KEY_NUM7 ||
                keyCode == Canvas.KEY_NUM8 ||
                keyCode == Canvas.KEY_NUM9 ||
                keyCode == Canvas.KEY_STAR ||
                keyCode == -8 ||
                LineReader.isWordChar(keyCode);

        // Get key inputs to search field
        if (searchFieldKeys) {
            searchField.handleKey(keyCode);
        }
        boolean resultListKeys =
                keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 ||
                keyCode == -8 ||
                keyCode == Canvas.KEY_STAR ||
                LineReader.isWordChar(keyCode);

        // Update the result list with the search text
        if (resultListKeys) {
            resultList.setWord(searchField.getText());
            synchronized (this) {
                notify();
            }
        }

        // Handle menu keys
        mainMenu.handleKey(getGameAction(keyCode));

        repaint();
    }

    /**
     * Handles key-release events.
     *
     * <p>Forwards the key to the result list, clears the search on '#',
     * and runs the highlighted menu item when OK is released.</p>
     */
    protected final void keyReleased(int keyCode) {
        if (keyCode == -7)
            exitKey.release();
        if (keyCode == -6)
            menuKey.release();

        // Get the game key code
        int gameKeyCode = getGameAction(keyCode);

        // Digit, star and pound keys go to the result list as raw key codes,
        // other keys as game actions when they have one
        if (keyCode == Canvas.KEY_NUM0 ||
                keyCode == Canvas.KEY_NUM1 ||
                keyCode == Canvas.KEY_NUM2 ||
                keyCode == Canvas.KEY_NUM3 ||
                keyCode == Canvas.KEY_NUM4 ||
                keyCode == Canvas.KEY_NUM5 ||
                keyCode == Canvas.KEY_NUM6 ||
                keyCode == Canvas.KEY_NUM7 ||
                keyCode == Canvas.KEY_NUM8 ||
                keyCode == Canvas.KEY_NUM9 ||
                keyCode == Canvas.KEY_POUND ||
                keyCode == Canvas.KEY_STAR)

            gameKeyCode = keyCode;
        if (gameKeyCode == 0)
            gameKeyCode = keyCode;
        resultList.handleKey(gameKeyCode);

        if (keyCode == Canvas.KEY_POUND) {
            // Clear the search field
            searchField.setText("");
            resultList.setWord("");
        }

        if (keyCode == 8) {
            resultList.handleKey(keyCode);
        }

        // If OK is pressed
        if (keyCode == -5 && mainMenu.isSelected())
            handleMenuSelection();

        repaint();
    }

    protected final void keyRepeated(int keyCode) {}

    protected final void pointerDragged(int x, int y) {}

    /**
     * Forwards pointer press events to the appropriate UI elements.
     *
     * <p>Presses are routed to the search field, soft buttons, result list,
     * on-screen keyboard, and main menu based on the touch coordinates.</p>
     */
    protected final void pointerPressed(int x, int y) {
        // Forward presses to the search field
        if (!suggestionsVisible) {
            searchField.pointerPressed(x, y);
        }

        // Forward presses to the exit/menu keys
        menuKey.handlePointer(x, y);
        exitKey.handlePointer(x, y);

        // Forward presses to the results area
        if (suggestionsVisible) {
            if (y < getHeight() - suggestionBar.getHeight() && y > lineHeight * 2 + lineHeight / 4)
                resultList.pointerReleased(x, y);
        } else {
            if (y < resultList.getContentBottom() && y > lineHeight * 2 + lineHeight / 4)
                resultList.pointerReleased(x, y);
        }

        // Forward presses to the suggestion keyboard
        if (suggestionBar != null)
            suggestionBar.handlePointer(x, y);

        mainMenu.handlePointer(x, y);

        repaint();
    }

    /**
     * Forwards pointer release events to the appropriate UI elements.
     *
     * <p>Releases are routed to the search field, soft buttons, result list,
     * on-screen keyboard, and main menu based on the touch coordinates.</p>
     */
    protected final void pointerReleased(int x, int y) {
        // Forward releases to the exit/menu keys
        menuKey.onPointerReleased(x, y);
        exitKey.onPointerReleased(x, y);

        // Forward releases to the search field
        if (!suggestionsVisible) {
            searchField.pointerReleased(x, y);
        }

        // Forward releases to the result list
        resultList.pointerPressed(x, y);

        // Forward releases to the suggestion keyboard
        if (suggestionBar != null) {
            suggestionBar.pointerReleased(x, y);

            if (suggestionBar.isShown()) {
                searchField.setText(suggestionBar.getText());
                resultList.setWord(suggestionBar.getText());
                suggestionBar.setShown(false);
            }
        }

        // Forward releases to the menu
        if (mainMenu.hitTest(x, y))
            if (mainMenu.isSelected())
                handleMenuSelection();

        repaint();
    }

    // -------------------------------------------------------------------------
    // Accessors for the soft key and keyboard classes
    // -------------------------------------------------------------------------

    static boolean setSuggestionsVisible(DictionaryCanvas canvas, boolean visible) {
        canvas.suggestionsVisible = visible;
        return visible;
    }

    static OnScreenKeyboard getSuggestionBar(DictionaryCanvas canvas) {
        return canvas.suggestionBar;
    }

    static TextButton getExitKey(DictionaryCanvas canvas) {
        return canvas.exitKey;
    }

    static TextButton getMenuKey(DictionaryCanvas canvas) {
        return canvas.menuKey;
    }
}
