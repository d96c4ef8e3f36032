/*
 * Declares a second empty package-private class, holding no state or behaviour.
 */
package com.galvorix.mobile.yoomath.stage.textbook;

class SpacerAlt {
}
