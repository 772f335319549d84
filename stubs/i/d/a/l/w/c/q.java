/* Stand-in for one of the minified image loader's transformations (only recorded, never applied). */
package i.d.a.l.w.c;

public class q implements Transform {
}
