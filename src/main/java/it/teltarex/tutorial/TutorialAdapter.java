/*
 * Supplies one TutorialFragment per tutorial item to a ViewPager, indexed by the item's position
 * in the list. The activity hands over the tutorial with setTutorial before attaching the adapter,
 * and from then on getCount and getItem both read that same item list.
 */
package it.teltarex.tutorial;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import it.teltarex.common.model.api.app_info.Tutorial;

public class TutorialAdapter
        extends FragmentPagerAdapter
{
    //==============================================================================================
    // Properties
    //==============================================================================================
    private Tutorial mTutorial = new Tutorial();

    //==============================================================================================
    // Public
    //==============================================================================================
    public void setTutorial(Tutorial tutorial){
        // The pager is not notified of the change here, so the activity calls this before
        // setAdapter rather than afterwards.
        mTutorial = tutorial;
    }

    //==============================================================================================
    // Life Cycle
    //==============================================================================================
    public TutorialAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    //==============================================================================================
    // FragmentPagerAdapter Callbacks
    //==============================================================================================
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when no fragment exists yet for the position; the item's image
        // URL is copied into the new fragment's arguments.
        return TutorialFragment.newInstance(mTutorial.getItems().get(position));
    }

    @Override
    public int getCount() {
        // This count sets the number of pages and is also what the activity compares against for
        // its last-page checks.
        return mTutorial.getItems().size();
    }
}
