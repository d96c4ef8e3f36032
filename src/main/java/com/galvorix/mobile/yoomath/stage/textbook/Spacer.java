/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galvorix.mobile.yoomath.stage.textbook;

class Spacer {
}
