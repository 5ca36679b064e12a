/*
 * Draws a round avatar: the text view fills a circle in the call_back colour behind its own text,
 * which init sets white and centred in the view.
 */
package com.evvano.manager.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.evvano.manager.R;

/**
 * Round avatar: a TextView that draws a filled circle behind its text, e.g. the first character
 * of a name, in white and centred.
 */
public class ContactsTextView extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContactsTextView(Context context) {
        super(context);
        init(context);
    }

    public ContactsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        circlePaint.setColor(ContextCompat.getColor(context, R.color.call_back));
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 40x60 view gets a circle of radius 20 at (20,
        // 30); the circle is drawn before super.onDraw so the text stays on top of it.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
