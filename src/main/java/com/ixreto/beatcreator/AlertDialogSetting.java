/*
 * Plain holder of the options AlertDialogFactory reads; unset fields stay null or false, which the
 * factory treats as leaving that part out.
 */
package com.ixreto.beatcreator;

import android.view.View;

public class AlertDialogSetting {
    public String title = null;
    public String message;
    public View view;
    public boolean cancelable;
    public Runnable positiveButtonCallback;
    public Runnable negativeButtonCallback;

    public String positiveButtonText;
    public String negativeButtonText;
}
