/*
 * Binds the fragment's RecyclerView field from the inflated view after the base binding has run,
 * and unbind clears that field before handing off to the base class.
 */
package com.rennedex.storytelling.ui.classes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class ClassesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassesFragment target;

  public ClassesFragment_ViewBinding(ClassesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with id rv_classes, naming the field in the message.
    target.rv_classes = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rv_classes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_classes = null;

    // Clears this class's field first, then lets the base class clear its own bindings.
    super.unbind();
  }
}
