package com.hubilo.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of FloatingActionButtons (the children declared in XML) under a "+" menu button that
 * this menu adds last. Closed, the buttons are gone; tapping the menu button opens or closes
 * them, and the listener hears each change.
 */
public class FloatingActionMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private FloatingActionButton menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        menuButton = new FloatingActionButton(getContext());
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(menuButton);
    }

    public boolean isOpened() {
        return opened;
    }

    private void toggle() {
        if (opened) {
            close(true);
        } else {
            open();
        }
    }

    private void open() {
        opened = true;
        showButtons(VISIBLE);
        if (listener != null) {
            listener.onMenuExpanded();
        }
    }

    /**
     * Closing a closed menu does nothing, so a listener may call close from onMenuCollapsed. The
     * change is not animated.
     */
    public void close(boolean animate) {
        if (!opened) {
            return;
        }
        opened = false;
        showButtons(GONE);
        if (listener != null) {
            listener.onMenuCollapsed();
        }
    }

    private void showButtons(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != menuButton) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /**
     * When set, a touch on the open menu's own area, away from its buttons, closes it.
     */
    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closedOnTouchOutside && opened && event.getAction() == MotionEvent.ACTION_DOWN) {
            close(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setMenuButtonColorNormal(int color) {
        menuButton.setColorNormal(color);
    }

    public void setMenuButtonColorPressed(int color) {
        menuButton.setColorPressed(color);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener mListener) {
        listener = mListener;
    }
}
