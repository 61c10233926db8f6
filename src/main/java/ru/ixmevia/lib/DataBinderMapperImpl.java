/*
 * Maps the single layout this module registers to its generated binding for the Android data
 * binding runtime. A layout resource id is translated through a SparseIntArray to a small case
 * number. The root view's tag must then equal the expected tag string before a ContentBinding is
 * built. collectDependencies adds the base adapters mapper beside this one.
 */
package ru.ixmevia.lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import ids.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import app.ui4.ContentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 1 matches the single entry put in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.includeSocialButton, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unregistered id, so any layout other than
        // include_social_button falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root has no tag cannot be matched, so it fails instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                case 1:
                    if ("layout/include_social_button_0".equals(tag)) {
                        return new ContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_social_button is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        } else {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                // Only the first view's tag is checked. Even when it is present, the method still
                // returns null, because no binding is built for multiple roots.
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        }
    }
}
