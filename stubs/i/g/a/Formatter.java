/* Stand-in for the minified logger's message formatter. */
package i.g.a;

public interface Formatter {
    /** Returns the text to log for a message. */
    String a(String message);
}
