/*
 * Draws an EditText's text as a row of separate boxes or underlines, one character per item, sized
 * from attributes with dp defaults. The constructor caps input at itemCount characters and hides
 * the cursor, and onSelectionChanged pins the caret to the end. onDraw paints every slot from the
 * current text and highlights the next empty one while the view is focused. onTextChanged calls
 * the completion listener when an edit that adds characters leaves exactly itemCount of them; a
 * null listener is skipped.
 */
package com.driver.toncab.utils.custom.otpView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.driver.toncab.R;

/**
 * An EditText drawn as a row of OtpItemCount boxes (or lines), one character in each. It takes
 * at most OtpItemCount characters and reports the code to its completion listener once all boxes
 * are filled.
 */
public class OtpView extends AppCompatEditText {

    private static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_RECTANGLE = 1;

    private final int itemCount;
    private final int itemWidth;
    private final int itemHeight;
    private final int itemSpacing;
    private final float itemRadius;
    private final float lineWidth;
    /**
     * 0 draws no outline, 1 a rounded rectangle, and any other value an underline.
     */
    private final int viewType;
    private final ColorStateList lineColors;
    /**
     * When set, this string is drawn in place of every entered character; when null, the real
     * characters show.
     */
    private final String maskingChar;
    private final boolean hideLineWhenFilled;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF itemRect = new RectF();
    private OnOtpCompletionListener onOtpCompletionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OtpView, R.attr.otpViewStyle, 0);
        itemCount = a.getInt(R.styleable.OtpView_OtpItemCount, 4);
        itemWidth = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemWidth, (int) (48 * dp));
        itemHeight = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemHeight, (int) (48 * dp));
        itemSpacing = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemSpacing, (int) (8 * dp));
        itemRadius = a.getDimension(R.styleable.OtpView_OtpItemRadius, 0);
        lineWidth = a.getDimension(R.styleable.OtpView_OtpLineWidth, dp);
        viewType = a.getInt(R.styleable.OtpView_OtpViewType, VIEW_TYPE_RECTANGLE);
        ColorStateList colors = a.getColorStateList(R.styleable.OtpView_OtpLineColor);
        // Without an OtpLineColor attribute, the outlines use the text colors.
        lineColors = colors != null ? colors : getTextColors();
        maskingChar = a.getString(R.styleable.OtpView_OtpMaskingChar);
        hideLineWhenFilled = a.getBoolean(R.styleable.OtpView_OtpHideLineWhenFilled, false);
        a.recycle();

        // The length filter keeps the text at most itemCount long, which is what lets
        // onTextChanged and onDraw treat a length of itemCount as full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        setCursorVisible(false);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.onOtpCompletionListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 limits this to edits that added characters, so a deletion never fires
        // it, while the length check fires it when such an edit fills the last box.
        if (onOtpCompletionListener != null && text.length() == itemCount && lengthAfter > 0) {
            onOtpCompletionListener.onOtpCompleted(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // typing always goes on at the end
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults (4 items 48dp wide, 8dp apart) the content is 4*48 + 3*8 = 216dp wide
        // and 48dp high, plus padding; resolveSize then fits it to the parent's spec.
        int width = itemCount * itemWidth + (itemCount - 1) * itemSpacing + getPaddingLeft() + getPaddingRight();
        int height = itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float half = lineWidth / 2f;
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (itemWidth + itemSpacing);
            float top = getPaddingTop();
            // The outline is inset by half the stroke width, so the stroke, which is centred on
            // the path, stays inside the item's box.
            itemRect.set(left + half, top + half, left + itemWidth - half, top + itemHeight - half);
            boolean filled = i < text.length();
            // The next empty slot counts as current only while the view is focused; it takes the
            // selected-state color, and the other slots take the view's drawable state.
            boolean current = i == text.length() && isFocused();
            linePaint.setColor(lineColors.getColorForState(current ? SELECTED_STATE_SET : getDrawableState(),
                    lineColors.getDefaultColor()));
            if (viewType == VIEW_TYPE_RECTANGLE) {
                canvas.drawRoundRect(itemRect, itemRadius, itemRadius, linePaint);
            } else if (viewType != VIEW_TYPE_NONE && !(filled && hideLineWhenFilled)) {
                canvas.drawLine(itemRect.left, itemRect.bottom, itemRect.right, itemRect.bottom, linePaint);
            }
            if (filled) {
                String c = maskingChar != null ? maskingChar : String.valueOf(text.charAt(i));
                // ascent is negative, so this centres the glyphs vertically: with ascent -30 and
                // descent 8 the baseline lands 11px below centerY.
                float baseline = itemRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(c, itemRect.centerX(), baseline, textPaint);
            }
        }
    }

    /** Hears the whole code once every box is filled. */
    public interface OnOtpCompletionListener {
        void onOtpCompleted(String otp);
    }
}
