/*
 * Inflates view_input_edit_layout into itself and hides the notice, show and clear images. It then
 * walks only the attributes actually given from R.styleable.commedit, revealing images and
 * configuring the inner EditText as each one appears. Key mode installs a CommEditKeyListener that
 * limits the accepted characters, plus a DecimalTextWatcher for mode 3. Max length installs a
 * LengthLimitFilter and a NulInputFilter together. inputType is shared state: setInputTypeMode
 * writes it and the key listener reports it; ClearButtonHelper finally links the clear image to
 * the field.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ClearButtonHelper;

/**
 * Framed text input with optional notice, show and clear images, configured from
 * R.styleable.commedit attributes.
 */
public class CommEdit extends FrameLayout {

	private final String decimalChars = "0123456789.";
	private final String alphanumChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ";
	private final String digitChars = "0123456789";
	private final String hexDigitChars = "0123456789xX ";

	/**
	 * Builds a fresh array on every call, so setFilterMode replaces any filters the EditText
	 * already had, earlier length limits included.
	 */
	private InputFilter[] createFilters(int maxChars) {
		return new InputFilter[] { new LengthLimitFilter(maxChars),
				new NulInputFilter() };
	}

	private LinearLayout inputLayout;
	EditText inputText;
	private ImageView clearImage;
	private ImageView showImage;
	private ImageView notiImage;

	/**
	 * -1 means no input mode has been chosen yet, in which case CommEditKeyListener reports plain
	 * text.
	 */
	int inputType = -1;

	public CommEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public CommEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View root = inflate(context, R.layout.view_input_edit_layout, this);
		inputLayout = (LinearLayout) root
				.findViewById(R.id.comm_input_edit_layout);
		notiImage = (ImageView) root.findViewById(R.id.comm_noti_img);
		inputText = (EditText) root.findViewById(R.id.comm_input_txt);

		clearImage = (ImageView) root.findViewById(R.id.comm_del_input_img);
		showImage = (ImageView) root.findViewById(R.id.comm_show_img);

		notiImage.setVisibility(View.GONE);
		inputText.setVisibility(View.VISIBLE);
		clearImage.setVisibility(View.GONE);
		showImage.setVisibility(View.GONE);

		TypedArray styleArr = context.obtainStyledAttributes(attrs,
				R.styleable.commedit);
		// getIndexCount covers only attributes that were actually supplied, so each image stays
		// hidden unless its attribute is present.
		int n = styleArr.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = styleArr.getIndex(i);
			// attribute indexes within R.styleable.commedit
			switch (attr) {
			case R.styleable.commedit_ceBackground: // input layout background
				inputLayout.setBackgroundDrawable(styleArr.getDrawable(attr));
				break;
			case R.styleable.commedit_ceNoticeImage: // notice image
				notiImage.setBackgroundDrawable(styleArr.getDrawable(attr));
				notiImage.setVisibility(View.VISIBLE);
				break;
			case R.styleable.commedit_ceHint: // hint text
				inputText.setHint(styleArr.getString(attr));
				break;
			case R.styleable.commedit_ceTextColor: // text color
				// -1, the fallback, doubles as the "not set" marker, and the colour is read a
				// second time when it is applied.
				if (-1 != styleArr.getColor(attr, -1))
					inputText.setTextColor(styleArr.getColor(attr, -1));
				break;
			case R.styleable.commedit_ceHintColor: // hint color
				if (-1 != styleArr.getColor(attr, -1))
					inputText.setHintTextColor(styleArr.getColor(attr, -1));
				break;
			case R.styleable.commedit_ceShowImage: // show image
				showImage.setImageDrawable(styleArr.getDrawable(attr));
				showImage.setVisibility(View.VISIBLE);
				break;
			case R.styleable.commedit_ceMaxLength: // maximum length
				// 32 is the fallback length used when no integer can be read.
				setFilterMode(styleArr.getInteger(attr, 32));
				break;
			case R.styleable.commedit_ceKeyMode: // key mode
				int keyMode = styleArr.getInt(attr, -1);
				// 0 passes this check, but setKeyMode ignores anything outside 1..4.
				if (keyMode >= 0)
					setKeyMode(inputText, keyMode);
				break;
			case R.styleable.commedit_ceInputType: // input mode
				int inputMode = styleArr.getInt(attr, 0);
				if (inputMode >= 0)
					setInputTypeMode(inputText, inputMode);

				break;

			default:
				break;
			}
		}

		// recycle has to follow the last read from styleArr.
		styleArr.recycle();
		ClearButtonHelper.bindClearButton(inputText, clearImage);
	}

	private void setKeyMode(EditText inputText, int mode) {
		// Mode 1 accepts digits, 2 letters and digits, 3 digits and a point, and 4 digits, x, X
		// and space. Only mode 3 also limits how many points may appear.
		if (mode < 1 || mode > 4) {
			return;
		}
		if (mode == 3)
			inputText.addTextChangedListener(new DecimalTextWatcher());
		inputText.setKeyListener(new CommEditKeyListener(mode));
	}

	/**
	 * Maps modes 0 to 4 to text, decimal number, password, visible password and phone. Any other
	 * value reapplies whatever inputType already holds, which is -1 at first.
	 */
	private void setInputTypeMode(EditText inputText, int mode) {
		switch (mode) {
		case 4:
			inputType = InputType.TYPE_CLASS_PHONE;
			break;
		case 3:
			inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case 2:
			inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case 1:
			inputType = InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL;
			break;
		case 0:
			inputType = InputType.TYPE_CLASS_TEXT;
			break;
		default:
			break;
		}
		inputText.setInputType(inputType);
	}

	public EditText getInputText() {
		return inputText;
	}

	public void setFilterMode(int maxLength) {
		inputText.setFilters(createFilters(maxLength));
	}

	public ImageView getClearImage() {
		return clearImage;
	}

	/**
	 * Counts non-overlapping matches recursively by cutting the string after each hit. For
	 * example, "1.2.3" with "." gives 1 + count("2.3") = 2. find must be non-empty, because an
	 * empty match never shortens the string.
	 */
	private int countOccurrences(String src, String find) {
		return src.indexOf(find) != -1 ? 1
				+ countOccurrences(
						src.substring(src.indexOf(find) + find.length()), find)
				: 0;
	}

	class NulInputFilter implements InputFilter {
		public CharSequence filter(CharSequence source, int arg0, int arg1,
				Spanned arg2, int arg3, int arg4) {
			// Empty input passes through unchanged. Input whose first character is NUL is dropped
			// whole by returning an empty replacement; anything else is kept as typed.
			if (source.length() == 0 || '\0' != source.charAt(0)) {
				return source;
			}
			return "";
		}
	}

	class DecimalTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// keep a single decimal point
			if (countOccurrences(str, ".") > 1) {
				// Removes the last point in the text, which may be the older one. Typing a point
				// at the front of "1.5" gives ".1.5", and the result is ".15". The delete
				// re-enters afterTextChanged, which now finds one point and stops.
				int last = str.lastIndexOf('.');
				s.delete(last, last + 1);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	class CommEditKeyListener extends NumberKeyListener {

		private final int mode;

		CommEditKeyListener(int mode) {
			this.mode = mode;
		}

		@Override
		protected char[] getAcceptedChars() {
			switch (mode) {
			case 1:
				return digitChars.toCharArray();
			case 2:
				return alphanumChars.toCharArray();
			case 3:
				return decimalChars.toCharArray();
			default:
				return hexDigitChars.toCharArray();
			}
		}

		@Override
		public int getInputType() {
			// Reads the enclosing view's inputType at call time, so it reflects what
			// setInputTypeMode stored most recently and falls back to plain text while the value
			// is -1.
			return inputType != -1 ? inputType : InputType.TYPE_CLASS_TEXT;
		}
	}

	class LengthLimitFilter implements InputFilter {

		private int mCount;

		public LengthLimitFilter(int maxChars) {
			mCount = maxChars;
		}

		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			// room left once the replaced range is taken out of the current text
			int tempCount = mCount - (dest.length() - dest.subSequence(dstart, dend).length());
			// Example: with limit 5 and text "abcd", a pure insertion (dstart == dend) leaves 5 -
			// 4 = 1, so typing "xyz" keeps only "x". Replacing all four characters leaves 5, so
			// "xyz" fits whole. A negative result blocks the input entirely.
			if (tempCount < 0) {
				return "";
			}
			if (tempCount >= source.length()) {
				return source;
			} else {
				return source.subSequence(0, tempCount);
			}
		}
	}
}
