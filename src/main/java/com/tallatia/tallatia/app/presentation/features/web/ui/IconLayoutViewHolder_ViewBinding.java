/*
 * Wires the eight tappable views of the icon row to the holder's four click handlers, one icon and
 * its label per handler, and undoes that on unbind. Unlike the picker's binding, it stores no
 * views on the holder; each view is kept here only so unbind can clear its listener. Every view
 * gets its own listener object, but each icon and its label call the same holder method.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class IconLayoutViewHolder_ViewBinding implements Unbinder {
  public IconLayoutViewHolder target;

  public View tallatiaIconView;

  public View tallatiaLabelView;

  public View tallatiaHelpIconView;

  public View tallatiaHelpLabelView;

  public View wikiIconView;

  public View wikiLabelView;

  public View googleIconView;

  public View googleTextView;

  /**
   * The listeners hold target directly, so they keep the holder reachable until unbind removes
   * them from the views.
   */
  public IconLayoutViewHolder_ViewBinding(final IconLayoutViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on any missing id, so the layout must contain all eight views. The
    // quoted text names the handler in that error.
    view = ViewBindingUtils.findRequiredView(source, R.id.tallatia_icon, "method 'onTallatiaIconClick'");
    this.tallatiaIconView = view;
    view.setOnClickListener(new TallatiaIconClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.tallatia_label_text_view, "method 'onTallatiaIconClick'");
    this.tallatiaLabelView = view;
    view.setOnClickListener(new TallatiaLabelClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.tallatia_help_icon, "method 'onTallatiaHelpIconClick'");
    this.tallatiaHelpIconView = view;
    view.setOnClickListener(new TallatiaHelpIconClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.tallatia_help_label_text_view, "method 'onTallatiaHelpIconClick'");
    this.tallatiaHelpLabelView = view;
    view.setOnClickListener(new TallatiaHelpLabelClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.wiki_icon, "method 'onWikiIconClick'");
    this.wikiIconView = view;
    view.setOnClickListener(new WikiIconClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.wiki_label_text_view, "method 'onWikiIconClick'");
    this.wikiLabelView = view;
    view.setOnClickListener(new WikiLabelClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.google_icon, "method 'onGoogleIconClick'");
    this.googleIconView = view;
    view.setOnClickListener(new GoogleIconClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.google_text_view, "method 'onGoogleIconClick'");
    this.googleTextView = view;
    view.setOnClickListener(new GoogleTextClickListener(target));
  }

  @Override
  public void unbind() {
    // target is checked through the field itself. Nulling it first still makes a second unbind
    // throw before the view fields, already null, are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // holder after unbind.
    tallatiaIconView.setOnClickListener(null);
    tallatiaIconView = null;
    tallatiaLabelView.setOnClickListener(null);
    tallatiaLabelView = null;
    tallatiaHelpIconView.setOnClickListener(null);
    tallatiaHelpIconView = null;
    tallatiaHelpLabelView.setOnClickListener(null);
    tallatiaHelpLabelView = null;
    wikiIconView.setOnClickListener(null);
    wikiIconView = null;
    wikiLabelView.setOnClickListener(null);
    wikiLabelView = null;
    googleIconView.setOnClickListener(null);
    googleIconView = null;
    googleTextView.setOnClickListener(null);
    googleTextView = null;
  }
}
