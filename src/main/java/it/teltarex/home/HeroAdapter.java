/*
 * Pages through the items of one hero section, creating a HeroFragment for each item; both the
 * page count and each page come from the section that setHeroSection last stored.
 */
package it.teltarex.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import it.teltarex.common.model.api.app_info.HeroSection;

public class HeroAdapter extends FragmentStatePagerAdapter {
    private HeroSection mHeroSection = new HeroSection();

    public HeroAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setHeroSection(HeroSection heroSection) {
        mHeroSection = heroSection;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HeroFragment.newInstance(mHeroSection.getItems().get(position));
    }

    @Override
    public int getCount() {
        return mHeroSection.getItems().size();
    }
}
