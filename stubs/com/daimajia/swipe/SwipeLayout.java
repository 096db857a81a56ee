// Small stand-in for the daimajia "AndroidSwipeLayout" library: a FrameLayout whose hidden panel
// (registered per edge with addDrag) is shown by a swipe toward that edge and hidden by the opposite one.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right, Top, Bottom }

    private final Map<DragEdge, View> drags = new EnumMap<DragEdge, View>(DragEdge.class);
    private final int touchSlop;
    private DragEdge openEdge;
    private float downX;
    private float downY;
    private boolean swiped;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Registers child as the panel for edge; it stays hidden until swiped open. Repeat calls are no-ops. */
    public void addDrag(DragEdge edge, View child) {
        if (child == null || drags.get(edge) == child) {
            return;
        }
        if (edge == openEdge) {
            close();
        }
        drags.put(edge, child);
        child.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean swiping = track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && !swiped) {
            clickRow();
        }
        // Takes the press so that the moves of a swipe started on a non-clickable surface arrive here.
        return swiping || action == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    /** Follows one gesture; true once it has become a swipe, which is then applied once. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiped = false;
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!swiped) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    DragEdge edge = null;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        edge = dx < 0 ? DragEdge.Right : DragEdge.Left;
                    } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        edge = dy < 0 ? DragEdge.Bottom : DragEdge.Top;
                    }
                    if (edge != null && swipe(edge)) {
                        swiped = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return swiped;
            default:
                return swiped;
        }
    }

    /** A swipe toward edge opens its panel, or closes the panel of the opposite edge. */
    private boolean swipe(DragEdge edge) {
        DragEdge opposite = edge == DragEdge.Left ? DragEdge.Right : edge == DragEdge.Right ? DragEdge.Left
                : edge == DragEdge.Top ? DragEdge.Bottom : DragEdge.Top;
        if (openEdge == opposite) {
            close();
            return true;
        }
        if (openEdge == null && drags.containsKey(edge)) {
            open(edge);
            return true;
        }
        return false;
    }

    private void open(DragEdge edge) {
        View panel = drags.get(edge);
        panel.setVisibility(VISIBLE);
        openEdge = edge;
        View surface = getChildAt(getChildCount() - 1);
        if (surface == null || surface == panel) {
            return;
        }
        int w = panel.getWidth() > 0 ? panel.getWidth() : panel.getMeasuredWidth();
        int h = panel.getHeight() > 0 ? panel.getHeight() : panel.getMeasuredHeight();
        switch (edge) {
            case Right: surface.setTranslationX(-w); break;
            case Left: surface.setTranslationX(w); break;
            case Bottom: surface.setTranslationY(-h); break;
            default: surface.setTranslationY(h); break;
        }
    }

    private void close() {
        View panel = openEdge == null ? null : drags.get(openEdge);
        if (panel != null) {
            panel.setVisibility(INVISIBLE);
        }
        openEdge = null;
        View surface = getChildAt(getChildCount() - 1);
        if (surface != null && surface != panel) {
            surface.setTranslationX(0);
            surface.setTranslationY(0);
        }
    }

    /** A tap that no child took still reaches the list row holding this layout. */
    private void clickRow() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
