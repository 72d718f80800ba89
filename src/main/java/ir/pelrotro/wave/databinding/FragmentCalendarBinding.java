/*
 * Wraps the fragment_calendar layout, whose root is itself a ViewPager, so getRoot and
 * calendarPager return the same object and bind does no child lookups.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ir.pelrotro.wave.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager calendarPager;

  private FragmentCalendarBinding(@NonNull ViewPager rootView, @NonNull ViewPager calendarPager) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because there are no findChildViewById calls here; without this
    // check, null would pass the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewPager throws ClassCastException here.
    ViewPager calendarPager = (ViewPager) rootView;

    return new FragmentCalendarBinding((ViewPager) rootView, calendarPager);
  }
}
