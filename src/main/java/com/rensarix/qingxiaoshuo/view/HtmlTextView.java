package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A TextView that shows HTML text with its images. Given an inputType in the layout it is an
 * input as well: editable, with a cursor.
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getKeyListener() != null) {
            setMovementMethod(ArrowKeyMovementMethod.getInstance());
            // set again so that the movement places the cursor, as in an EditText
            setText(getText());
        }
    }

    public void setHtmlFromString(String html, boolean useLocalDrawables, boolean scaleImage) {
        setHtmlFromString(html, useLocalDrawables, scaleImage, 1f);
    }

    /**
     * Shows html. An img source is an image URL loaded with Glide (every caller passes
     * useLocalDrawables false). Images are shrunk to at most the text width, or with scaleImage to
     * imageScale of it.
     */
    public void setHtmlFromString(String html, boolean useLocalDrawables, boolean scaleImage, float imageScale) {
        float scale = scaleImage ? imageScale : 1f;
        setText(Html.fromHtml(html == null ? "" : html, source -> remoteImage(source, scale), null));
    }

    /**
     * An empty drawable that takes the image once Glide has it; the text is then laid out again.
     */
    private Drawable remoteImage(String source, float scale) {
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(getContext().getApplicationContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                holder.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                fit(holder, bitmap.getWidth(), bitmap.getHeight(), scale);
                holder.setLevel(1);
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    private void fit(Drawable drawable, int width, int height, float scale) {
        int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (textWidth <= 0) textWidth = getResources().getDisplayMetrics().widthPixels;
        int max = (int) (textWidth * scale);
        if (width > max && width > 0) {
            height = height * max / width;
            width = max;
        }
        drawable.setBounds(0, 0, width, height);
    }
}
