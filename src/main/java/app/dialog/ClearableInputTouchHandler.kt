package app.dialog

import android.widget.EditText

/**
 * A text field whose right-hand drawable clears it: FocusTouchListener, given this holder, empties
 * [editText] when that drawable is tapped.
 */
class ClearableInputTouchHandler(val editText: EditText?)
