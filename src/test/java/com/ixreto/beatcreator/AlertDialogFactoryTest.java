/*
 * Checks the dialogs AlertDialogFactory builds from an AlertDialogSetting: each button runs its
 * own callback, a button without text is hidden, and only the negative button also cancels. Every
 * callback and cancel appends to mEvents, so one string comparison checks both which hooks ran and
 * in what order.
 */
package com.ixreto.beatcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFactoryTest {
    private Activity mActivity = Robolectric.setupActivity(Activity.class);
    private List<String> mEvents = new ArrayList<>();

    /**
     * A null text leaves that button out, and the tests then expect it to be GONE.
     */
    private AlertDialogSetting setting(String positive, String negative) {
        AlertDialogSetting setting = new AlertDialogSetting();
        setting.positiveButtonText = positive;
        setting.positiveButtonCallback = () -> mEvents.add("positive");
        setting.negativeButtonText = negative;
        setting.negativeButtonCallback = () -> mEvents.add("negative");
        return setting;
    }

    private void click(AlertDialog dialog, int which) {
        // Recording cancel next to the callbacks tells a plain dismiss apart from a cancel.
        dialog.setOnCancelListener(d -> mEvents.add("cancel"));
        dialog.show();
        dialog.getButton(which).performClick();
        // Runs posted work so the button's dismissal has happened before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void positiveButtonRunsItsCallbackAndClosesWithoutCancelling() {
        AlertDialog dialog = AlertDialogFactory.createDialog(mActivity, setting("Delete", null));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("[positive]", mEvents.toString());
    }

    @Test
    public void negativeButtonRunsItsCallbackThenCancels() {
        AlertDialog dialog = AlertDialogFactory.createDialog(mActivity, setting(null, "Cancel"));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals("[negative, cancel]", mEvents.toString());
    }

    @Test
    public void builderIsSetUpAsTheDialogIs() {
        // The same dialog is shown twice, so events from both clicks build up in one list.
        AlertDialog dialog = AlertDialogFactory.createDialogBuilder(mActivity, setting("Delete", "Cancel")).create();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[negative, cancel, positive]", mEvents.toString());
    }
}
