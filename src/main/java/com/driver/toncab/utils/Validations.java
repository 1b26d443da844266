/*
 * Checks a new-password and confirm-password pair in order and stops at the first failure. Each
 * field must reach the minimum length read from the controller's constants, and the two must match
 * exactly. A failure sets a localised error on that field and returns false; a check that passes
 * clears that field's error.
 */
package com.driver.toncab.utils;

import android.content.Context;
import android.widget.EditText;

import com.driver.toncab.app.Controller;

public class Validations {

    public static boolean isValidateUpdatePassword(Context mContext, EditText edit_new_password,
                                                   EditText edit_confirm_password) {

        // The minimum comes from the constant min_password_length and is parsed on every use, so a
        // missing or non-numeric value throws NumberFormatException.
        if (edit_new_password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            // The localised message is a format string, and its placeholder is filled with the
            // parsed minimum, for example 6.
            edit_new_password.setError(String.format(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            return false;
        } else {
            edit_new_password.setError(null);
        }

        if (edit_confirm_password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            edit_confirm_password.setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
            return false;
        } else {
            edit_confirm_password.setError(null);
        }

        // This comparison runs only after both length checks pass, so a mismatch error never hides
        // a length error.
        if (!edit_new_password.getText().toString().equals(edit_confirm_password.getText().toString())) {
            edit_confirm_password.setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
            return false;
        } else {
            edit_confirm_password.setError(null);
        }

        return true;
    }

}
