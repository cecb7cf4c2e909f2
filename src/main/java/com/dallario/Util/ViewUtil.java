/*
 * Wraps ContextCompat's color lookup, and a LayoutInflater inflate with no parent, so the inflated
 * root gets no layout parameters from a parent.
 */
package com.dallario.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ViewUtil {

    public static int getColorWrapper(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static View inflateView(int layoutRes, Context context) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
