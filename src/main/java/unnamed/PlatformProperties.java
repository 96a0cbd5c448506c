/*
 * Returns the first of up to nine system-property lookups whose value is not null, empty or the
 * text "null", or an empty string if none qualifies. Each property name comes from
 * Rc4Codec.decodeBase64.
 */
package unnamed;

public final class PlatformProperties {

	public static String readPlatformProperty() {
		String ret = "";
		try {
			ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
			if (ret == null || ret.equals("null") || ret.equals(""))
				ret = System.getProperty(Rc4Codec.decodeBase64(""));
		} catch (Exception e) {
			// An exception from any lookup stops the chain; the value read so far is returned,
			// with null turned into an empty string.
			if (ret == null)
				return "";
			else
				return ret;
		}
		if (ret == null)
			return "";
		else
			return ret;
	}
}
