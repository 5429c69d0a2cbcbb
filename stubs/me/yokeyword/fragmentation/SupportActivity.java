/*
 * Stand-in for Fragmentation's SupportActivity (not served by any registry): back goes to onBackPressedSupport,
 * which pops the fragment back stack or finishes the activity.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentActivity;

public class SupportActivity extends FragmentActivity {

    /**
     * Fragments get no first go at back in this stub, unlike Fragmentation, whose activity asks
     * the top fragment's onBackPressedSupport first.
     */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
