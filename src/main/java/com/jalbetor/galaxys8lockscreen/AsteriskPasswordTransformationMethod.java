/*
 * Masks text by wrapping the source in a sequence whose every character reads '*' and whose length
 * follows the source as it changes.
 */
package com.jalbetor.galaxys8lockscreen;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/** Shows each entered character as '*'. */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

	@Override
	public CharSequence getTransformation(final CharSequence source, View view) {
		return new CharSequence() {
			public char charAt(int index) {
				return '*';
			}

			public int length() {
				return source.length();
			}

			public CharSequence subSequence(int start, int end) {
				return toString().substring(start, end);
			}

			@Override
			public String toString() {
				// A fresh char array is all '\0', so replacing that fills it with as many
				// asterisks as the source currently holds.
				return new String(new char[length()]).replace('\0', '*');
			}
		};
	}
}
