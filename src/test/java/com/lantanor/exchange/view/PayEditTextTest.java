/*
 * Clicks the buttons of the Keyboard grid and checks PayEditText, wired to it as TransferActivity
 * does. Digit keys add to the field, the last key deletes, the blank key does nothing, and the
 * password is reported only once six digits are entered.
 */
package com.lantanor.exchange.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayEditTextTest {

    /**
     * Twelve keys fill 4 rows of 3. Position 9 is the blank key and 11 is delete.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};

    private String finished;

    /**
     * position / 3 picks the row and position % 3 the column. For example, 11 is row 3, column 2,
     * the delete key, and 10 is row 3, column 1, the "0" key.
     */
    private void press(Keyboard keyboard, int position) {
        ((ViewGroup) keyboard.getChildAt(position / 3)).getChildAt(position % 3).performClick();
    }

    @Test
    public void keypadEntryReportsTheSixDigitsOnceFull() {
        Keyboard keyboard = new Keyboard(RuntimeEnvironment.getApplication());
        final PayEditText field = new PayEditText(RuntimeEnvironment.getApplication());
        keyboard.setKeyboardKeys(KEY);
        // wired as TransferActivity wires them
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 are digits. The blank key at 9 falls through both branches,
                // and 11 deletes.
                if (position < 11 && position != 9) {
                    field.add(value);
                } else if (position == 11) {
                    field.remove();
                }
            }
        });
        field.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                finished = password;
            }
        });

        // 1 2 3 4 5, delete, the blank key, 0: five digits, nothing reported yet
        for (int position : new int[]{0, 1, 2, 3, 4, 11, 9, 10}) {
            press(keyboard, position);
        }
        assertNull(finished);
        // Position 8 is "9", the sixth digit, so 12340 becomes 123409 and the listener fires.
        press(keyboard, 8);
        assertEquals("123409", finished);
    }
}
