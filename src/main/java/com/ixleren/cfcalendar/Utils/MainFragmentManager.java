/*
 * Switches the main screen's tabs between fragments held in a list whose order sets the tab index;
 * by default these are calendar, lunar calendar, news, user content and remind. changeTab hides
 * the current fragment and adds or shows the chosen one in the given container in a single
 * transaction. It remembers the index, so choosing the same tab again does nothing.
 */
package com.ixleren.cfcalendar.Utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Fragments.CalendarFragment;
import com.ixleren.cfcalendar.Fragments.LunarCalendarFragment;
import com.ixleren.cfcalendar.Fragments.NewsFragment;
import com.ixleren.cfcalendar.Fragments.RemindFragment;
import com.ixleren.cfcalendar.Fragments.UserContentFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentManager {

    /**
     * Fragment now visible; it is hidden on the next change of tab.
     */
    private Fragment mCurrentFrgment;
    private List<BaseFragment> item = null;
    private BaseActivity mContext;
    private MainFragmentManager fragmentManager;
    /**
     * -1 means no tab is chosen yet, so the first changeTab always runs.
     */
    private int currentIndex = -1;

    public MainFragmentManager(BaseActivity context) {
        this.mContext = context;
        add();
    }

    /**
     * Appends the five defaults; each further call adds five more new instances to the list.
     */
    public void add() {
        if (item == null) {
            item = new ArrayList<BaseFragment>();
        }
        item.add(new CalendarFragment());
        item.add(new LunarCalendarFragment());
        item.add(new NewsFragment());
        item.add(new UserContentFragment());
        item.add(new RemindFragment());
    }

    /**
     * Replaces the list, and changeTab indexes into it from then on; a null list makes changeTab
     * throw inside its try and reset currentIndex.
     */
    public void setAdd(List<BaseFragment> fragmentList){
        item=fragmentList;
    }

    public boolean isItemNull(){
        return item == null;
    }

    /**
     * index is the list position, id the container view used when adding. An index outside the
     * list throws inside the try, and the catch leaves the tab unchanged.
     */
    public void changeTab(int index, int id) {
        try {
            if (currentIndex != index) {
                currentIndex = index;
                FragmentTransaction trusection = mContext.getSupportFragmentManager().beginTransaction();
                if (mCurrentFrgment != null) {
                    trusection.hide(mCurrentFrgment);
                }
                // Fragments are added under their class name, so the ones the system restores with
                // a re-created activity are found again here instead of being added twice.
                Fragment f = mContext.getSupportFragmentManager().findFragmentByTag(item.get(currentIndex).getClass().getName());
                if (f == null) {
                    f = item.get(index);
                }
                mCurrentFrgment = f;

                // A fragment not yet in the manager is added under its class-name tag; one already
                // there, restored or added on an earlier switch, is shown again.
                if (!f.isAdded()) {
                    trusection.add(id, f, f.getClass().getName());
                    trusection.commit();
                } else {
                    trusection.show(f).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // the tab did not change, so choosing it again tries once more
            currentIndex = -1;
        }
    }


}
