/*
 * Image button whose performClick consults a public lockCheck flag: when the flag is false it is
 * reassigned, a second reassignment is scheduled one second later and the normal click runs; when
 * it is true the normal click is skipped and a computed boolean is returned instead.
 */
package com.dallario.Util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import unnamed.StringDecryptor;

public class LockImageButton extends AppCompatImageButton {
    /**
     * Written by performClick and by the delayed runnable on the same thread; being public, other
     * code can change it too.
     */
    public boolean lockCheck = false;

    public LockImageButton(Context context) {
        super(context);
    }

    public LockImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        /** Lock 확인 */
        if (!lockCheck) {
            /** Lock */
            lockCheck = (Integer.parseInt(StringDecryptor.decryptBytes5(-1456660383, new byte[]{26}, -1832140427, 766161335, false)) > 0);

            /** Unlock */
            Handler handler = new Handler();
            // new Handler() binds to the Looper of the thread calling performClick, so this
            // reassignment runs on that thread 1000 ms later.
            Runnable lockRunable  = new Runnable() { public void run() { lockCheck =(Integer.parseInt(StringDecryptor.decryptBytes6(614632540, 22843460, new byte[]{-85}, -1402786003, false)) > 1); } };
            handler.postDelayed(lockRunable, 1000);

            /** Click */
            return super.performClick();
        } else {
            // Same expression the delayed runnable assigns; super.performClick is not called here,
            // so the click listener does not run.
            return (!(Integer.parseInt(StringDecryptor.decryptBytes6(614632540, 22843460, new byte[]{-85}, -1402786003, false)) <= 1));
        }
    }
}
