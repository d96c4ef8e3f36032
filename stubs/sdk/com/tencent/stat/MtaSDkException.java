/*
 * Stand-in for the Tencent statistics SDK, which cannot be had here: the members the app calls,
 * recording nothing.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
