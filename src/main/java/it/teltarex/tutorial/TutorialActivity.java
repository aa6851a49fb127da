/*
 * Shows a pager of tutorial images taken from locally stored app info, with a page indicator and
 * one button that moves to the next page or closes the screen on the last page. onCreate reads the
 * "firstTime" intent extra first, then builds the pager, the indicator and the button in that
 * order, because the indicator binds to the pager built just before it. The activity listens to
 * page changes to relabel the button, and finish reads the same extra to pick the closing
 * animation. When app info has no tutorial or an empty item list, none of the views are set up.
 */
package it.teltarex.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import it.teltarex.PageControlView;
import it.teltarex.R;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.Tutorial;

public class TutorialActivity
        extends AppCompatActivity
    implements ViewPager.OnPageChangeListener
{
    //==============================================================================================
    // Constants
    //==============================================================================================
    private static final String TAG = "_TutorialActivity";

    //==============================================================================================
    // Property
    //==============================================================================================
    private Boolean mFirstTime;

    private TutorialViewPager mTutorialViewPager;
    private Button mTutorialButton;
    /**
     * These three stay null when setupView returns early for a missing or empty tutorial.
     */
    private TutorialAdapter mTutorialAdapter;

    //==============================================================================================
    // Life Cycle
    //==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        setParameter();
        setupView();
    }

    @Override
    public void finish() {
        // The transition is overridden right after super.finish, so the chosen close animation
        // replaces the default exit animation.
        super.finish();

        // Opened with firstTime true gives the modal close pair; a missing extra reads as false
        // and gives the slide pair.
        if (mFirstTime){
            overridePendingTransition(R.anim.modal_close_enter, R.anim.modal_close_exit);
        }
        else {
            overridePendingTransition(R.anim.slide_close_enter, R.anim.slide_close_exit);
        }
    }

    //==============================================================================================
    // Setup
    //==============================================================================================
    private void setParameter() {
        // The default false covers launches that do not pass the extra.
        mFirstTime = getIntent().getBooleanExtra("firstTime", false);
    }

    private void setupView() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();

        //Tutorialの指定無し
        if (appInfo == null || appInfo.getTutorial() == null || appInfo.getTutorial().getItems() == null)
            return;
        // An empty list returns here too, so a tutorial object with zero items shows no pages and
        // no working button.
        if (appInfo.getTutorial().getItems().size() == 0)
            return;

        setupViewPager(appInfo.getTutorial());
        setupPageControlView(appInfo.getTutorial());
        setupButton(appInfo.getTutorial());
    }

    private void setupViewPager(Tutorial tutorial) {
        mTutorialViewPager = findViewById(R.id.tutorialViewPager);
        mTutorialViewPager.addOnPageChangeListener(this);
        // Keeps every page alive off screen, so with 4 items all 4 fragments stay created and
        // their images are not loaded again when swiping back.
        mTutorialViewPager.setOffscreenPageLimit(tutorial.getItems().size());

        mTutorialAdapter = new TutorialAdapter(getSupportFragmentManager());
        // The tutorial is handed over before setAdapter so the pager's first getCount already sees
        // the real item list.
        mTutorialAdapter.setTutorial(tutorial);
        mTutorialViewPager.setAdapter(mTutorialAdapter);
    }

    private void setupPageControlView(Tutorial tutorial) {
        PageControlView tutorialPageControlView = findViewById(R.id.tutorialPageControlView);
        // Bound after setupViewPager, which has already given the pager its adapter.
        tutorialPageControlView.setViewPager(mTutorialViewPager);
        // A single page needs no indicator, so it is hidden; two or more pages show it.
        if (tutorial.getItems().size() == 1){
            tutorialPageControlView.setVisibility(View.GONE);
        }
        else {
            tutorialPageControlView.setVisibility(View.VISIBLE);
        }
    }

    private void setupButton(Tutorial tutorial) {
        mTutorialButton = findViewById(R.id.tutorialButton);
        // With one item the first page is also the last, so the button starts as "Done"; otherwise
        // the layout's label stays until onPageSelected changes it.
        if (tutorial.getItems().size() == 1){
            mTutorialButton.setText(getString(R.string.View_Tutorial_NextButton_Done));
        }
        mTutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tutorialButtonPressed();
            }
        });
    }

    //==============================================================================================
    // Events
    //==============================================================================================
    private void tutorialButtonPressed() {
        int currentItem = mTutorialViewPager.getCurrentItem();
        int itemCount = mTutorialAdapter.getCount();
        // With 3 items, pressing on page 1 gives 2 < 3 and moves to page 2; pressing on page 2
        // gives 3 >= 3 and closes the activity.
        if ((currentItem + 1) >= itemCount){
            finish();
        }
        else {
            mTutorialViewPager.setCurrentItem(currentItem + 1);
        }
    }

    //==============================================================================================
    // ViewPager.OnPageChangeListener Callbacks
    //==============================================================================================
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Unused
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 items, selecting position 2 gives 3 <= 3 and shows "Done"; position 1 gives 3 <=
        // 2, false, and shows "Next" again, so swiping back restores the label.
        if (mTutorialAdapter.getCount() <= (position + 1)){
            mTutorialButton.setText(getString(R.string.View_Tutorial_NextButton_Done));
        }
        else {
            mTutorialButton.setText(getString(R.string.View_Tutorial_NextButton_Next));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Unused
    }
}
