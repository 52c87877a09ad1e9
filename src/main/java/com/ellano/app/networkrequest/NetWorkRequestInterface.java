/*
 * Declares one static method, RequestNetWork, whose body is empty.
 */
package com.ellano.app.networkrequest;

public class NetWorkRequestInterface
{
    public static void RequestNetWork()
    {
    }
}
