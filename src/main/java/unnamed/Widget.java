/*
 * Base class for drawable elements. It stores position, size and the selected and focused flags,
 * both false at the start, and has empty paint, key and pointer hooks for subclasses to override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {

	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private boolean selected;
	private boolean focused;

	public Widget() {
		selected = false;
		focused = false;
	}

	public final void setSelected(boolean v) {
		selected = v;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final boolean isFocused() {
		return focused;
	}

	public final void setFocused(boolean v) {
		focused = v;
	}

	protected void paint(Graphics g) {
	}

	protected void handleKey(int code) {
	}

	protected void handlePointer(int x, int y) {
	}
}
