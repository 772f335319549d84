/* Stand-in for the minified logger's holder: a() sets up the shared logger. */
package i.g.a;

public final class c {
    public static b a;

    private c() {
    }

    public static synchronized void a() {
        if (a == null) {
            a = new b();
        }
    }
}
