/*
 * Draws a row of dots with a label under each, segments joining neighbouring dots, and a progress
 * line over them. Callers fill labels and the parallel textBounds list and mark indices in the set
 * from getSelectedIndexSet; onDraw lays the dots out from the current width, records segment end
 * points in linePoints, paints selected items with the highlight paints, then overlays the
 * progress line.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PointProcessBar extends View {
    // 整条线颜色
    public int primaryColor = Color.parseColor("#006DB0");
    public int highlightColor = Color.parseColor("#FDFEA6");
    public int textColor = Color.parseColor("#FDFEA6");
    // 线条宽度
    public float lineStrokeWidth = 7f;

    // 点大小
    public float dotSize = 12;
    public float ringWidth = 8;
    public float selectedRadius = 12;

    public float textSize = 25;
    public float textOffset = 28;

    /**
     * startMargin pushes the first dot right and also offsets the progress line; endMargin pulls
     * the last dot left and is split across middle dots.
     */
    public float startMargin = 6;
    public float endMargin = 6;

    public Paint progressPaint;
    public Paint selectedLinePaint;
    public Paint dotFillPaint;
    public Paint textPaint;

    public Paint dotStrokePaint;
    public Paint selectedDotFillPaint;
    public Paint selectedTextPaint;

    public int itemCount;
    public int defaultHeight;

    public float stepWidth;
    public float progress;

    public List<String> labels = new ArrayList<>();
    /**
     * Read with the labels' indices, so it needs at least as many entries as labels; only each
     * rect's height is used, to place the label below the dot.
     */
    public List<Rect> textBounds;

    public List<Float> linePoints = new ArrayList<>();

    public Set<Integer> selectedIndexSet = new HashSet<>();

    public PointProcessBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    /**
     * Paints copy the colour and size fields now, so editing those fields after construction does
     * not change what is drawn.
     */
    public final void initPaints() {
        progressPaint = new Paint();
        selectedLinePaint = new Paint();
        dotFillPaint = new Paint();
        textPaint = new Paint();
        dotStrokePaint = new Paint();
        selectedTextPaint = new Paint();
        selectedDotFillPaint = new Paint();

        progressPaint.setColor(primaryColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(lineStrokeWidth);
        progressPaint.setAntiAlias(true);

        selectedLinePaint.setColor(highlightColor);
        selectedLinePaint.setStyle(Paint.Style.FILL);
        selectedLinePaint.setStrokeWidth(lineStrokeWidth);
        selectedLinePaint.setAntiAlias(true);

        dotFillPaint.setColor(primaryColor);
        dotFillPaint.setStyle(Paint.Style.FILL);
        dotFillPaint.setStrokeWidth(1.f);
        dotFillPaint.setAntiAlias(true);

        dotStrokePaint.setColor(highlightColor);
        dotStrokePaint.setStyle(Paint.Style.STROKE);
        dotStrokePaint.setStrokeWidth(ringWidth);
        dotStrokePaint.setAntiAlias(true);

        selectedDotFillPaint.setStyle(Paint.Style.FILL);
        selectedDotFillPaint.setStrokeWidth(1.f);
        selectedDotFillPaint.setAntiAlias(true);
        selectedDotFillPaint.setColor(highlightColor);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(textColor);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Returns the live set, so adding or removing indices changes the highlight on the next draw.
     */
    public Set<Integer> getSelectedIndexSet() {
        return selectedIndexSet;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (labels == null || labels.isEmpty() || textBounds == null || textBounds.isEmpty()) {
            return;
        }

        itemCount = labels.size();
        // Spacing between dot centres, e.g. width 500, dotSize 12 and 5 labels give (500-12-20)/4
        // = 117; a single label gives 0, takes the i == 0 branch and leaves no segment.
        stepWidth = itemCount > 1 ? (getWidth() - dotSize - 20.f) / (itemCount - 1) : 0.f;
        float currentX = 0;
        // segment end points are rebuilt on every draw
        linePoints.clear();

        for (int i = 0; i < itemCount; i++) {
            currentX = (dotSize / 2) + i * stepWidth;

            if (i == 0) {
                currentX += startMargin;
                linePoints.add(currentX + dotSize / 2);
            } else if (i == labels.size() - 1) {
                currentX -= endMargin;
                linePoints.add(currentX - dotSize / 2);
            } else {
                // Middle dots record a left and a right end point; with the numbers above, dot 1
                // sits at 6+117-1.2 = 121.8 and records 115.8 and 127.8, so consecutive pairs span
                // each gap between dot edges.
                currentX -= endMargin / itemCount;
                linePoints.add(currentX - dotSize / 2);
                linePoints.add(currentX + dotSize / 2);
            }

            if (getSelectedIndexSet().contains(i)) {
                // Dot centres sit at dotSize/2 + ringWidth = 14 from the top; selected dots get a
                // ring, then a filled circle of selectedRadius in the highlight colour.
                canvas.drawCircle(currentX, (dotSize / 2) + ringWidth, dotSize / 2, dotStrokePaint);
                canvas.drawCircle(currentX, (dotSize / 2) + ringWidth, selectedRadius, selectedDotFillPaint);
                // Baseline is dotSize + textOffset + ringWidth plus half the label height, e.g. 48
                // + 10 for a 20-pixel label; x is shifted left by the index in pixels.
                canvas.drawText(labels.get(i), currentX - i, (float) (dotSize + textOffset + ringWidth + textBounds.get(i).height() / 2.0), selectedTextPaint);
            } else {
                canvas.drawCircle(currentX, (dotSize / 2) + ringWidth, dotSize / 2, dotFillPaint);
                canvas.drawCircle(currentX, (dotSize / 2) + ringWidth, selectedRadius, dotFillPaint);
                canvas.drawText(labels.get(i), currentX - i, (float) (dotSize + textOffset + ringWidth + textBounds.get(i).height() / 2.0), textPaint);
            }

        }

        // Segment k joins dot k-1 to dot k and is highlighted when dot k is selected, so counting
        // starts at 1.
        int selectedIndex = 1;
        for (int i = 1; i < linePoints.size(); i += 2) {
            if (linePoints.isEmpty()) {
                continue;
            }
            if (getSelectedIndexSet().contains(selectedIndex)) {
                canvas.drawLine(linePoints.get(i - 1), (dotSize / 2) + ringWidth, linePoints.get(i), (dotSize / 2) + ringWidth, selectedLinePaint);
            } else {
                canvas.drawLine(linePoints.get(i - 1), (dotSize / 2) + ringWidth, linePoints.get(i), (dotSize / 2) + ringWidth, progressPaint);
            }
            selectedIndex++;
        }
        // Drawn last over the segments; the end x is (width - 2*startMargin) * progress truncated
        // to int, e.g. width 500 and progress 0.5 end at 244.
        canvas.drawLine(startMargin, (dotSize / 2) + ringWidth, (int) ((getWidth() - startMargin * 2) * progress), (dotSize / 2) + ringWidth, selectedLinePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width always comes from the spec; any AT_MOST height becomes defaultHeight, which starts
        // at 0, and every other height uses the spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, defaultHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, defaultHeight);
        } else {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        }
    }
}
