/*
 * A composite button that inflates its layout into this FrameLayout and applies the mcb_ XML
 * attributes once, in the constructor. Later changes go through the setters, which write straight
 * to the bound views. Each style attribute is applied only when present, so the layout's own look
 * stays otherwise. The info icon is the exception: it shows unless mcb_show_info is false. The
 * binding is the only state the view keeps.
 */
package com.driver.toncab.utils.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.ViewMyCustomButtonBinding;

/**
 * A card-shaped button (layout view_my_custom_button) with a text, an optional description line
 * under it and an optional info icon. A tap on the card goes to the OnLayoutClickListener, a tap
 * on the icon to the info listener.
 */
public class MyCustomButton extends FrameLayout {

    private final ViewMyCustomButtonBinding binding;

    public MyCustomButton(Context context) {
        this(context, null);
    }

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, the layout goes inside this view, and the bound views
        // exist before the attributes below are applied to them.
        binding = ViewMyCustomButtonBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomButton);
        // The hasValue checks keep the layout's colors and sizes when an attribute is absent,
        // rather than overwriting them with the 0 default.
        if (a.hasValue(R.styleable.MyCustomButton_mcb_bg_color)) {
            binding.cardViewContainer.setCardBackgroundColor(a.getColor(R.styleable.MyCustomButton_mcb_bg_color, 0));
        }
        if (a.hasValue(R.styleable.MyCustomButton_mcb_btn_radius)) {
            binding.cardViewContainer.setRadius(a.getDimension(R.styleable.MyCustomButton_mcb_btn_radius, 0));
        }
        // style sets the text size in pixels, because getDimension has already converted the
        // dimension to px. Setting it as sp would scale it twice.
        style(binding.tvButtonText, a, R.styleable.MyCustomButton_mcb_btn_text_size, R.styleable.MyCustomButton_mcb_text_color);
        style(binding.tvButtonDesc, a, R.styleable.MyCustomButton_mcb_desc_text_size, R.styleable.MyCustomButton_mcb_desc_color);
        // getString returns null when the attribute is absent. The text is then cleared, and
        // setDesc hides the description line.
        setText(a.getString(R.styleable.MyCustomButton_mcb_btn_text));
        setDesc(a.getString(R.styleable.MyCustomButton_mcb_btn_desc));
        if (a.hasValue(R.styleable.MyCustomButton_mcb_icon_drawable)) {
            binding.ivButtonIcon.setImageDrawable(a.getDrawable(R.styleable.MyCustomButton_mcb_icon_drawable));
        }
        if (a.hasValue(R.styleable.MyCustomButton_mcb_icon_tint_color)) {
            // A single-color ColorStateList tints the icon the same way in every state.
            binding.ivButtonIcon.setImageTintList(ColorStateList.valueOf(a.getColor(R.styleable.MyCustomButton_mcb_icon_tint_color, 0)));
        }
        if (a.hasValue(R.styleable.MyCustomButton_mcb_icon_bg_color)) {
            binding.ivButtonIcon.setBackgroundColor(a.getColor(R.styleable.MyCustomButton_mcb_icon_bg_color, 0));
        }
        setIconVisibility(a.getBoolean(R.styleable.MyCustomButton_mcb_show_info, true));
        // recycle comes after the last read, because the TypedArray must not be used once
        // recycled.
        a.recycle();
    }

    private static void style(TextView view, TypedArray a, int sizeIndex, int colorIndex) {
        if (a.hasValue(sizeIndex)) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(sizeIndex, 0));
        if (a.hasValue(colorIndex)) view.setTextColor(a.getColor(colorIndex, 0));
    }

    public void setText(String text) {
        binding.tvButtonText.setText(text);
    }

    public void setTextColor(int color) {
        binding.tvButtonText.setTextColor(color);
    }

    /** A null or empty description hides the description line. */
    public void setDesc(String desc) {
        binding.tvButtonDesc.setText(desc);
        binding.tvButtonDesc.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setIconVisibility(boolean visible) {
        binding.ivButtonIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        // The wrapper drops the View argument. A null listener clears the click handler instead of
        // wrapping null. Taps are taken by clickableContainer, not by the card itself.
        binding.clickableContainer.setOnClickListener(listener == null ? null : v -> listener.onLayoutClick());
    }

    public void setOnInfoClickListener(View.OnClickListener listener) {
        // The handler is set on the icon view itself, apart from the layout listener.
        binding.ivButtonIcon.setOnClickListener(listener);
    }

    /** Hears a tap on the button. */
    public interface OnLayoutClickListener {
        void onLayoutClick();
    }
}
