/*
 * Declares no members; used only as the province parameter type in the selection callback.
 */
package com.jaltatix.library.bean;

public class Province {
}
