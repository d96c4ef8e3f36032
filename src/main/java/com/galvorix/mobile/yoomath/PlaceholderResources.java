/*
 * Declares an empty final class with no fields or methods.
 */
package com.galvorix.mobile.yoomath;

public final class PlaceholderResources {
}
