/*
 * Generic container holding one public, mutable data field of type T.
 */
package com.fenlarix.remote;

public class DataBody<T> {

    public T data;

}
