package net.talrolor.ltvendor.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import net.talrolor.ltvendor.Network.Network;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers: connectivity and permission checks, the panel animations and the date formats.
 * Pickers show dates as day-monthname-year ("5-March-2024"); the server takes and returns
 * yyyy-MM-dd, the replies with a time part after "T".
 */
public class Utility {

    private static final String DISPLAY_FORMAT = "d-MMMM-yyyy";
    private static final String SERVER_FORMAT = "yyyy-MM-dd";

    public static boolean checkConnectivity(Context context) {
        return Network.checkConnectivity(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows the view and grows it from no height to its own. */
    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), View.VISIBLE);
    }

    /** Shrinks the view to no height, then hides it. */
    public static void collapse(final View view) {
        animateHeight(view, view.getHeight(), 0, View.GONE);
    }

    private static void animateHeight(final View view, int from, int to, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }

    /** The name of a zero-based month, as DatePicker gives it. */
    public static String theMonth(int month) {
        String[] monthNames = {"January", "February", "March", "April", "May", "June", "July",
                "August", "September", "October", "November", "December"};
        return monthNames[month];
    }

    /** "5-March-2024" to "2024-03-05"; text in another form is sent as it is. */
    public static String convertDateServerFormat(String date) {
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH)
                    .format(new SimpleDateFormat(DISPLAY_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** "2024-03-05T00:00:00" to "5-March-2024", the form the pickers write. */
    public static String splitTValue(String value) {
        if (value == null) {
            return null;
        }
        String date = value.split("T")[0];
        try {
            return new SimpleDateFormat(DISPLAY_FORMAT, Locale.ENGLISH)
                    .format(new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
