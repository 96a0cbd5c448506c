/*
 * Shared, mutable colour values read by drawing code, such as Scrollbar.
 */
package unnamed;

public final class ColorPalette {

  public static int primaryColor   = 0x68696A;
  public static int secondaryColor = 0x1223FF;
}
