/*
 * Declares a package-private class with no members.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

class EmptyHolder  {

}
