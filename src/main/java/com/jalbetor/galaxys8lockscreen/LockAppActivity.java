/*
 * Reads the stored passcode once at creation, then builds the entry one digit at a time from the
 * pad's buttons into a masked field that no keyboard can type into. After each press the whole
 * entry is compared: a match finishes the activity, while a wrong entry of four or more digits
 * shakes the pad, vibrates, clears the field and shows a retry message. The clear button empties
 * the field without any check.
 */
package com.jalbetor.galaxys8lockscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for the passcode on the pad of the lock screen (info_dialog) before the app
 * opened from the lock screen can be used; the right code lets the user go on.
 */
public class LockAppActivity extends Activity implements View.OnClickListener {
	/**
	 * The order here doesn't matter for input: the digit appended is the clicked button's own
	 * text.
	 */
	private static final int[] DIGITS = { R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
			R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine };
	private EditText password;
	private String passcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_dialog);
		getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
		passcode = getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, MODE_PRIVATE)
				.getString("password", "");
		password = (EditText) findViewById(R.id.pass);
		// TYPE_NULL keeps the soft keyboard away, so only the pad can enter digits.
		password.setInputType(InputType.TYPE_NULL);
		password.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		for (int digit : DIGITS) {
			findViewById(digit).setOnClickListener(this);
		}
		findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				password.setText("");
			}
		});
	}

	@Override
	public void onClick(View digit) {
		password.append(((Button) digit).getText());
		String entered = password.getText().toString();
		// The match is checked before the length, so a stored code of any length works once typed
		// exactly; with 1234 stored, entering 1, 2, 3, 5 clears the field on the fourth press.
		if (entered.equals(passcode)) {
			finish();
		} else if (entered.length() >= 4) {
			findViewById(R.id.unlocklayout).startAnimation(
					AnimationUtils.loadAnimation(this, R.anim.shake));
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
			password.setText("");
			((TextView) findViewById(R.id.passcodetext)).setText("Passcode is wrong ! Try again.");
		}
	}

	/**
	 * Back is swallowed, so this screen is left only by entering the right code.
	 */
	@Override
	public void onBackPressed() {
	}
}
