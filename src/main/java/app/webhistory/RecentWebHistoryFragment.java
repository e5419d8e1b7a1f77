/*
 * Lists recent web history in a RecyclerView, themed and spaced for either the MyInfo screen or
 * the web browser according to the Key_Is_My_Info argument. onCreate pulls the repository and
 * other services from the application's ScreenComponent. onCreateView builds the binding, adapter
 * and item decoration, then calls loadHistory. loadHistory reads every entry on ioScheduler, skips
 * about:blank and duplicate entries, inserts a date header before each new day and refills the
 * items list the adapter renders. As the clear-picker host, clearHistory deletes all entries,
 * reloads and shows a success toast, while openUrl hands a chosen URL to the parent browser or
 * MyInfo screen.
 */
package app.webhistory;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.alerts2.SecondaryActionClickListener;

import browser.WebBrowserFragment;
import io.reactivex.Completable;
import app.databinding.LinearRecyclerBinding;
import app.util.FirstItemSpacingDecoration;
import app.util.LastItemSpacingDecoration;
import app.di.AppComponent;
import app.di.AppComponent.ScreenComponent;
import app.webhistory2.WebHistoryRepository;
import io.reactivex.Observable;
import entities.WebHistoryItem2;
import app.myinfo.ui.MyInfoScreenFragment;
import io.reactivex.functions.Action;
import app.startpage.WebStartPageAdapter;
import io.reactivex.observers.DisposableObserver;
import sync.SyncController;
import app.invitation.ui.SuccessToast;
import util.AppDataStore;
import util.AppUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MultiCallback;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class RecentWebHistoryFragment extends BaseDialogFragment implements ClearWebPickerSheet.ClearPickerListener {
    public static final int DEFAULT_INDEX = 0;

    public WebHistoryRepository historyRepository;
    public boolean isMyInfo;
    /**
     * Shared by reference with the WebStartPageAdapter created in onCreateView, so it is changed
     * in place and followed by notifyDataSetChanged. It mixes Integer markers, String date headers
     * and WebHistoryItem2 rows.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public LinearRecyclerBinding binding;

    public SyncController webStore;

    /**
     * A WebBrowserFragment parent gets its web view shown again and the URL loaded through
     * loadUrlIfAllowed. A MyInfoScreenFragment parent opens the URL in a web dialog on its child
     * fragment manager. Any other parent makes this call do nothing.
     */
    public static void openUrl(RecentWebHistoryFragment historyFragment, String url) {
        Fragment target = historyFragment.getParentFragment();
        if (target instanceof WebBrowserFragment) {
            WebBrowserFragment frag = (WebBrowserFragment) target;
            frag.showWebViewAgain();
            // The current URL is checked for null before Wrap.isRollUrl sees it; for a roll URL
            // the present scroll offset is stored in scrollY before the new load replaces the
            // page.
            if (frag.webView != null && frag.webView.getUrl() != null) {
                if (Wrap.isRollUrl(frag.webView.getUrl())) {
                    frag.scrollY = frag.webView.getScrollY();
                }
            }
            frag.loadUrlIfAllowed(url);
        } else if (target instanceof MyInfoScreenFragment) {
            AppUtils.showWebDialog(((MyInfoScreenFragment) target).getChildFragmentManager(), url);
        }
    }

    @Override
    public void clearHistory() {
        Callable query = new Callable() {
            @Override
            public final Object call() throws Exception {
                RecentWebHistoryFragment.this.historyRepository.deleteAll();
                return null;
            }
        };
        // ioScheduler and computationScheduler are inherited, not declared here: deleteAll runs on
        // the first, and the completion or error callback runs on the second.
        Completable source = Completable.fromCallable(query).subscribeOn(ioScheduler).observeOn(computationScheduler);
        // A failure from deleteAll goes to Logger2 only, and in that case neither the reload nor
        // the toast happens.
        ErrorConsumer onError = new ErrorConsumer();
        // Reloading before the toast rebuilds items from the now-empty repository, then confirms
        // success to the user.
        Action onComplete = () -> { loadHistory(); onClearSucceeded(); };
        source.subscribe(onComplete, onError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be a Tallatia whose component is a ScreenComponent, or this cast
        // throws.
        ScreenComponent component = (ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent app = component.appComponent;
        viewModelFactory = app.userProvider.get();
        AppDataStore dataStore = app.dataStoreProvider.get();
        webStore = component.syncControllerProvider.get();
        historyRepository = component.webHistoryRepositoryProvider.get();
    }

    @Override
    public void onClearSucceeded() {
        SuccessToast.makeFromResId(getActivity(), R.string.dialog_tallatia_error_title_success).show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments, or without the key, isMyInfo stays false and the browser variant is
        // built.
        if (getArguments() != null) {
            isMyInfo = getArguments().getBoolean("Key_Is_My_Info", false);
        }

        if (isMyInfo) {
            // applyStyle with force set to true lets this style's attributes replace ones the
            // theme already holds; it runs before the inflate below.
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_RecentWebHistory, true);
        } else {
            requireContext().getTheme().applyStyle(R.style.Theme_App_WebBrowser_RecentHistory, true);
        }
        View view = inflater.inflate(R.layout.fragment_recent_web_history, container, false);
        // As in ClearWebPickerSheet, i holds the id currently being looked up, so the exception at
        // the end names the first view that is missing.
        int i = R.id.web_history_recycler_view;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recycler != null) {
            i = R.id.web_history_toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                binding = new LinearRecyclerBinding((LinearLayout) view, recycler, toolbar);
                if (isMyInfo) {
                    ((ViewGroup.MarginLayoutParams) recycler.getLayoutParams()).topMargin = AppUtils.dpToPx(10.0f);
                }
                binding.toolbar.setNavigationOnClickListener(new SecondaryActionClickListener(23, this));
                binding.toolbar.setOnMenuItemClickListener(new MultiCallback(17, this));

                getActivity();
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                WebStartPageAdapter adapter = new WebStartPageAdapter(items);
                binding.recyclerView.setAdapter(adapter);

                // Value in pixels, used below as one toolbar height of leading space in the
                // browser variant or as two toolbar heights after the last row in MyInfo; for
                // example, a toolbar_height of 56px gives 112px.
                int toolbarMargin = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

                if (isMyInfo) {
                    if (binding.recyclerView.getItemDecorationCount() == 0) {
                        LastItemSpacingDecoration decoration = new LastItemSpacingDecoration();
                        decoration.spacing = toolbarMargin + toolbarMargin;
                        binding.recyclerView.addItemDecoration(decoration);
                    }
                } else if (binding.recyclerView.getItemDecorationCount() == 0) {
                    FirstItemSpacingDecoration decoration = new FirstItemSpacingDecoration();
                    decoration.spacing = toolbarMargin;
                    binding.recyclerView.addItemDecoration(decoration);
                }

                // The adapter's host forwards to this fragment; it is set before loadHistory fills
                // items.
                adapter.host = new HistoryEventForwarder(this);
                loadHistory();
                return binding.rootLayout;
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Expects a date with its time stripped, as loadHistory passes, because it must compare
     * exactly equal to stripped today or yesterday. Any other day becomes the full month name, day
     * and year; for example, the seventh of a month yields that month's name followed by " 7, "
     * and the year.
     */
    public final String formatDateHeader(Date dateToShow) {
        Calendar calendar = Calendar.getInstance();
        long timestamp = System.currentTimeMillis();
        Date today = AppUtils.stripTime(new Date(timestamp));
        if (dateToShow.compareTo(today) == 0) {
            return getResources().getString(R.string.label_landing_page_today);
        }
        // Moves the calendar back one day.
        calendar.add(Calendar.DATE, -1);
        Date yesterday = AppUtils.stripTime(new Date(calendar.getTimeInMillis()));
        if (dateToShow.compareTo(yesterday) == 0) {
            return getResources().getString(R.string.label_yesterday);
        } else {
            calendar.setTime(dateToShow);
            int year = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DATE);
            // Calendar.MONTH is zero-based, which matches the index order of getMonths, whose
            // names follow the default locale.
            String month = new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)];
            return month + " " + day + ", " + year;
        }
    }

    public final void loadHistory() {
        // Clearing first stops a reload, such as the one after clearHistory, from appending a
        // second copy of the rows.
        items.clear();
        if (!isMyInfo) {
            // In the browser variant the toolbar is hidden, and the two Integer entries 0 and 1
            // are placed ahead of all history rows.
            binding.toolbar.setVisibility(View.GONE);
            items.add(0);
            items.add(1);
        }
        Callable query = new Callable() {
            @Override
            public final Object call() throws Exception {
                // Runs on ioScheduler after subscribe; the single value it emits is the list
                // passed to onNext.
                return RecentWebHistoryFragment.this.historyRepository.getAll();
            }
        };
        Observable stream = Observable.fromCallable(query)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler);
        DisposableObserver observer = new DisposableObserver() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(final Throwable e) {
                Log.e("RecentWebHistory", "Failed to load history", e);
            }

            @Override
            public final void onNext(final Object o) {
                final List history = (List) o;

                Iterator iterator = history.iterator();
                ArrayList newList = new ArrayList();
                Date date = null;
                // Insert a date header before each item that starts an older day
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) {
                        break;
                    }
                    WebHistoryItem2 item = (WebHistoryItem2) iterator.next();
                    if (!item.url.equalsIgnoreCase("about:blank")) {
                        // contains relies on WebHistoryItem2 equality and scans newList each time,
                        // so equal entries after the first are skipped.
                        if (!newList.contains(item)) {
                            Date itemDate = AppUtils.stripTime(new Date(item.timestamp));
                            // date holds the day of the last header written. The first kept item
                            // always opens a header, and a later item gets a new header only if
                            // its day is before that day; otherwise it is appended under the
                            // current header and date stays the same. So days D, D, D-1 give
                            // header D, item, item, header D-1, item.
                            if (date == null) {
                                newList.add(formatDateHeader(itemDate));
                                newList.add(item);
                            } else if (itemDate == null) {
                                // If stripTime yields null for an item after the first, that item
                                // and every item after it are left out.
                                break;
                            } else if (itemDate.before(date)) {
                                newList.add(formatDateHeader(itemDate));
                                newList.add(item);
                            } else {
                                newList.add(item);
                                continue;
                            }
                            date = itemDate;
                        }
                    }
                }
                // Appended after any marker entries added at the start of loadHistory.
                items.addAll(newList);
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
                Menu menu = binding.toolbar.getMenu();
                MenuItem clearHistory = menu.findItem(R.id.clear_history);
                if (clearHistory != null) {
                    // The menu item stays enabled whenever items is non-empty; in the browser
                    // variant the two markers alone keep the size at two or more.
                    clearHistory.setEnabled(items.size() > 0);
                }

            }
        };
        stream.subscribe(observer);
        // Kept in the inherited disposables so this subscription can be disposed along with the
        // fragment's other work.
        disposables.add(observer);
    }
}
