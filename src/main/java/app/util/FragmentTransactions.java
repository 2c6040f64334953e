/*
 * Runs one FragmentManager transaction per call and commits it synchronously with commitNow. Each
 * method returns Unit.INSTANCE when it committed, and null when the manager, or the fragment to
 * detach, is missing.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wi.director.ui.rn.common.presentation.rncomponent.RnComponentFragment;

import kotlin.Unit;

public abstract class FragmentTransactions {
    public static Unit replaceFragment(FragmentManager fm, int resId, RnComponentFragment fragment) {
        FragmentTransaction transaction = fm != null ? fm.beginTransaction() : null;
        FragmentTransaction replace = transaction != null ? transaction.replace(resId, fragment) : null;

        if (replace != null) {
            replace.commitNow();
            return Unit.INSTANCE;
        }

        return null;
    }

    public static Unit addFragment(FragmentManager fm, RnComponentFragment fragment) {
        FragmentTransaction transaction = fm != null ? fm.beginTransaction() : null;
        // attach only re-attaches a fragment that was detached earlier, for example by
        // removeFragmentAt. It does not add a new one.
        FragmentTransaction add = transaction != null ? transaction.attach(fragment) : null;

        if (add != null) {
            add.commitNow();
            return Unit.INSTANCE;
        }

        return null;
    }

    public static Unit removeFragmentAt(FragmentManager fm, int id) {
        Fragment fragment = fm != null ? fm.findFragmentById(id) : null;

        if (fragment != null) {
            // detach keeps the fragment in the manager, so addFragment can attach it again later.
            fm.beginTransaction().detach(fragment).commitNow();
            return Unit.INSTANCE;
        }

        return null;
    }
}
