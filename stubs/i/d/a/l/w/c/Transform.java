/* Stand-in for the minified image loader's transformation type. */
package i.d.a.l.w.c;

public interface Transform {
}
