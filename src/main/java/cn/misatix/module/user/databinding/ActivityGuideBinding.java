/*
 * Wraps the guide layout, a RelativeLayout root holding seven included pages, each exposed through
 * its own nested binding. Pages two to five share one binding type, so the same page layout is
 * reused four times under different ids, while pages one, six and seven each use a separate type.
 * inflate hands off to bind, which finds the pages in order from page1 to page7. It builds the
 * instance only if every page is present, and otherwise throws with the missing page's resource
 * name.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GuidePage1Binding page1;

  @NonNull
  public final GuidePage2Binding page2;

  @NonNull
  public final GuidePage2Binding page3;

  @NonNull
  public final GuidePage2Binding page4;

  @NonNull
  public final GuidePage2Binding page5;

  @NonNull
  public final GuidePage3Binding page6;

  @NonNull
  public final GuidePage4Binding page7;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull GuidePage1Binding page1,
      @NonNull GuidePage2Binding page2, @NonNull GuidePage2Binding page3,
      @NonNull GuidePage2Binding page4, @NonNull GuidePage2Binding page5,
      @NonNull GuidePage3Binding page6, @NonNull GuidePage4Binding page7) {
    this.rootView = rootView;
    this.page1 = page1;
    this.page2 = page2;
    this.page3 = page3;
    this.page4 = page4;
    this.page5 = page5;
    this.page6 = page6;
    this.page7 = page7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; the view is
    // attached below only when asked for.
    View root = inflater.inflate(ResourceIds.LayoutRes.activity_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since the view is added to it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a shared exit: any failed lookup breaks out with id still set to that
    // page's id.
    missingId: {
      id = ResourceIds.ViewId.page1;
      View page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }
      GuidePage1Binding binding_page1 = GuidePage1Binding.bind(page1);

      id = ResourceIds.ViewId.page2;
      View page2 = ViewBindings.findChildViewById(rootView, id);
      if (page2 == null) {
        break missingId;
      }
      // page2 to page5 are each bound on their own, so each field holds a separate
      // GuidePage2Binding over a different view even though the type is the same.
      GuidePage2Binding binding_page2 = GuidePage2Binding.bind(page2);

      id = ResourceIds.ViewId.page3;
      View page3 = ViewBindings.findChildViewById(rootView, id);
      if (page3 == null) {
        break missingId;
      }
      GuidePage2Binding binding_page3 = GuidePage2Binding.bind(page3);

      id = ResourceIds.ViewId.page4;
      View page4 = ViewBindings.findChildViewById(rootView, id);
      if (page4 == null) {
        break missingId;
      }
      GuidePage2Binding binding_page4 = GuidePage2Binding.bind(page4);

      id = ResourceIds.ViewId.page5;
      View page5 = ViewBindings.findChildViewById(rootView, id);
      if (page5 == null) {
        break missingId;
      }
      GuidePage2Binding binding_page5 = GuidePage2Binding.bind(page5);

      id = ResourceIds.ViewId.page6;
      View page6 = ViewBindings.findChildViewById(rootView, id);
      if (page6 == null) {
        break missingId;
      }
      GuidePage3Binding binding_page6 = GuidePage3Binding.bind(page6);

      id = ResourceIds.ViewId.page7;
      View page7 = ViewBindings.findChildViewById(rootView, id);
      if (page7 == null) {
        break missingId;
      }
      // Lookups stop at the first missing page, so if page4 and page6 are both absent, only page4
      // is reported.
      GuidePage4Binding binding_page7 = GuidePage4Binding.bind(page7);

      return new ActivityGuideBinding((RelativeLayout) rootView, binding_page1, binding_page2,
          binding_page3, binding_page4, binding_page5, binding_page6, binding_page7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName, of the form package:id/entry, which
    // tells which page id failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
