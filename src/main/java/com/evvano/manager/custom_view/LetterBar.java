package com.evvano.manager.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evvano.manager.adapter.AlphabetIndex;

import java.util.List;

/**
 * Vertical bar of the group letters in AlphabetIndex.indexTitles, evenly spaced from top to
 * bottom. Touching or sliding over a letter reports it once per change of letter; lifting the
 * finger reports the selection cleared. Call invalidate() after the titles change.
 */
public class LetterBar extends View {

    /**
     * Told which letter is under the finger, and when the finger leaves the bar.
     */
    public interface OnLetterSelectListener {
        void onLetterSelected(String letter);

        void onSelectionCleared();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectListener listener;
    private int selected = -1;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the listener told about letter selections.
     */
    public void setOnLetterSelectListener(OnLetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> titles = AlphabetIndex.indexTitles;
        if (titles.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / titles.size();
        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextSize(Math.min(cell * 0.8f, maxSize));
        float x = getWidth() / 2f;
        // Centre each letter vertically in its cell.
        float offset = cell / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < titles.size(); i++) {
            paint.setFakeBoldText(i == selected);
            canvas.drawText(titles.get(i), x, cell * i + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<String> titles = AlphabetIndex.indexTitles;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (titles.isEmpty() || getHeight() == 0) {
                    return true;
                }
                int index = (int) (event.getY() / getHeight() * titles.size());
                index = Math.max(0, Math.min(titles.size() - 1, index));
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterSelected(titles.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                if (listener != null) {
                    listener.onSelectionCleared();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
