package com.selvaro.gaticonsumer.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selvaro.gaticonsumer.R;

import java.util.Calendar;

/**
 * Time picker dialog. The chosen time goes into R.id.edt_time of the host activity, which must
 * contain that view.
 */
public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, hour, minute,
                false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Show the chosen time in 12-hour form with an AM/PM suffix
        String am_pm = hourOfDay > 11 ? "PM" : "AM";
        // Example: 15:07 is shown as "3 : 7 : PM", and the noon and midnight hours as 12. Minutes
        // are not zero-padded.
        int hourToShow = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;

        TextView editText = getActivity().findViewById(R.id.edt_time);
        editText.setText(hourToShow + " : " + minute + " : " + am_pm);

    }
}
