/* Stand-in for the minified image loader's downsample choices. */
package i.d.a.l.w.c;

public enum l {
    a, b, c
}
