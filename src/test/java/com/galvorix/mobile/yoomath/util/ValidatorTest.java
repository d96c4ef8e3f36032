/*
 * Plain JUnit tests, needing no Android runtime, that pin the length and character rules of
 * Validator for usernames and passwords.
 */
package com.galvorix.mobile.yoomath.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

	@Test
	public void usernamesAreFourToSixteenLettersDigitsUnderscoresOrHanziCountedTwice() {
		assertTrue(Validator.isValidUsername("stu_01"));
		// Each Hanzi counts as two, so "小明" counts 4, the minimum.
		assertTrue(Validator.isValidUsername("小明"));
		assertTrue(Validator.isValidUsername("abcdefghijklmnop"));
		assertFalse(Validator.isValidUsername("abc"));
		assertFalse(Validator.isValidUsername("小"));
		assertFalse(Validator.isValidUsername("abcdefghijklmnopq"));
		// Eight Hanzi count 16, and the trailing letter takes it to 17, one over the limit.
		assertFalse(Validator.isValidUsername("小明小明小明小明a"));
		assertFalse(Validator.isValidUsername("stu-01"));
		assertFalse(Validator.isValidUsername(null));
	}

	@Test
	public void passwordsAreSixToSixteenNonHanziNotAllOneCharacter() {
		assertTrue(Validator.isValidPassword("abc123"));
		// Punctuation and spaces are allowed in passwords.
		assertTrue(Validator.isValidPassword("a-b c!"));
		assertFalse(Validator.isValidPassword("ab123"));
		assertFalse(Validator.isValidPassword("abcdefghijklmnopq"));
		// Six characters long enough, but all the same character, so rejected.
		assertFalse(Validator.isValidPassword("111111"));
		assertFalse(Validator.isValidPassword("abc密码123"));
		assertFalse(Validator.isValidPassword(null));
	}
}
