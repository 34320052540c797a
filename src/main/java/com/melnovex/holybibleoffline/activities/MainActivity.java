/*
 * Single-activity host: a three-row side list swaps screens in the container view, and
 * HomeFragment is added there on first creation. Each swap goes on the back stack. Shown fragments
 * set the title through setCustomActionBarText, and permission results are passed on to whichever
 * fragment is in the container.
 */
package com.melnovex.holybibleoffline.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.adapter.CustomListSideBar;
import com.melnovex.holybibleoffline.fragment.About_Us_Fragment;
import com.melnovex.holybibleoffline.fragment.HomeFragment;
import com.melnovex.holybibleoffline.fragment.NotificationFragment;

/**
 * Hosts the screens under a custom bar with the title and a button that opens the side menu.
 */
public class MainActivity extends FragmentActivity {

    /**
     * onItemClick switches on this row order: position 0 opens Home, 1 Notifications, and any
     * other position About Us, so reordering the rows means changing the branches too.
     */
    String[] sideItems = {"Home", "Notifications", "About Us"};
    TextView title;
    ListView sideList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        title = findViewById(R.id.txt_title);
        sideList = findViewById(R.id.side_list);
        sideList.setAdapter(new CustomListSideBar(this, sideItems));
        findViewById(R.id.btn_menu).setOnClickListener(v ->
                sideList.setVisibility(sideList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        sideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hidden first, so the list doesn't stay open over the new screen.
                sideList.setVisibility(View.GONE);
                if (position == 0) {
                    replaceFragment(new HomeFragment());
                } else if (position == 1) {
                    replaceFragment(new NotificationFragment());
                } else {
                    replaceFragment(new About_Us_Fragment());
                }
            }
        });
        // A null bundle means first creation; after recreation the FragmentManager restores the
        // container's fragment, and adding again would stack a second HomeFragment. This add stays
        // off the back stack, so Back from Home leaves the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    // Replaces the shown screen; Back returns to the one before.
    public void replaceFragment(Fragment fragment) {
        // The transaction runs later on the main looper, not at once, and commitAllowingStateLoss
        // doesn't throw if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void setCustomActionBarText(String text) {
        title.setText(text);
    }

    // HomeFragment asks through ActivityCompat, so the answer comes here and is handed on.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment shown now gets the result; if the user switched screens after the
        // request, the fragment that asked misses it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
