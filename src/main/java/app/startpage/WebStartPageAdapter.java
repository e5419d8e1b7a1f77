/*
 * Feeds a RecyclerView on the web start page from a mixed list of plain objects: Integer 0 and 1
 * mark the quick-links card and the history header, a String is a date heading, and a
 * WebHistoryItem2 is a visited site. getItemViewType maps each entry to a view type,
 * onCreateViewHolder inflates the matching layout and checks its required views, and
 * onBindViewHolder fills it. Clicks reach the rest of the app through the host field, which is
 * cast to HistoryEventForwarder, to open URLs, show the clear sheet or take focus off the
 * browser's address bar.
 */
package app.startpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.about.SecondaryClickRouter;
import app.about.DispatchClickListener;
import app.alerts2.ActionClickListener;
import app.databinding.ListSectionBinding;
import app.shortcuts.ShortcutViewUtils;
import app.ui.listeners.SwitchClickListener;
import app.webhistory.ClearWebPickerSheet;
import app.webhistory.HeaderViewHolder;
import app.webhistory.HistoryEventForwarder;
import app.webhistory.RecentWebHistoryFragment;
import app.webhistory.WebItemViewHolder;

import browser.WebBrowserFragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

import entities.WebHistoryItem2;

import websites.WebsiteViewHolder;
import app.account.ui2.ClickHandler;

public final class WebStartPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * The caller's list itself, not a copy, so the caller must notify the adapter after changing
	 * it; a null list is allowed and counts as empty.
	 */
	public final List<Object> items;
	/**
	 * Null until a caller sets it; every click path checks for null and then casts it to
	 * HistoryEventForwarder, so a host of another type fails at the first click.
	 */
	public WebStartPageHost host;

	public WebStartPageAdapter(ArrayList items)
	{
		super();
		this.items = items;
	}

	@Override
	public final int getItemCount()
	{
		// Reporting 0 for a null list keeps RecyclerView from asking getItemViewType or
		// onBindViewHolder about any position.
		return items != null ? items.size(): 0;
	}

	// View types: 0 quick links, 1 history header, 2 date header, 3 history item
	@Override
	public final int getItemViewType(int position)
	{
		Object obj = items.get(position);

		if (obj instanceof WebHistoryItem2)
		{
			return 3;
		}
		else if (obj instanceof String)
		{
			return 2;
		}
		else if (obj instanceof Integer)
		{
			int integer = (Integer) obj;

			if (integer == 0)
			{
				return 0;
			}
			else if (integer == 1)
			{
				return 1;
			}
		}

		// Any other object, or an Integer other than 0 or 1, yields -1, for which
		// onCreateViewHolder returns no holder.
		return -1;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos)
	{
		final List<Object> collection = items;
		Object obj = collection.get(pos);

		// Dispatches on the same view type the holder was created for, so each cast below matches
		// what onCreateViewHolder built.
		switch (getItemViewType(pos))
		{
			case 0:
			{
				WebItemViewHolder viewHolder = (WebItemViewHolder) holder;

				// Set on every bind, so a recycled quick-links holder always calls back into this
				// adapter.
				viewHolder.callback = new HolderCallback()
				{
					// SecondaryClickRouter 12: a tap on the start page leaves the address bar.
					@Override public void onItemClicked() { clearAddressBarFocus(); }
				};

				break;
			}

			case 1:
			{
				HeaderViewHolder headerVh = (HeaderViewHolder) holder;
				boolean enabled = false;
				String headerText = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_menu_history);

				headerVh.headerText.setText(headerText);

				// Tapping the header itself only clears the address bar focus, the same steps as
				// clearAddressBarFocus; the history fragment's parent must be a WebBrowserFragment
				// for the cast to hold.
				headerVh.itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public final void onClick(View view)
					{
						if (host != null)
						{
							HistoryEventForwarder historyEventForwarder = (HistoryEventForwarder) host;
							final Fragment rootParentFragment = historyEventForwarder.fragment.getParentFragment();

							if (rootParentFragment != null)
								((WebBrowserFragment) rootParentFragment).addressBarEditText.clearFocus();
						}
					}
				});

				// Clear all is enabled only when at least one history entry exists; a list with
				// just the card, header and date strings leaves it disabled.
				for (Object iterObj: collection)
					if (iterObj instanceof WebHistoryItem2)
					{
						enabled = true;
						break;
					}

				headerVh.clearAllText.setEnabled(enabled);

				// Second scan attaches the clear listener at the first history entry found and
				// returns straight out of the bind.
				for (Object iterObj: collection)
					if (iterObj instanceof WebHistoryItem2)
					{
						headerVh.clearAllText.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public final void onClick(View view)
							{
								if (host != null)
								{
									HistoryEventForwarder historyEventForwarder = (HistoryEventForwarder) host;
									final Fragment fragment = historyEventForwarder.fragment;

									// The sheet is shown in the history fragment's child fragment
									// manager, tagged with its class name.
									new ClearWebPickerSheet().show(fragment.getChildFragmentManager(), ClearWebPickerSheet.class.getName());
								}
							}
						});

						return;
					}

				// Reached only with no history entries; overwriting the listener keeps a recycled
				// header from carrying a clear action bound earlier.
				headerVh.clearAllText.setOnClickListener(new NoOpClickListener());

				break;
			}

			case 2:
			{
				DateHeaderViewHolder viewHolder = (DateHeaderViewHolder) holder;
				// The date heading's text is the String entry itself.
				String title = (String) obj;

				viewHolder.titleView.setText(title);

				break;
			}

			case 3:
			{
				WebsiteViewHolder webItemHolder = (WebsiteViewHolder) holder;
				WebHistoryItem2 dataItem = (WebHistoryItem2) obj;
				int nextPos = pos + 1;
				// An item ends its section when the next entry is a date string. With [0, 1,
				// "Today", a, b, "Earlier", c], b at position 4 is followed by a String and counts
				// as last; c at position 6 has no next entry, so it is not last and keeps its
				// divider.
				boolean lastItemInSection = collection.size() > nextPos && collection.get(nextPos) instanceof String;

				webItemHolder.item = dataItem;

				// A blank title hides the title view, leaving only the URL line.
				if (AppUtils.isNotBlank(dataItem.title))
				{
					webItemHolder.binding.titleView.setVisibility(View.VISIBLE);
					webItemHolder.binding.titleView.setText(dataItem.title);
				}
				else
					webItemHolder.binding.titleView.setVisibility(View.GONE);

				webItemHolder.binding.subtitleView.setText(dataItem.url);

				// The last item of a section hides its divider and gets a bottom margin instead
				if (lastItemInSection)
				{
					webItemHolder.binding.divider.setVisibility(View.GONE);

					// The bottom margin takes the place of the hidden divider as spacing before
					// the next date heading.
					ViewGroup.MarginLayoutParams subTitleVParams = (ViewGroup.MarginLayoutParams) webItemHolder.binding.subtitleView.getLayoutParams();

					subTitleVParams.setMargins(0, 0, 0, Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.web_website_divider_margin));
					webItemHolder.binding.subtitleView.setLayoutParams(subTitleVParams);
				}
				else
				{
					// Both branches set divider and margin explicitly because a recycled holder
					// may still carry the other branch's state.
					webItemHolder.binding.divider.setVisibility(View.VISIBLE);

					ViewGroup.MarginLayoutParams subTitleVParams = (ViewGroup.MarginLayoutParams) webItemHolder.binding.subtitleView.getLayoutParams();

					subTitleVParams.setMargins(0, 0, 0, 0);
					webItemHolder.binding.subtitleView.setLayoutParams(subTitleVParams);
				}

				// A tap on the row opens that entry's URL through the host; with no host it does
				// nothing.
				webItemHolder.listener = new WebsiteViewHolder.WebsiteListener()
				{ @Override public void onWebsiteClicked(@NonNull WebHistoryItem2 item) { openFromHost(item.url); } };

				break;
			}
		}
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View inflate;

		switch (viewType)
		{
			case 2:
			{
				inflate = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_web_start_page_date_header, parent, false);

				return new DateHeaderViewHolder(inflate);
			}

			case 1:
			{
				inflate = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_web_start_page_header, parent, false);

				return new HeaderViewHolder(inflate);
			}

			case 3:
			{
				inflate = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_web_start_page, parent, false);

				// missingId always holds the view being checked, so the exception below names the
				// first required view that is absent; a layout without the title view, for
				// example, reports list_item_web_title.
				int missingId = R.id.list_item_web_divider;
				View divider = ViewBindings.findChildViewById(inflate, R.id.list_item_web_divider);

				if (divider != null)
				{
					RelativeLayout layout = (RelativeLayout) inflate;
					missingId = R.id.list_item_web_title;
					TallatiaFontTextView titleView = (TallatiaFontTextView) ViewBindings.findChildViewById(inflate, R.id.list_item_web_title);

					if (titleView != null)
					{
						missingId = R.id.list_item_web_url;
						TallatiaFontTextView urlView = (TallatiaFontTextView) ViewBindings.findChildViewById(inflate, R.id.list_item_web_url);

						if (urlView != null)
						{
							ListSectionBinding binding = new ListSectionBinding(layout, divider, layout, titleView, urlView);

							return new WebsiteViewHolder(binding);
						}
					}
				}

				// Reached only when a required child is missing; getResourceName turns the id into
				// its full resource name for the message.
				String resourceName = inflate.getResources().getResourceName(missingId);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}

			case 0:
			{
				inflate = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_web_start_page_quick_links, parent, false);

				int missingId = R.id.tallatia_help_icon;

				if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.tallatia_help_icon) != null)
				{
					missingId = R.id.tallatia_help_label_text_view;

					if ((TallatiaFontTextView) ViewBindings.findChildViewById(inflate, R.id.tallatia_help_label_text_view) != null)
					{
						missingId = R.id.tallatia_icon;

						if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.tallatia_icon) != null)
						{
							missingId = R.id.tallatia_label_text_view;

							if ((TallatiaFontTextView) ViewBindings.findChildViewById(inflate, R.id.tallatia_label_text_view) != null)
							{
								missingId = R.id.google_icon;

								if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.google_icon) != null)
								{
									missingId = R.id.google_text_view;

									if ((TallatiaFontTextView) ViewBindings.findChildViewById(inflate, R.id.google_text_view) != null)
									{
										// The link layouts are optional
										View linkTallatiaHelpLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.link_tallatia_help_layout);
										View linkTallatiaLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.link_tallatia_layout);
										View linkGoogleLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.link_google_layout);
										View linkWikiLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.link_wiki_layout);

										// The four link rows looked up just before are optional;
										// only the quick-links container, the wiki icon and the
										// wiki label remain required from here on.
										missingId = R.id.web_start_page_quick_links_layout;

										if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.web_start_page_quick_links_layout) != null)
										{
											missingId = R.id.wiki_icon;

											if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.wiki_icon) != null)
											{
												missingId = R.id.wiki_label_text_view;

												if ((TallatiaFontTextView) ViewBindings.findChildViewById(inflate, R.id.wiki_label_text_view) != null)
												{
													View root = (RelativeLayout) inflate;
													WebItemViewHolder holder = new WebItemViewHolder(root);

													// The card root gets a router built with code 12 and
													// the holder; each link row found below gets its own
													// listener type and code, all sharing the same
													// holder.
													root.setOnClickListener(new SecondaryClickRouter(12, holder));

													// A missing link row is skipped without error,
													// unlike the required views above, and simply has no
													// click action.
													if (linkTallatiaLayout != null)
														linkTallatiaLayout.setOnClickListener(new DispatchClickListener(14, holder));

													if (linkTallatiaHelpLayout != null)
														linkTallatiaHelpLayout.setOnClickListener(new ClickHandler(19, holder));

													if (linkWikiLayout != null)
														linkWikiLayout.setOnClickListener(new SwitchClickListener(16, holder));

													if (linkGoogleLayout != null)
														linkGoogleLayout.setOnClickListener(new ActionClickListener(16, holder));

													return holder;
												}
											}
										}
									}
								}
							}
						}
					}
				}

				String resourceName = inflate.getResources().getResourceName(missingId);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}

			// View type -1, or any other unknown type, gets no holder.
			default:
				return null;
		}
	}

	/**
	 * Holds the date heading's text view, which onBindViewHolder fills with the String entry.
	 */
	public final class DateHeaderViewHolder extends RecyclerView.ViewHolder
	{
		public DateHeaderViewHolder(View view)
		{
			super(view);

			// Looked up by id once, when the holder is created, so binds only set text.
			titleView = view.findViewById(R.id.header_text_view);
			RelativeLayout relLayout = view.findViewById(R.id.list_item_web_header_layout);
			View divider = view.findViewById(R.id.header_divider_view);
		}

		public final TextView titleView;
	}

	/**
	 * Empty type for the host; the adapter casts a non-null host to HistoryEventForwarder to reach
	 * its fragment.
	 */
	public interface WebStartPageHost {}

	/** A quick link holder's callback: the click hubs reach this adapter's host through it (ClickHandler 19 as outer, SwitchClickListener 16 as adapter). */
	public abstract class ItemCallback implements WebItemViewHolder.WebItemCallback
	{
		/**
		 * Reference back to the adapter that created the callback, available to whatever receives
		 * the callback.
		 */
		public final WebStartPageAdapter adapter = WebStartPageAdapter.this;
	}

	/**
	 * The callback type given to quick-links holders on bind; its outer field and the inherited
	 * adapter field point at the same adapter.
	 */
	public abstract class HolderCallback extends ItemCallback
	{
		public final WebStartPageAdapter outer = WebStartPageAdapter.this;
	}

	/** Opens the url in the history fragment's browser; nothing happens while there is no host. */
	void openFromHost(String url)
	{
		// Delegates to RecentWebHistoryFragment.openUrl with the host's fragment, which requires
		// the host to be a HistoryEventForwarder.
		if (host != null)
			RecentWebHistoryFragment.openUrl(((HistoryEventForwarder) host).fragment, url);
	}

	/** Moves focus out of the browser's address bar, as a tap on the history header does. */
	void clearAddressBarFocus()
	{
		if (host != null)
		{
			// A history fragment with no parent leaves focus unchanged; a parent of any type other
			// than WebBrowserFragment fails the cast.
			final Fragment rootParentFragment = ((HistoryEventForwarder) host).fragment.getParentFragment();

			if (rootParentFragment != null)
				((WebBrowserFragment) rootParentFragment).addressBarEditText.clearFocus();
		}
	}
}
