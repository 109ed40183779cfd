/*
 * Edit field that sets its typeface through the shared font cache when it is inflated from a
 * layout with attributes. It reads and parses the font_type attribute from the MontserratTextView
 * styleable, then applies the regular font whatever the value is. The code-only constructor skips
 * this step, so that field keeps the default typeface.
 */
package com.selvaro.gaticonsumer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.selvaro.gaticonsumer.R;

public class MontserratEditText extends AppCompatEditText {
    public MontserratEditText(Context context) {
        super(context);
    }

    public MontserratEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, R.attr.font_type);
    }

    public MontserratEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs,
                          int fontTypeId) {
        try {
            if (isInEditMode()) {
                // No custom font in the layout editor
            } else {
                TypedArray typedArray = context
                        .obtainStyledAttributes(attrs, R.styleable.MontserratTextView);
                String fontAttr = typedArray.getString(R.styleable.MontserratTextView_font_type);
                typedArray.recycle();
                // The font type is validated, but the edit text always uses the regular font
                int font_type = Integer.parseInt(fontAttr == null ? "1" : fontAttr);

                setTypeface(FontManager.getInstance(getContext()).loadFont("Font/Roboto-Regular.ttf"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
