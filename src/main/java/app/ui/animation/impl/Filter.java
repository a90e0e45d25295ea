/*
 * Forwards touches on a list view to listeners registered per view. onTouch tracks the down point
 * and judges whether the gesture has passed the touch slop. dispatchTouch then hit-tests the
 * children, giving the real event only to the touched child's listener while the rest get null.
 */
package app.ui.animation.impl;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 用于过滤滑动事件的过滤器
 */
public class Filter implements View.OnTouchListener
{
    /**
     * Weak keys let entries drop once their views are garbage collected, though the listeners are
     * held strongly.
     */
    private WeakHashMap<View, View.OnTouchListener> listeners = new WeakHashMap<>();
    private Rect visibleRect = new Rect();

    private int touchSlop;
    /**
     * Float.MAX_VALUE marks no touch in progress, so a move without a down gives a huge negative
     * difference and never counts as a drag.
     */
    private float downX = Float.MAX_VALUE;
    private float downY = Float.MAX_VALUE;

    public Filter(AbsListView listView)
    {
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    private View findChildAt(AbsListView listView, MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = listView.getChildAt(i);
            child.getLocalVisibleRect(visibleRect);
            // The visible rect is in the child's own coordinates; offsetting by left and top puts
            // it in the list's coordinates used by event.getX and getY.
            visibleRect.offset(child.getLeft(), child.getTop());
            if (visibleRect.contains(x, y)) { return child; }
        }
        return null;
    }

    private void dispatchTouch(AbsListView listView, MotionEvent event, boolean move)
    {
        View child = findChildAt(listView, event);
        for (Map.Entry<View, View.OnTouchListener> entry : listeners.entrySet())
        {
            View key = entry.getKey();
            // During a drag every listener receives null.
            boolean target = !move && key == child;
            View.OnTouchListener listener = entry.getValue();
            listener.onTouch(key, target ? event : null);
        }
    }

    /**
     * 添加一个需要接收Touch事件的View
     *
     * @param view     View
     * @param listener OnTouchListener
     */
    public void addListener(View view, View.OnTouchListener listener)
    {
        listeners.put(view, listener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        AbsListView listView = (AbsListView) v;
        // Detect
        boolean movable = false;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only positive differences count: with a slop of 16 and a down at rawY 100, a
                // move to 120 gives 20 > 16, a drag, but a move to 80 does not.
                movable = event.getRawY() - downY > touchSlop || event.getRawX() - downX > touchSlop;
                break;
            default:
                downY = Float.MAX_VALUE;
                downX = Float.MAX_VALUE;
                break;
        }
        dispatchTouch(listView, event, movable);
        // Returning false leaves the event to the list view, so it still scrolls.
        return false;
    }
}
