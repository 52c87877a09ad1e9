/*
 * Holds one process-wide, mutable boolean switch that starts out true.
 */
package com.jaltatix.library.util;

public class Flags {

    public static boolean enabled = true;
}
