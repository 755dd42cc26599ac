/*
 * Sends the typed number to the LED connection as a pattern id on each edit.
 */
package belvilin.euctoolkit.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.led.LedListener;

public final class PatternTextWatcher implements TextWatcher {

    public final EditText editText;

    public final MainActivity activity;

    public PatternTextWatcher(EditText editText, MainActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the view itself, which holds the same text as the editable passed in.
        String patternText = editText.getText().toString();

        // Empty text, and text that isn't an int, such as "-" or more than ten digits, is skipped.
        if (patternText.length() > 0) {
            LedListener controller = activity.controller.connection;

            if (controller != null) {
                try {
                    // Runs after every keystroke, so typing "123" sends 1, then 12, then 123. Any
                    // int, including 0 and negatives, is passed on without a range check.
                    controller.setPattern(Integer.parseInt(patternText));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}
