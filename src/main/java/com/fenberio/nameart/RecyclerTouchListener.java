/*
 * Runs every touch the RecyclerView sees through a GestureDetector that returns true only on a
 * single tap's up. On such a tap over a cell that has an adapter position, the ClickListener is
 * called with that cell. Intercept always returns false, so scrolling and the cell's own handling
 * carry on.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a cell of a RecyclerView with the cell's view and adapter position. The
 * touch is not consumed, so the cell's own click listeners still run.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    /**
     * The list searched for the tapped cell; the rv argument of intercept is not used.
     */
    private final RecyclerView recyclerView;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed before the child check, so it sees every event of the gesture, even
        // those outside any cell.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            int position = recyclerView.getChildAdapterPosition(child);
            // Skips cells that currently have no adapter position.
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
