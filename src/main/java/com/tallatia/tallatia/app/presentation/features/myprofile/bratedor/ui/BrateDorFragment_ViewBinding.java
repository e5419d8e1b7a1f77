/*
 * Connects BrateDorFragment to its layout. The constructor looks up each required view in source
 * by id, casts it to the field's type and stores it on the fragment. The create button also gets a
 * click listener that forwards to createRollDomainClick. unbind reverses this by nulling the
 * fields and removing that listener, and it may run only once per binding.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class BrateDorFragment_ViewBinding implements Unbinder {
  public BrateDorFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View createRollDomainView;

  public BrateDorFragment_ViewBinding(final BrateDorFragment target, View source) {
    this.target = target;

    View view;
    target.availableDomainsLabel = ViewBindingUtils.castView(
        ViewBindingUtils.findRequiredView(source, R.id.fragment_roll_domain_available_domains, "field 'availableDomainsLabel'"), R.id.fragment_roll_domain_available_domains, "field 'availableDomainsLabel'", AppCompatTextView.class);
    target.mBrateDorInfoTextView = ViewBindingUtils.castView(
        ViewBindingUtils.findRequiredView(source, R.id.fragment_roll_domain_info_text, "field 'mBrateDorInfoTextView'"), R.id.fragment_roll_domain_info_text, "field 'mBrateDorInfoTextView'", TextView.class);
    target.mToolbar = ViewBindingUtils.castView(
        ViewBindingUtils.findRequiredView(source, R.id.my_info_toolbar, "field 'mToolbar'"), R.id.my_info_toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the click method bound to this view.
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_roll_domains_create_roll_domain, "field 'mCreateRollDomain' and method 'createRollDomainClick'");
    target.mCreateRollDomain = ViewBindingUtils.castView(
        view, R.id.fragment_roll_domains_create_roll_domain, "field 'mCreateRollDomain'", TallatiaFontTextView.class);
    createRollDomainView = view;
    // Clicks go through CreateRollDomainClickListener, which calls the fragment's
    // createRollDomainClick.
    view.setOnClickListener(new CreateRollDomainClickListener(target));

    target.recyclerView = ViewBindingUtils.castView(
        ViewBindingUtils.findRequiredView(source, R.id.fragment_roll_domains_recycler_view, "field 'recyclerView'"), R.id.fragment_roll_domains_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLeftLabelTextView = ViewBindingUtils.castView(
        ViewBindingUtils.findRequiredView(source, R.id.fragment_roll_domain_swipe_left_label, "field 'swipeLeftLabelTextView'"), R.id.fragment_roll_domain_swipe_left_label, "field 'swipeLeftLabelTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BrateDorFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the fragment even while
    // the fields are being reset.
    this.target = null;

    target.availableDomainsLabel = null;
    target.mBrateDorInfoTextView = null;
    target.mToolbar = null;
    target.mCreateRollDomain = null;
    target.recyclerView = null;
    target.swipeLeftLabelTextView = null;

    // Removing the listener drops the reference to the fragment held through
    // CreateRollDomainClickListener.
    createRollDomainView.setOnClickListener(null);
    createRollDomainView = null;
  }
}
