/*
 * Shows choice and date dialogs and reports each pick through a callback. The option pickers turn
 * lists into single-choice AlertDialogs where a row tap closes the dialog and reports positions.
 * The province picker chains up to three such dialogs, each opened from the previous one's tap
 * handler and fed by the positions tapped so far. The date pickers build a DatePickerDialog and
 * narrow it with minimum and maximum dates. The range picker opens its end dialog from the start
 * dialog's callback, so the end can be limited by the chosen start. Nothing is kept between calls.
 */
package com.belviria.feiyu.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belviria.feiyu.listener.TimeSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pickers built on Android's own dialogs: single-choice lists for options, three chained lists
 * for province / city / district, and date dialogs for a date or a start-end range.
 */
public class PickerUtil {

    /**
     * Used only by showStartTimePicker, for both ends of the range and so also for the text
     * written into target.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private PickerUtil() {
    }

    /**
     * Called with the chosen position in each level (unused levels are 0) and the view the pick
     * was made for.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Called with the picked date and the view the pick was made for.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * One-level list; the row matching target's current text starts checked. The listener gets
     * (position, 0, 0, target); setting the text is left to it.
     */
    public static void showOptionssPickerView(Context context, List<String> items, TextView target,
                                              OnOptionsSelectListener listener) {
        // A null or empty list opens no dialog, and the listener is never called.
        if (items == null || items.isEmpty()) {
            return;
        }
        String current = target == null ? null : target.getText().toString();
        // indexOf gives -1 when the shown text is not a row, which leaves no row checked; with
        // duplicate rows the first match is checked. For example, rows [A, B, C] with target
        // showing "B" open with row 1 checked.
        int checked = current == null ? -1 : items.indexOf(current);
        String[] rows = items.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(rows, checked, (dialog, which) -> {
                    // A single-choice list does not close on a tap by itself, so dismissing here
                    // makes one tap both pick and close; Cancel closes without calling the
                    // listener.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0, target);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Province, then city, then district, each a list dialog; the positions sel1..sel3 start
     * checked while the pick follows them. The listener gets the three positions.
     */
    public static void showProvincesPickerView(Context context, int sel1, int sel2, int sel3,
                                               List<? extends IPickerViewData> provinces,
                                               ArrayList<ArrayList<String>> cities,
                                               List<ArrayList<ArrayList<String>>> areas,
                                               OnOptionsSelectListener listener) {
        // Without provinces no dialog opens and the listener is not called.
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        String[] rows = new String[provinces.size()];
        for (int i = 0; i < rows.length; i++) {
            // Row text comes from each item's getPickerViewText in list order, so a row index is
            // also the province index into cities and areas.
            rows[i] = provinces.get(i).getPickerViewText();
        }
        new AlertDialog.Builder(context)
                .setTitle("省份")
                .setSingleChoiceItems(rows, inRange(sel1, rows.length), (dialog, o1) -> {
                    dialog.dismiss();
                    // cities is indexed by province position; a missing or empty city list ends
                    // the pick at this level with positions (o1, 0, 0).
                    List<String> cityRows = cities != null && o1 < cities.size() ? cities.get(o1) : null;
                    if (cityRows == null || cityRows.isEmpty()) {
                        // Unlike the one-level picker, the view argument is always null in this
                        // picker.
                        listener.onOptionsSelect(o1, 0, 0, null);
                        return;
                    }
                    // The preset city applies only when the preset province is tapped again. With
                    // sel1 = 2 and sel2 = 5, tapping province 2 opens with city 5 checked, while
                    // tapping province 3 opens with city 0 checked.
                    int citySel = o1 == sel1 ? sel2 : 0;
                    new AlertDialog.Builder(context)
                            .setTitle(rows[o1])
                            .setSingleChoiceItems(cityRows.toArray(new String[0]),
                                    inRange(citySel, cityRows.size()), (dialog2, o2) -> {
                                dialog2.dismiss();
                                // Missing area data at any level gives null and is handled like an
                                // empty list: the pick ends after the city, with district 0.
                                List<String> areaRows = areaRows(areas, o1, o2);
                                if (areaRows == null || areaRows.isEmpty()) {
                                    listener.onOptionsSelect(o1, o2, 0, null);
                                    return;
                                }
                                // The preset district is kept only when both province and city
                                // match the presets; otherwise district 0 starts checked.
                                int areaSel = o1 == sel1 && o2 == sel2 ? sel3 : 0;
                                new AlertDialog.Builder(context)
                                        .setTitle(cityRows.get(o2))
                                        .setSingleChoiceItems(areaRows.toArray(new String[0]),
                                                inRange(areaSel, areaRows.size()), (dialog3, o3) -> {
                                            dialog3.dismiss();
                                            listener.onOptionsSelect(o1, o2, o3, null);
                                        })
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show();
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Finds the district rows for province o1 and city o2, returning null instead of indexing past
     * the data when either index is out of range or the province level is null.
     */
    private static List<String> areaRows(List<ArrayList<ArrayList<String>>> areas, int o1, int o2) {
        if (areas == null || o1 >= areas.size() || areas.get(o1) == null || o2 >= areas.get(o1).size()) {
            return null;
        }
        return areas.get(o1).get(o2);
    }

    /**
     * Maps a preset to -1, meaning no row checked, when it lies outside the rows. With 5 rows, 4
     * stays 4, while 5 or -2 become -1.
     */
    private static int inRange(int index, int size) {
        return index >= 0 && index < size ? index : -1;
    }

    /**
     * Date dialog limited to start..end (either may be null) and opened at selected (or today).
     * Fields switched off (year, month or day false) are hidden and their value is not taken
     * from the dialog: without the day the 1st of the month is returned.
     */
    @SuppressWarnings("deprecation")
    public static void showTimePickerView(Context context, boolean year, boolean month, boolean day,
                                          Calendar start, Calendar end, Calendar selected,
                                          OnTimeSelectListener listener) {
        // The copy keeps later changes to the caller's Calendar out of the dialog's opening values
        // and out of the result, which is built from this copy.
        Calendar initial = selected != null ? (Calendar) selected.clone() : Calendar.getInstance();
        // Any switched-off field forces the holo spinner style, because hideField can only hide
        // per-field spinners; with all three fields on, the default dialog is used.
        boolean spinner = !(year && month && day);
        DatePickerDialog.OnDateSetListener onSet = (DatePicker view, int y, int m, int d) -> {
            Calendar picked = (Calendar) initial.clone();
            // Switched-off fields take initial's value, and the time of day always comes from
            // initial. For example, with the month off and initial in month 5, the result is in
            // month 5 whatever the dialog shows.
            picked.set(Calendar.YEAR, year ? y : initial.get(Calendar.YEAR));
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(Calendar.MONTH, month ? m : initial.get(Calendar.MONTH));
            picked.set(Calendar.DAY_OF_MONTH, day ? d : 1);
            if (listener != null) {
                listener.onTimeSelect(picked.getTime(), view);
            }
        };
        DatePickerDialog dialog = spinner
                ? new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, onSet,
                initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH))
                : new DatePickerDialog(context, onSet,
                initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        // The limits are the Calendars' exact instants; a null leaves that side open.
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
        if (spinner) {
            // Each call hides one spinner by its platform id name, so a field stays visible on a
            // platform that does not use that id.
            hideField(dialog.getDatePicker(), "year", !year);
            hideField(dialog.getDatePicker(), "month", !month);
            hideField(dialog.getDatePicker(), "day", !day);
        }
    }

    /**
     * Hides one spinner of a spinner-mode DatePicker by its platform id.
     */
    private static void hideField(DatePicker picker, String name, boolean hide) {
        if (!hide) {
            return;
        }
        // getIdentifier returns 0 for an unknown name, and then nothing is changed.
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        if (id != 0) {
            View field = picker.findViewById(id);
            if (field != null) {
                field.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks a range with two date dialogs, start then end (no earlier than start), writes
     * "start - end" into target and passes both ends to the listener as "yyyy-MM-dd".
     */
    public static void showStartTimePicker(Context context, TextView target, TimeSelectListener listener) {
        // Read once: it sets where the start dialog opens and is the instant the chosen start is
        // compared with.
        Calendar today = Calendar.getInstance();
        DatePickerDialog startDialog = new DatePickerDialog(context, (view, y, m, d) -> {
            Calendar startDay = Calendar.getInstance();
            // clear() drops the time fields, so startDay is midnight of the picked day. setMinDate
            // below therefore still allows an end on the start day itself, and picking today
            // counts as not after today.
            startDay.clear();
            startDay.set(y, m, d);
            final String start = DateUtils.format(startDay.getTime(), DATE_PATTERN);
            // The end dialog opens on today, or on the start day when that lies ahead.
            Calendar open = startDay.after(today) ? startDay : today;
            // The end dialog is built only after a start is chosen, so cancelling the start dialog
            // ends the flow with no callback and no text change.
            DatePickerDialog endDialog = new DatePickerDialog(context, (view2, y2, m2, d2) -> {
                Calendar endDay = Calendar.getInstance();
                endDay.clear();
                endDay.set(y2, m2, d2);
                String end = DateUtils.format(endDay.getTime(), DATE_PATTERN);
                if (target != null) {
                    // Target gets both formatted days joined by " - ". The start string was fixed
                    // when the start dialog closed and is captured by this lambda.
                    target.setText(start + " - " + end);
                }
                if (listener != null) {
                    listener.timeSelectConfirm(start, end);
                }
            }, open.get(Calendar.YEAR), open.get(Calendar.MONTH), open.get(Calendar.DAY_OF_MONTH));
            endDialog.getDatePicker().setMinDate(startDay.getTimeInMillis());
            endDialog.setTitle("结束时间");
            endDialog.show();
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        startDialog.setTitle("开始时间");
        startDialog.show();
    }
}
