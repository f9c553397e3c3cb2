/*
 * Helpers shared by the forum tests for opening activities by class name under Robolectric and for
 * finding and acting on their views. Lookups by name (type, id) turn a missing class or id into an
 * AssertionError, so the test fails with a readable message. Row access binds a fresh view holder
 * instead of reading an on-screen child, and the two tree searches walk the decor view depth-first
 * so that popups added to the window are found too.
 */
package com.app.zzqx.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

/**
 * Opens the forum's screens by name and acts on their views.
 */
final class Screens {

    /**
     * Resolves a class under com.app.zzqx, e.g. "BBSDetailsActivity"; a missing class becomes an
     * unchecked AssertionError.
     */
    static Class<?> type(String name) {
        try {
            return Class.forName("com.app.zzqx." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(String name, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible, then
        // returns it.
        return Robolectric.buildActivity((Class<Activity>) type(name), intent).setup().get();
    }

    /** An id of another screen's layout, looked up by name. */
    static int id(String name) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when no id has that name, hence the check below.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new AssertionError(name + " is not in the build");
        return id;
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static int rows(View root, int id) {
        RecyclerView list = list(root, id);
        // Gives -1 while no adapter is set, so waiting for a count of 0 does not pass before the
        // adapter exists.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static void awaitRows(View root, int id, int count) throws Exception {
        ForumApi.await(() -> rows(root, id) == count);
    }

    /** A row bound afresh from the list's adapter, as the list would bind it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(View root, int id, int position) {
        RecyclerView list = list(root, id);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound without the list laying out that position, so any
        // position below the item count works; the view is detached, but clicks on it run whatever
        // handlers the adapter set during binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The content has scrolled to its end: the refresh layout starts a load-more. */
    static void loadMore(View root, int id) {
        SmartRefreshLayout refresh = root.findViewById(id);
        // A nested scroll with 100 unconsumed pixels imitates reaching the end of the content,
        // which starts the layout's load-more.
        refresh.onNestedScroll(refresh, 0, 0, 0, 100);
    }

    static String text(View root, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first view of a class with this simple name, e.g. a popup laid over the window. */
    static View byClass(View root, String simpleName) {
        // Pre-order search: the root is checked before its children, and children in index order;
        // returns null when nothing matches.
        if (root.getClass().getSimpleName().equals(simpleName)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byClass(((ViewGroup) root).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Intent intent(Object... pairs) {
        Intent intent = new Intent();
        // Arguments are key, value pairs; Integer and Long keep their numeric extra types and any
        // other value is cast to String, so another type throws ClassCastException and an odd
        // count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Integer) intent.putExtra((String) pairs[i], (int) (Integer) v);
            else if (v instanceof Long) intent.putExtra((String) pairs[i], (long) (Long) v);
            else intent.putExtra((String) pairs[i], (String) v);
        }
        return intent;
    }

    static TextView textView(View root, String text) {
        // contentEquals compares the shown characters, so styled text still matches; the search
        // order is the same as in byClass.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
