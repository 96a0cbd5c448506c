/*
 * Base for objects that wrap an LCDUI game Layer; positioning is forwarded to the layer and is
 * skipped while no layer is set.
 */
package unnamed;

import javax.microedition.lcdui.game.Layer;

public abstract class LayerWrapper {
   protected Layer layer;

   public final void setPosition(int x, int y) {
      if (this.layer != null) {
         this.layer.setPosition(x, y);
      }

   }

   public final Layer getLayer() {
      return this.layer;
   }
}
