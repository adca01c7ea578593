/*
 * Static string helpers: a formatter for "{}" templates plus null-tolerant empty and blank checks.
 */
package com.dalnonor.game.utils;

/**
 * 字符串工具；format 依次用参数替换模板里的 "{}"。
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        // Each arg fills the next placeholder; extra args are dropped and unfilled placeholders
        // stay literal, e.g. ("a{}b{}", 1) gives "a1b{}".
        for (Object arg : args) {
            int at = template.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(template, from, at).append(arg);
            from = at + 2;
        }
        return out.append(template.substring(from)).toString();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
