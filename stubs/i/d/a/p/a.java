/* Stand-in for the minified image loader's request options. */
package i.d.a.p;

import i.d.a.l.w.c.Transform;
import i.d.a.l.w.c.l;

public class a {
    /** Option flags. */
    public int b;
    /** Whether a transformation may be applied. */
    public boolean o = true;
    public boolean z;

    public static boolean e(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** A copy of these options. */
    public a b_4() {
        a copy = new a();
        copy.b = b;
        copy.o = o;
        copy.z = z;
        return copy;
    }

    public a f(l downsample, Transform transform) {
        return this;
    }
}
