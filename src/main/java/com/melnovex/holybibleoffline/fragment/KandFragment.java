/*
 * Shows one section's chapters as swipeable pages. The "kand_name" argument sets the action bar
 * title, and the "data" argument supplies the chapter list. One Chapter_Fragment is built per
 * chapter and handed to a ViewPager through ViewPagerAdapter on the child fragment manager. Page
 * changes are counted so that every fifth one shows an interstitial ad when online, and a banner
 * ad is loaded at the bottom.
 */
package com.melnovex.holybibleoffline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.ViewPagerAdapter;
import com.melnovex.holybibleoffline.model.EpicsModel;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.util.ArrayList;
import java.util.List;

public class KandFragment extends Fragment {
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    ArrayList<Fragment> fragments;
    /**
     * Static, so the count carries across every KandFragment in the process. For example, three
     * swipes in one section and two in the next reach 5 and show an ad.
     */
    static int pageCount;
    /**
     * After the loop this holds only the last page created.
     */
    Fragment chapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.kand_fragment,container,false);
        ((MainActivity)getActivity()).setCustomActionBarText(getArguments().getString("kand_name"));

        // The "data" argument must hold a non-null serialized chapter list, or the loop below
        // fails.
        List<EpicsModel.Chapter> chapters= (List<EpicsModel.Chapter>) getArguments().getSerializable("data");
        fragments=new ArrayList<Fragment>();
        for (int i=0;i<chapters.size();i++){
           chapter=new Chapter_Fragment();
            Bundle bundle=new Bundle();
             bundle.putString("data",chapters.get(i).getChapterDescription());
             bundle.putString("chapter_number",chapters.get(i).getChapterNo());
            chapter.setArguments(bundle);
            fragments.add(chapter);
        }
         viewPager=view.findViewById(R.id.viewpager);
        // The pages belong to this fragment, so another section's pages are not reused.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Show an interstitial ad on every fifth page change
                pageCount ++;
                // The ad fires when pageCount is 5, 10, 15 and so on, and only with a connection.
                // Offline multiples are skipped, not deferred.
                if (pageCount%5==0 && NetworkCheck.IsConnected(getActivity()) ){
                    CustomActionbar.showInterestialAds(getActivity());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Unlike the interstitial, the banner is requested without checking the connection.
        CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView),getActivity());

        return view;
    }
}
