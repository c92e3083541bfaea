/*
 * Wraps a pad ImageView, and optionally a stop button shown beside it, and swaps between idle and
 * pressed images as setPressed is called. The stop button is hidden at construction. It is shown
 * only while the pad is pressed and marked as having a loop. setHasLoop and setButtonDrawables
 * therefore need to be called before setPressed for that state to show.
 */
package com.ixreto.beatcreator;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class KitButton {

    private ImageView mButton;
    private ImageView mStopButton;
    private Drawable mIdleDrawable;
    private Drawable mPressedDrawable;
    private boolean mHasLoop;
    private boolean mIsPressed;

    KitButton(ImageView button) {
        mButton = button;
    }

    /**
     * The two-argument form is for pads with a stop button. The one-argument form leaves
     * mStopButton null, which setPressed and setStopButtonOnClickListener check for.
     */
    KitButton(ImageView button, ImageView loopButton) {
        mButton = button;
        mStopButton = loopButton;
        mStopButton.setVisibility(View.GONE);
    }

    public void setButtonDrawables(Drawable idle, Drawable pressed) {
        mIdleDrawable = idle;
        mButton.setImageDrawable(mIdleDrawable);
        mPressedDrawable = pressed;
    }

    public void setButtonOnTouchListener(View.OnTouchListener listener) {
        mButton.setOnTouchListener(listener);
    }

    public void setStopButtonOnClickListener(View.OnClickListener listener) {
        if (mStopButton != null) {
            mStopButton.setOnClickListener(listener);
        }
    }

    public void setPressed(boolean pressed) {
        mIsPressed = pressed;
        if (mIsPressed) {
            mButton.setImageDrawable(mPressedDrawable);
            if (mStopButton != null && mHasLoop) {
                mStopButton.setVisibility(View.VISIBLE);
            }
        } else {
            mButton.setImageDrawable(mIdleDrawable);
            // When mHasLoop is false, the stop button keeps whatever visibility it already had.
            if (mStopButton != null && mHasLoop) {
                mStopButton.setVisibility(View.GONE);
            }
        }
    }

    public ImageView getButton() {
        return mButton;
    }

    public ImageView getStopButton() {
        return mStopButton;
    }

    public boolean isPressed() {
        return mIsPressed;
    }

    public void setHasLoop(boolean hasloop) {
        mHasLoop = hasloop;
    }
}
