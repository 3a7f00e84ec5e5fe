/*
 * Each public method builds a JavaScript test on element e and passes it to operate. The view must
 * be a WebView, or the cast in operate throws ClassCastException.
 */
package com.calrilia.quanminsimingpai.util;

import android.view.View;
import android.webkit.WebView;

// Deletes page elements by JavaScript; the string arguments are JavaScript literals.
public class WipeUtil {

	public enum OperationType {
		DELETE
	}

	public void operateByClassIdAndLabelName(View view, OperationType type, String classOrId, String labelName) {
		// "'#hwtb-root'" gives the test "'#'+e.id=='#hwtb-root'"; "'btn btn-info'" requires e to
		// have every space-separated class.
		operate(view, labelName, classOrId.startsWith("'#") ? "'#'+e.id==" + classOrId
				: classOrId + ".split(' ').every(function(k){return e.classList.contains(k)})");
	}

	public void operateByAttrAndLabelName(View view, OperationType type, String value1, String value2,
			String labelName) {
		// An element goes if any of its attribute values contains either literal.
		operate(view, labelName, "[].some.call(e.attributes,function(a){return a.value.indexOf(" + value1
				+ ")>=0||a.value.indexOf(" + value2 + ")>=0})");
	}

	public void template7724(View view) {
		// Appending '' turns a missing href into the string "null", so indexOf never runs on null.
		operate(view, "'a'", "(e.getAttribute('href')+'').indexOf('7724.com')>=0");
	}

	/**
	 * querySelectorAll returns a static list, so removing elements during forEach skips none.
	 */
	private void operate(View view, String labelName, String test) {
		((WebView) view).loadUrl("javascript:[].forEach.call(document.querySelectorAll(" + labelName
				+ "),function(e){if(" + test + ")e.parentNode.removeChild(e)})");
	}
}
