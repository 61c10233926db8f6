/*
 * Helpers for a TabLayout that drives a ViewPager2. setupTabs styles the strip and syncs tab
 * selection to the pager and to tab text colors; styleTabs gives each tab a custom TextView title.
 * Text colors change only for tabs that carry such a TextView, so styleTabs must run on the tabs
 * for the listener from setupTabs to recolor them.
 */
package app.util2;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ids.DimenIds;
import ids.StringIds;
import ids.ViewIds;

public abstract class TabLayoutUtils {

    public static void setupTabs(ViewPager2 pager, TabLayout tabLayout,
                                 int color, int activeTextColor,
                                 int notActiveTextColor, int darken, int indicatorDrawable) {
        tabLayout.setBackgroundColor(ResourceUtils.getColorOrDefault(tabLayout.getContext(), StringIds.tabBackgroundColor));
        tabLayout.setSelectedTabIndicator(indicatorDrawable);
        // Any nonzero darken darkens the indicator color; zero uses color as it is.
        tabLayout.setSelectedTabIndicatorColor(darken != 0 ? ColorUtils.darken(color, -20) : color);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            private void setTabTextColor(TabLayout.Tab tab, int color) {
                if (tab == null) return;
                // A custom view that is not a TextView makes this cast throw.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) textView.setTextColor(color);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
                setTabTextColor(tab, activeTextColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextColor(tab, notActiveTextColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting repeats the selection work, so the pager and the text color match
                // the tab again.
                pager.setCurrentItem(tab.getPosition());
                setTabTextColor(tab, activeTextColor);
            }
        });
    }

    public static void styleTabs(AppCompatActivity activity, TabLayout tabLayout,
                                 int activeTextColor, int notActiveTextColor,
                                 Typeface typeface) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            // The layout's root must be a TextView with id tabTitle. The cast needs a TextView,
            // and findViewById on it returns the view itself only when its own id matches.
            TextView tv = (TextView) activity.getLayoutInflater().inflate(DimenIds.tabTitleLayout, null);
            tv = tv.findViewById(ViewIds.tabTitle);
            tab.setCustomView(tv);
            tv.setText(tab.getText());
            tv.setTypeface(typeface);
            // The color follows the selection at styling time; later changes come from the
            // listener set up in setupTabs.
            tv.setTextColor(tab.isSelected() ? activeTextColor : notActiveTextColor);
        }
    }
}
