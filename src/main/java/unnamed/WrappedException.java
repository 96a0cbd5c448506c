/*
 * An unchecked exception that keeps only the wrapped exception's message; the original is not set
 * as its cause.
 */
package unnamed;

public final class WrappedException
		extends RuntimeException {

	public WrappedException() {
	}

	public WrappedException(Exception e) {
		super(e.getMessage());
	}
}
