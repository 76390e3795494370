// Stand-in for the ImageSlider view library, which no registry here serves: a vertical list of the
// slides it is handed, each shown by its caption; its image is not loaded (no network here) and
// stands as the caption's content description.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

public class ImageSlider extends LinearLayout {
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * scaleType is ignored here, whereas the library applies it to every slide's image.
     */
    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        removeAllViews();
        for (SlideModel slide : imageList) {
            TextView caption = new TextView(getContext());
            caption.setText(slide.getTitle());
            caption.setContentDescription(slide.getImageUrl());
            addView(caption);
        }
    }
}
