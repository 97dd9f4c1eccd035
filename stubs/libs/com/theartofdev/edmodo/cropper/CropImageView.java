/*
 * Stand-in for CropImageView of the Android-Image-Cropper library (com.theartofdev.edmodo.cropper),
 * which no registry serves in a usable version. Written from the app's callers: a view that shows
 * an image with a crop frame the user moves and resizes.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it; dragging near a corner moves that corner. {@link #getCroppedImage()} cuts out the framed
 * part.
 */
public class CropImageView extends View {

    /** Whether rule-of-thirds lines are drawn inside the crop frame. */
    public enum Guidelines {
        /**
         * Only ON is defined in this stub, unlike the library's Guidelines, which also has OFF and
         * ON_TOUCH, so valueOf on either of those names throws IllegalArgumentException here.
         */
        ON
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates, always inside imageRect. */
    private final RectF cropRect = new RectF();
    private final float touchSlop;
    private final float minSize;

    private Bitmap bitmap;
    private Guidelines guidelines;

    private int dragMode;
    private float lastX;
    private float lastY;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT_TOP = 2;
    private static final int DRAG_RIGHT_TOP = 3;
    private static final int DRAG_LEFT_BOTTOM = 4;
    private static final int DRAG_RIGHT_BOTTOM = 5;

    /**
     * This stub has only this constructor, unlike the library's view, which also takes a Context
     * and an AttributeSet, so this one cannot be inflated from an XML layout.
     */
    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        minSize = 40 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(density);
        shadePaint.setColor(0x99000000);
        setBackgroundColor(Color.BLACK);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    /** The part of the bitmap under the crop frame, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int height = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the bitmap into the view and puts the crop frame over 90% of it. */
    private void layoutImage() {
        imageRect.setEmpty();
        cropRect.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        cropRect.set(imageRect);
        cropRect.inset(imageRect.width() * 0.05f, imageRect.height() * 0.05f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, null);

        Path shade = new Path();
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(cropRect, Path.Direction.CCW);
        canvas.drawPath(shade, shadePaint);

        if (guidelines == Guidelines.ON) {
            float thirdWidth = cropRect.width() / 3f;
            float thirdHeight = cropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdWidth * i, cropRect.top, cropRect.left + thirdWidth * i, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdHeight * i, cropRect.right, cropRect.top + thirdHeight * i, guidePaint);
            }
        }
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = pickDragMode(x, y);
                lastX = x;
                lastY = y;
                if (dragMode != DRAG_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * This stub picks only a corner within touchSlop or the frame's inside, unlike the library,
     * whose crop frame can also be resized by dragging a single edge.
     */
    private int pickDragMode(float x, float y) {
        boolean nearLeft = Math.abs(x - cropRect.left) < touchSlop;
        boolean nearRight = Math.abs(x - cropRect.right) < touchSlop;
        boolean nearTop = Math.abs(y - cropRect.top) < touchSlop;
        boolean nearBottom = Math.abs(y - cropRect.bottom) < touchSlop;
        if (nearLeft && nearTop) return DRAG_LEFT_TOP;
        if (nearRight && nearTop) return DRAG_RIGHT_TOP;
        if (nearLeft && nearBottom) return DRAG_LEFT_BOTTOM;
        if (nearRight && nearBottom) return DRAG_RIGHT_BOTTOM;
        if (cropRect.contains(x, y)) return DRAG_MOVE;
        return DRAG_NONE;
    }

    private void drag(float dx, float dy) {
        switch (dragMode) {
            case DRAG_MOVE:
                dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
                break;
            case DRAG_LEFT_TOP:
                cropRect.left = clampF(cropRect.left + dx, imageRect.left, cropRect.right - minSize);
                cropRect.top = clampF(cropRect.top + dy, imageRect.top, cropRect.bottom - minSize);
                break;
            case DRAG_RIGHT_TOP:
                cropRect.right = clampF(cropRect.right + dx, cropRect.left + minSize, imageRect.right);
                cropRect.top = clampF(cropRect.top + dy, imageRect.top, cropRect.bottom - minSize);
                break;
            case DRAG_LEFT_BOTTOM:
                cropRect.left = clampF(cropRect.left + dx, imageRect.left, cropRect.right - minSize);
                cropRect.bottom = clampF(cropRect.bottom + dy, cropRect.top + minSize, imageRect.bottom);
                break;
            case DRAG_RIGHT_BOTTOM:
                cropRect.right = clampF(cropRect.right + dx, cropRect.left + minSize, imageRect.right);
                cropRect.bottom = clampF(cropRect.bottom + dy, cropRect.top + minSize, imageRect.bottom);
                break;
            default:
                break;
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clampF(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
