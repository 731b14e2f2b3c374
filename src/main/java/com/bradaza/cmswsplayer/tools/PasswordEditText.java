/*
 * Provides an app-compat text field that makes sure a right-side compound icon exists, falling
 * back to a hidden-password drawable. Taps that land in that icon's area are reported to the
 * registered PasswordEditTextChange listener. Each constructor reads the right drawable before
 * init, so init only installs the fallback when the layout supplied none. A listener has to be set
 * through onItemClick before a release lands in the icon area.
 */
package com.bradaza.cmswsplayer.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.bradaza.cmswsplayer.R;

/**
 * 點擊眼睛就會顯示密碼的自訂元件
 */
public class PasswordEditText extends androidx.appcompat.widget.AppCompatEditText {
    public interface PasswordEditTextChange{
        void onItemClick(PasswordEditText passwordEditText);
    }
    public PasswordEditTextChange onEditTextRightButtonFunction;
    private Drawable rightIcon ;

    public PasswordEditText(Context context) {
        super(context);
        rightIcon = getCompoundDrawables()[2];
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightIcon = getCompoundDrawables()[2];
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rightIcon = getCompoundDrawables()[2];
        init();
    }

    public void onItemClick(PasswordEditTextChange passwordEditTextChange){
        this.onEditTextRightButtonFunction = passwordEditTextChange;
    }

    /**
     *  init 的順序很重要
     */
    private void init(){
        //set up right icon and resize
        if (rightIcon == null) {
            rightIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_password_hidden);
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], rightIcon, drawables[3]);
        }
        rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The left edge is the width minus the icon and its drawable padding, less another 100
            // pixels. For example, a width of 800 and a 48-pixel icon with no drawable padding
            // gives 652, so an x between 652 and 800 counts.
            int rightIconLeftBound = getWidth() - getTotalPaddingRight() + getPaddingRight() - 100;
            int rightIconRightBound = getWidth();

            if (event.getX() > rightIconLeftBound && event.getX() < rightIconRightBound) {
                onEditTextRightButtonFunction.onItemClick(this);
            }
        }
        // Super still runs for every event, so ordinary cursor and focus handling continues after
        // an icon tap.
        return super.onTouchEvent(event);
    }
}
