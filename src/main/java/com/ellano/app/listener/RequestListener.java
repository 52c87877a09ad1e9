/*
 * Declares an empty class with no fields or methods.
 */
package com.ellano.app.listener;

public class RequestListener {
}
