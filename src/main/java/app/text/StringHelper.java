/*
 * Wraps text in a new StringBuilder; null text throws NullPointerException.
 */
package app.text;

/**
 * 字符串工具
 */
public class StringHelper {
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
