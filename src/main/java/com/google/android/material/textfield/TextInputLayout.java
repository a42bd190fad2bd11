/*
 * Holds a text field's edit text inside a linear layout; the constructor only passes the context
 * on.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A text field: the layout around its edit text. */
public class TextInputLayout extends LinearLayout {
    /** The wrapped edit text. */
    public EditText editText;

    public TextInputLayout(Context context) {
        super(context);
    }
}
