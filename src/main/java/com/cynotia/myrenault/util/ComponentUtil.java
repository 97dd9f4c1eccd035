/*
 * Reads values from Android form widgets and writes values to them while tolerating null widgets:
 * a getter returns null, -1 or false when the widget is missing, and a setter does nothing. It
 * also includes small string helpers that turn empty text into a display default and join hour
 * strings with a bullet.
 */
package com.cynotia.myrenault.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

public class ComponentUtil {

    public final static Long getLong(EditText editText) {
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                // Passes the raw text without trimming; how blanks or non-digits are handled is up
                // to ParserUtil.toLong.
                return ParserUtil.toLong(text.toString());
            }
        }
        return null;
    }

    public final static String getText(EditText editText) {
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                // Empty text returns null, not "". Whitespace-only text such as "  " is not empty
                // to TextUtils, so it passes this check and returns "" after trim.
                if (!TextUtils.isEmpty(text.toString())) {
                    return text.toString().trim();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public final static int getValueFromRadioGroup(RadioGroup radioGroup) {
        if (radioGroup != null) {
            return radioGroup.getCheckedRadioButtonId();
        }
        // -1 matches the id that RadioGroup itself reports when no button is checked, so callers
        // see one "no selection" value.
        return -1;
    }

    public final static int getValueFromSpinner(Spinner spinner) {
        if (spinner != null) {
            return spinner.getSelectedItemPosition();
        }
        // -1 matches Spinner's own INVALID_POSITION, so a missing spinner looks the same as an
        // empty one.
        return -1;
    }

    /**
     * The cast is unchecked, so a wrong T fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public final static <T> T getValueFromSpinnerItem(Spinner spinner) {
        if (spinner != null) {
            return (T) spinner.getSelectedItem();
        }
        return null;
    }

    public final static boolean getBoolean(CheckBox checkBox) {
        if (checkBox != null) {
            return checkBox.isChecked();
        }
        return false;
    }

    public final static boolean getBoolean(Switch switchView) {
        if (switchView != null) {
            return switchView.isChecked();
        }
        return false;
    }

    public final static void setText(EditText editText, String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }


    /**
     * null puts defaultDate in the field, an empty string leaves the current text unchanged, and
     * any other value replaces it. editText must not be null here.
     */
    public final static void setDateOnComponent(EditText editText, String updatedDate, String defaultDate){
        if (updatedDate == null) {
            editText.setText(defaultDate);
        } else if (!updatedDate.isEmpty()) {
            editText.setText(updatedDate);
        }
    }

    public final static void setText(TextView textView, String text) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setText("");
            }
            textView.setText(text);
        }
    }

    public static String getTextOrDefault(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static String getTextOrDash(String text) {
        // Both null and "" become "-".
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * Example: ["9:00", "14:00"] gives "9:00 • 14:00", because the separator goes only between
     * items. A null or empty list gives null, not "".
     */
    public static String toHoursList(List<String> hours) {
        StringBuilder hoursList = new StringBuilder();
        if (Collections.isEmpty(hours)) {
            return null;
        } else {
            for (int i = 0; i < hours.size(); i++) {
                hoursList.append(hours.get(i));
                if (i != hours.size() - 1) {
                    hoursList.append(" \u2022 ");
                }
            }
        }
        return hoursList.toString();
    }
}
