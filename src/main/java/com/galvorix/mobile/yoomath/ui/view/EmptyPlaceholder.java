/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galvorix.mobile.yoomath.ui.view;

class EmptyPlaceholder {
}
