/*
 * Text view that picks a regular or bold typeface from its font_type layout attribute and loads it
 * through the shared font cache. Only the constructors that receive attributes apply the font. The
 * code-only constructor keeps the default typeface.
 */
package com.selvaro.gaticonsumer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.selvaro.gaticonsumer.R;

public class MontserratTextView extends AppCompatTextView {
    private int font;

    public MontserratTextView(Context context) {
        super(context);
    }

    public MontserratTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MontserratTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.MontserratTextView);
            // A missing attribute is read as 1. A non-numeric value throws, is caught below, and
            // leaves the default typeface in place.
            int font_type = Integer.parseInt(typedArray.getString(R.styleable.MontserratTextView_font_type) == null ? "1" : typedArray.getString(R.styleable.MontserratTextView_font_type));
            String typeface = "Font/";
            // A value of 2 gives Font/Roboto-Bold.ttf, while 1 or any other number, such as 3,
            // gives Font/Roboto-Regular.ttf.
            switch (font_type) {
                case 1:
                    typeface += "Roboto-Regular.ttf";
                    break;
                case 2:
                    typeface += "Roboto-Bold.ttf";
                    break;
                default:
                    typeface += "Roboto-Regular.ttf";
                    break;
            }
            setTypeface(FontManager.getInstance(getContext()).loadFont(typeface));
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
