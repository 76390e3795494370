// Stand-in for the ImageSlider library's scale types.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    /**
     * Only FIT exists here; the library also defines CENTER_CROP and CENTER_INSIDE.
     */
    FIT
}
