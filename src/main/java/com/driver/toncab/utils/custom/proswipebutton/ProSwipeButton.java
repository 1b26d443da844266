package com.driver.toncab.utils.custom.proswipebutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.driver.toncab.R;
import com.driver.toncab.databinding.ViewProswipebtnBinding;

/**
 * A button that is confirmed by swiping its knob (the arrows, layout view_proswipebtn) from the
 * start to the end. A swipe that ends beyond 85% of the way confirms: the knob stays at the end,
 * a progress bar shows and OnSwipeListener.onSwipeConfirm is called; a shorter one slides back.
 * reset() brings the knob back so it can be swiped again. A disabled button does not swipe.
 */
public class ProSwipeButton extends FrameLayout {

    /**
     * This is a fraction of the knob's travel, not of the button's width.
     */
    private static final float CONFIRM_FRACTION = 0.85f;

    private final ViewProswipebtnBinding binding;
    private final GradientDrawable background = new GradientDrawable();
    private final int bgColor;
    private OnSwipeListener onSwipeListener;
    private boolean confirmed;
    private float downX;
    private float travel;

    public ProSwipeButton(Context context) {
        this(context, null);
    }

    public ProSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewProswipebtnBinding.inflate(LayoutInflater.from(context), this, true);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProSwipeButton);
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // Without bg_color, the background uses the theme's colorPrimary.
        bgColor = a.getColor(R.styleable.ProSwipeButton_bg_color, primary.data);
        int arrowColor = a.getColor(R.styleable.ProSwipeButton_arrow_color, Color.WHITE);
        float radius = a.getDimension(R.styleable.ProSwipeButton_btn_radius, 4 * dp);
        binding.tvBtnText.setText(a.getString(R.styleable.ProSwipeButton_btn_text));
        binding.tvBtnText.setTextColor(a.getColor(R.styleable.ProSwipeButton_text_color, Color.WHITE));
        // The text size is only overridden when given, so the layout's own size applies otherwise.
        // The value is already in pixels.
        if (a.hasValue(R.styleable.ProSwipeButton_text_size)) {
            binding.tvBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ProSwipeButton_text_size, 0));
        }
        a.recycle();

        background.setCornerRadius(radius);
        background.setColor(bgColor);
        binding.relativeLayoutSwipeBtnContentContainer.setBackground(background);
        GradientDrawable knob = new GradientDrawable();
        knob.setCornerRadius(radius);
        // The knob is a translucent white over the background colour.
        knob.setColor(Color.parseColor("#44FFFFFF"));
        binding.linearLayoutSwipeBtnHintContainer.setBackground(knob);
        binding.ivArrow1.setColorFilter(arrowColor);
        binding.ivArrow2.setColorFilter(arrowColor);
        binding.progressBar.setVisibility(View.GONE);
    }

    public void setText(String text) {
        binding.tvBtnText.setText(text);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // bgColor is kept, so enabling again brings the original colour back after the grey.
        background.setColor(enabled ? bgColor : Color.parseColor("#BDBDBD"));
    }

    /** Back to the start: the knob returns and the button can be swiped again. */
    public void reset() {
        // confirmed is cleared at once, so a new swipe can start while the knob is still sliding
        // back.
        confirmed = false;
        binding.linearLayoutSwipeBtnHintContainer.animate().translationX(0).setDuration(200).start();
        binding.ivArrow1.setVisibility(View.VISIBLE);
        binding.ivArrow2.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // the whole button handles the swipe, whichever child is under the finger
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means no further events of that gesture arrive, so the
        // knob stays put.
        if (!isEnabled() || confirmed) return false;
        View knob = binding.linearLayoutSwipeBtnHintContainer;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The knob's bounds are taken in this button's coordinates.
                Rect rect = new Rect(0, 0, knob.getWidth(), knob.getHeight());
                offsetDescendantRectToMyCoords(knob, rect);
                // a swipe starts on the knob, and the knob can go as far as the button's end
                if (event.getX() > rect.right) return false;
                // Travel runs from the knob's right edge to the button's end. For width 300 and a
                // knob ending at 60, travel is 240 and confirming needs at least 204.
                travel = getWidth() - rect.right;
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The knob is clamped to 0..travel, so dragging left of the start or past the end
                // stops at the edge.
                knob.setTranslationX(Math.max(0, Math.min(travel, event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                knob.setTranslationX(Math.max(0, Math.min(travel, event.getX() - downX)));
                // The travel > 0 check stops a tap from confirming when the knob fills the button,
                // where 0 >= 0 would hold.
                if (travel > 0 && knob.getTranslationX() >= travel * CONFIRM_FRACTION) {
                    confirm(knob);
                } else {
                    knob.animate().translationX(0).setDuration(200).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture slides back and never confirms.
                knob.animate().translationX(0).setDuration(200).start();
                return true;
            default:
                return false;
        }
    }

    private void confirm(View knob) {
        // Setting confirmed first makes onTouchEvent ignore touches until reset().
        confirmed = true;
        knob.setTranslationX(travel);
        binding.ivArrow1.setVisibility(View.GONE);
        binding.ivArrow2.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The listener is called after the knob, arrows and progress bar are already in their
        // confirmed state.
        if (onSwipeListener != null) onSwipeListener.onSwipeConfirm();
    }

    /** Hears a completed swipe. */
    public interface OnSwipeListener {
        void onSwipeConfirm();
    }
}
