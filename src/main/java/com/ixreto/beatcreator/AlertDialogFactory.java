/*
 * Turns an AlertDialogSetting into a support AlertDialog, either already created (createDialog) or
 * as a builder the caller can still change (createDialogBuilder). Both methods apply the same
 * steps. A null title, message or view is skipped, cancelable is always applied, and a button is
 * added only when its text is non-null. A button click runs the matching Runnable first and then
 * closes the dialog.
 */
package com.ixreto.beatcreator;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertDialogFactory {

    /**
     * Example: a setting with only message and positiveButtonText set yields a dialog with no
     * title and a single positive button. Since cancelable defaults to false, back and outside
     * taps do not close it.
     */
    public static AlertDialog createDialog(Context context, final AlertDialogSetting setting) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        if (setting.title != null)
            alertDialogBuilder.setTitle(setting.title);

        if (setting.message != null)
            alertDialogBuilder.setMessage(setting.message);

        if (setting.view != null)
            alertDialogBuilder.setView(setting.view);

        alertDialogBuilder.setCancelable(setting.cancelable);

        if (setting.negativeButtonText != null) {
            alertDialogBuilder.setNegativeButton(setting.negativeButtonText,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The callback runs while the dialog is still open, before cancel
                            // closes it.
                            if (setting.negativeButtonCallback != null)
                                setting.negativeButtonCallback.run();

                            // cancel rather than dismiss, so a cancel listener on the dialog also
                            // fires for the negative button.
                            dialog.cancel();
                        }
                    });
        }

        if (setting.positiveButtonText != null) {
            alertDialogBuilder.setPositiveButton(setting.positiveButtonText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (setting.positiveButtonCallback != null)
                                setting.positiveButtonCallback.run();

                            dialog.dismiss();
                        }
                    });
        }

        return alertDialogBuilder.create();
    }

    /**
     * Same configuration as createDialog, but returns the builder so the caller can add listeners
     * or items before calling create or show.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context, final AlertDialogSetting setting) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        if (setting.title != null)
            alertDialogBuilder.setTitle(setting.title);

        if (setting.message != null)
            alertDialogBuilder.setMessage(setting.message);

        if (setting.view != null)
            alertDialogBuilder.setView(setting.view);

        alertDialogBuilder.setCancelable(setting.cancelable);

        if (setting.negativeButtonText != null) {
            alertDialogBuilder.setNegativeButton(setting.negativeButtonText,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (setting.negativeButtonCallback != null)
                                setting.negativeButtonCallback.run();

                            dialog.cancel();
                        }
                    });
        }

        if (setting.positiveButtonText != null) {
            alertDialogBuilder.setPositiveButton(setting.positiveButtonText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (setting.positiveButtonCallback != null)
                                setting.positiveButtonCallback.run();

                            dialog.dismiss();
                        }
                    });
        }

        return alertDialogBuilder;
    }
}
