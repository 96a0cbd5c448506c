/*
 * Mutable box holding one StringSplitter reference for whoever shares the Holder.
 */
package unnamed;

public final class Holder {
   public StringSplitter current;
}
