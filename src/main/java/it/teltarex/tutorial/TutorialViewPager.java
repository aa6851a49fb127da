/*
 * Plain ViewPager subclass with the two standard constructors, so it can be declared in layouts
 * and used wherever a ViewPager is expected.
 */
package it.teltarex.tutorial;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class TutorialViewPager
    extends ViewPager
{

    //==============================================================================================
    // Life Cycle
    //==============================================================================================
    public TutorialViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor used when inflating the view from a layout file with XML attributes.
     */
    public TutorialViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
