/*
 * Static helpers for the map and form screens: a latitude/longitude box test, loading the map
 * style JSON from assets, building and formatting dates and times, parsing a combined date-time
 * string back to millis, colouring text views, capitalising words and range-checking coordinates.
 * Every SimpleDateFormat here uses the default locale and time zone, so month and AM/PM text
 * follow the device. The Calendar-based methods start from the current moment and overwrite only
 * some fields, so any field they leave unset keeps its value from now.
 */
package com.galvivio.sdk.digitalsky.utils;

import android.content.Context;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    public static String STYLE_URL = "https://style-host.example/style/digital-sky-style.json";

    /**
     * The two included corners span latitudes 5.100697 to 37.238124 and longitudes 64.805223 to
     * 98.574512. The builder turns them into that rectangle.
     */
    public static final LatLngBounds INDIA_BOUNDS = new LatLngBounds.Builder()
            .include(new LatLng(37.238124, 64.805223))
            .include(new LatLng(5.100697, 98.574512))
            .build();

    public static boolean isIndiaBound(LatLng latLng) {
        // A point such as (28.6, 77.2) lies inside the rectangle and gives true.
        return INDIA_BOUNDS.contains(latLng);
    }

    public static String loadStyle(Context context) {
        String json = null;
        try {
            InputStream inputStream = context.getAssets().open("digital-sky-style.json");
            // The buffer is sized from available() and filled by a single read call. Any
            // IOException prints a stack trace and returns null, so callers must handle a null
            // style.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static String getFormattedDate(int day, int month, int year) {
        // If year or day is 0 the result is an empty string. month goes into Calendar.MONTH
        // unchanged.
        if (year == 0 || day == 0) {
            return "";
        }
        // Calendar is lenient by default, so out-of-range values roll over instead of failing.
        // Month 0 prints Jan and month 11 prints Dec, while month 12 becomes January of the next
        // year. Milliseconds are not reset and carry over from now.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return simpleDateFormat.format(new Date(cal.getTimeInMillis()));
    }

    public static String getDatePickerFormat(int dayOfWeek, int day, int month, int year) {
        Calendar cal = Calendar.getInstance();
        // Calendar resolves a date from the fields set most recently. Because day, month and year
        // are set after dayOfWeek, the weekday printed is normally the one of that day, month and
        // year, not the value passed in.
        cal.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        return simpleDateFormat.format(new Date(cal.getTimeInMillis()));
    }

    public static String getFormattedTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // hour is on the 0–23 clock and the output is on the 12-hour clock. For example, hour 14
        // with minute 5 prints "02:05" followed by the PM marker. The date part is today and is
        // not shown.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
        return simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
    }

    public static long getTimeInMilliSeconds(int date, int month, int year, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are zeroed, so equal inputs always give the same epoch millis
        // in the device time zone.
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getSelectedDate(long timeStamp) {
        // This prints the same dd-MMM-yyyy form as getFormattedDate(int, int, int).
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    public static String getFormattedTime(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    public static String getFormattedDate(long timeStamp) {
        // This overload uses the weekday pattern "EEE, d MMM yyyy", not the dd-MMM-yyyy pattern of
        // the int overload with the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * The pattern is getFormattedDate(long), then ", ", then getFormattedTime(long). If a
     * ParseException is thrown, this returns 0.
     */
    public static long getStringToTimeStamp(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        // The pattern uses hh with an AM/PM marker, so a string built by the two long formatters
        // parses back to the same minute. Seconds and milliseconds come back as zero.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aaa");
        Date date;
        try {
            date = simpleDateFormat.parse(dateTime);
            if (date == null) {
                return 0L;
            }
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return calendar.getTimeInMillis();
    }

    public static void setDateAndTimeTextColor(Context context, TextView textView, int color) {
        if (context == null) return;
        // The color argument is a colour resource id, not an ARGB value. From API 23 it is
        // resolved with ContextCompat.getColor, and before that with Resources.getColor. Text and
        // hint get the same colour. A null context returns without doing anything, but a null view
        // throws.
        textView.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, color) : context.getResources().getColor(color));
        textView.setHintTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, color) : context.getResources().getColor(color));
    }

    public static void changeTextColor(Context context, EditText textView, int color) {
        if (context == null) return;
        // This is the same resolution as setDateAndTimeTextColor, applied to an EditText.
        textView.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, color) : context.getResources().getColor(color));
        textView.setHintTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, color) : context.getResources().getColor(color));
    }

    public static String toLowerCase(String value) {
        // Despite the name, this capitalises the first character and lowercases the rest, so
        // "dRONE" becomes "Drone". An empty string throws StringIndexOutOfBoundsException, and
        // null throws NullPointerException.
        return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
    }

    public static  boolean isValidLatitude(double lat){
        // Exactly 0 is rejected as well as anything outside ±90. So 0.0 gives false, 90 gives true
        // and 90.5 gives false. NaN fails both comparisons and gives false.
        if(lat==0)
            return false;
        if(lat>=-90&&lat<=90){
            return true;
        }
        return false;
    }

    public static  boolean isValidLongitude(double lng){
        // The same rule applies to longitude: 0 is rejected and anything outside ±180 is rejected.
        // For example, 180 passes and -180.1 fails.
        if(lng==0)
            return false;
        if(lng>=-180&&lng<=180){
            return true;
        }
        return false;
    }

}
