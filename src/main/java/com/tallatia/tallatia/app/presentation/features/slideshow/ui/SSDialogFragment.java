/*
 * Shows a slideshow inside a dialog, with an SSPresenter built from application-component
 * providers driving it and this fragment acting as its view. Button clicks become presenter calls,
 * and the presenter answers through the set*Active/Inactive, show* and openSettings callbacks,
 * which update the bound views or start the settings screen. Slides sit in a vertical
 * RecyclerView, and the first attached child is treated as the current slide for refreshing,
 * advancing and releasing the player. onCreateView must run before onViewCreated, because it
 * creates the presenter that onViewCreated binds and initializes. Settings changes go out through
 * openSettings and come back through onActivityResult under request code 157, while fetchImage
 * builds the image pipeline on demand and submits one request.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import a00.j0_2;

import adapters.SlideShowAdapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ao.g_2$a;
import ao.h_2;
import ao.j_2;
import ao.l_2;
import ao.m_2;

import base.BaseDialogFragment;
import base.PresenterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;
import com.tallatia.tallatia.app.presentation.features.slideshow.presenters.SSPresenter;
import com.tallatia.tallatia.common.TimerToggleViewFlipper;
import com.facebook.imagepipeline.producers.b0_2;
import com.facebook.imagepipeline.producers.g1_2;
import com.facebook.imagepipeline.producers.l1_2;
import com.facebook.imagepipeline.producers.q0_2;
import com.facebook.imagepipeline.producers.z0_2;

import contract.SlideshowHost;
import contract.SlideshowPlayerEvents;
import contract.SlideshowPresenter;

import go.c0_2;
import go.d0_2;
import go.e0_2;
import go.f0_2;
import go.u_2;

import injection.AppComponent;

import interactor.MediaInteractor;
import interactor.MediaSource;

import java.util.Set;

import lm.g_2;

import manager.SettingsManager;

import repository.ItemRepository;

import services.PlaybackManager;

import slideshowsettings.SlideShowSettings;
import slideshowsettings.SlideShowSettingsStore;

import yn.n_2;
import yn.r;

/**
 * Fragment that represents and implements the UI for a SlideShow
 */

public class SSDialogFragment extends BaseDialogFragment implements SlideshowPlayerEvents, TimerToggleViewFlipper.Listener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Filled by ButterKnife.bind in onViewCreated and set back to null by the binding's unbind, so
     * these views can only be used between those two calls.
     */
    @BindView(R.id.fragment_ss_recycler_view)
    SSRecyclerView recyclerView;
    @BindView(R.id.activity_slide_show_title)
    AppCompatTextView slideTitle;

    @BindView(R.id.activity_slide_show_shuffle)
    AppCompatImageView shuffle;
    @BindView(R.id.activity_slide_show_toggle_slide_show)
    AppCompatImageButton toggleSlideShow;
    @BindView(R.id.activity_slide_show_continuous)
    AppCompatImageView repeat;
    @BindView(R.id.fragment_ss_view_animator)
    TimerToggleViewFlipper viewAnimator;

    /**
     * Created in onCreateView and replaceable through attachPresenter; all six click handlers
     * below call it, so it must exist before any bound button can be pressed.
     */
    public SlideshowPresenter presenter;
    /**
     * Stays null when neither bn() nor U implements SlideshowHost, which is why zn checks it
     * before reporting the stop.
     */
    public SlideshowHost host;

    @Override
    public final void vn(Bundle savedInstanceState) {
        // io is called before super.vn, with STYLE_NO_TITLE and the slideshow theme, so both are
        // passed before the superclass handles the saved state.
        io(STYLE_NO_TITLE, R.style.Theme_App_SlideShow);
        super.vn(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every dependency is fetched from the application-wide component on each call, and the
        // presenter gets a new MediaInteractor that wraps the provided MediaSource.
        AppComponent appComponent = Tallatia.instance.appComponent;
        primaryDependency = appComponent.primaryDependencyProvider.get();
        appComponent.analyticsTrackerProvider.get();
        secondaryDependency = appComponent.secondaryDependencyProvider.get();
        ItemRepository itemRepository = appComponent.itemRepositoryProvider.get();
        MediaSource mediaSource = appComponent.mediaSourceProvider.get();
        appComponent.folderRepositoryProvider.get();
        MediaInteractor mediaInteractor = new MediaInteractor(mediaSource);
        SettingsManager settingsManager = appComponent.settingsManagerProvider.get();
        SlideShowSettingsStore settingsStore = appComponent.slideShowSettingsStoreProvider.get();
        FolderKindChecker folderKindChecker = appComponent.folderKindCheckerProvider.get();
        presenter = new SSPresenter(
                itemRepository,
                mediaInteractor,
                settingsManager,
                settingsStore,
                folderKindChecker);
        // bn() is checked first, so when both bn() and U implement SlideshowHost, bn() becomes the
        // host.
        if (bn() instanceof SlideshowHost) {
            host = (SlideshowHost) bn();
        } else if (U instanceof SlideshowHost) {
            host = (SlideshowHost) U;
        }
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_ss, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come first, because the lines after it use the bound viewAnimator and
        // recyclerView.
        ButterKnife.bind(this, view);
        bindPresenter(this, presenter);
        // Without an arguments bundle the presenter is never initialized; when the start key is
        // missing, the slideshow starts from index 0.
        Bundle arguments = F;
        if (arguments != null) {
            presenter.initialize(
                    arguments.getParcelable("key_slide_show_settings"),
                    arguments.getInt("key_start_ss_from", 0));
        }
        viewAnimator.setListener(this);
        // The adapter and the recycler view are given the same presenter instance, so both read
        // the same slideshow state.
        recyclerView.setAdapter(new SlideShowAdapter(presenter));
        // The layout is vertical and not reversed; the slide on screen is later looked up as child
        // 0.
        recyclerView.setLayoutManager(new LinearLayoutManager(dn(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setPresenter(presenter);
    }


    @Override
    public final void An() {
        // The dismiss message on J0 is cleared only when J0 exists and in() returns true, and this
        // happens before super.An() runs.
        if (J0 != null && in()) {
            J0.setDismissMessage(null);
        }
        super.An();

        // Players are released only when bn() exists and is not going through a configuration
        // change, so a rotation leaves the player alone and a null bn() releases nothing.
        if (bn() != null && !bn().isChangingConfigurations()) {

            // Release the player from the view holder
            View view = recyclerView.getChildAt(0);
            // With no attached child, neither the holder's player nor PlaybackManager.releaseAll
            // is touched.
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.L(view);
                if (holder instanceof SSViewHolder) {
                    ((SSViewHolder) holder).releasePlayer();
                }

                PlaybackManager.getInstance().releaseAll();
            }
        }
    }

    @Override
    public final void attachPresenter(PresenterView SM) {
        // Any presenter passed here that is not a SlideshowPresenter fails with a
        // ClassCastException at this cast.
        presenter = (SlideshowPresenter) SM;
    }

    @Override
    public final void fetchImage(String uriString) {
        // Builds the image pipeline on first use, then submits a request for the image at the given uri
        j_2 factory = j_2.t;
        g.b_2.n(factory, "ImagePipelineFactory was not initialized!");
        // Each cached stage is built only while its field is null: k needs n, n needs m and l, and
        // m needs the pool factory's h and j. The first call therefore assembles the whole chain,
        // and later calls go straight to factory.k.
        if (factory.k == null) {
            h_2 config = factory.b;
            m_2 sequenceFactory = factory.n;
            l1_2 producerQueue = factory.a;
            if (sequenceFactory == null) {
                ContentResolver contentResolver = config.b().getApplicationContext().getContentResolver();
                if (factory.m == null) {
                    Context context = config.b();
                    e0_2 poolFactory = config.u();
                    // The byte-array pool is stored on poolFactory.h, so later builds reuse it
                    // instead of creating another one.
                    if (poolFactory.h == null) {
                        d0_2 poolConfig = poolFactory.a;
                        lm.c_2 trimmableRegistry = poolConfig.d;
                        f0_2 poolParams = poolConfig.g;
                        c0_2 statsTracker = poolConfig.h;
                        poolFactory.h = new u_2(trimmableRegistry, poolParams, statsTracker);
                    }
                    u_2 byteArrayPool = poolFactory.h;
                    if (factory.j == null) {
                        config.s();
                        tn.a_2 animatedFactory = factory.a();
                        on.a_2 gifDecoder;
                        on.b_2 webpDecoder;
                        // Without an animated factory, both animated decoders stay null and only
                        // the platform decoder given to co.b_2 is non-null.
                        if (animatedFactory != null) {
                            gifDecoder = animatedFactory.c();
                            webpDecoder = animatedFactory.b();
                        } else {
                            webpDecoder = null;
                            gifDecoder = null;
                        }
                        config.p();
                        com.facebook.imagepipeline.platform.d_2 platformDecoder = factory.g();
                        factory.j = new co.b_2(gifDecoder, webpDecoder, platformDecoder);
                    }
                    co.c_2 imageDecoder = factory.j;
                    co.f_2 progressiveConfig = config.i();
                    boolean downsampleEnabled = config.l();
                    boolean resizeAndRotateEnabled = config.A();
                    ao.c_2 executorSupplier = config.F();
                    e0_2 bufferPoolFactory = config.u();
                    config.v();
                    g_2 pooledBufferFactory = bufferPoolFactory.b(0);
                    config.u().c();
                    r bitmapCache = factory.c();
                    r encodedCache = factory.d();
                    yn.e_2 mainDiskCache = factory.e();
                    yn.e_2 smallDiskCache = factory.h();
                    n_2 cacheKeyFactory = config.z();
                    xn.b_2 bitmapFactory = factory.f();
                    ao.b_2 referenceFactory = factory.c;
                    factory.m = new l_2(context, byteArrayPool, imageDecoder, progressiveConfig, downsampleEnabled,
                            resizeAndRotateEnabled, executorSupplier, pooledBufferFactory, bitmapCache, encodedCache,
                            mainDiskCache, smallDiskCache, cacheKeyFactory, bitmapFactory, referenceFactory);
                }
                l_2 producerFactory = factory.m;
                q0_2 networkFetcher = config.d();
                boolean resizeAndRotate = config.A();
                boolean downsample = config.l();
                boolean webpSupportEnabled = config.q();
                if (factory.l == null) {
                    config.o();
                    config.n();
                    config.o();
                    config.n();
                    factory.l = new jo.e_2(null, null);
                }
                jo.e_2 transcoderFactory = factory.l;
                factory.n = new m_2(contentResolver, producerFactory, networkFetcher, resizeAndRotate, producerQueue,
                        downsample, webpSupportEnabled, transcoderFactory);
            }
            m_2 producerSequenceFactory = factory.n;
            Set<fo.e_2> requestListeners = config.g();
            Set<fo.d_2> requestListeners2 = config.a();
            g_2$a prefetchEnabledSupplier = config.c();
            r bitmapCache = factory.c();
            r encodedCache = factory.d();
            factory.e();
            factory.h();
            n_2 cacheKeyFactory = config.z();
            im.j_2 suppressPrefetchSupplier = config.E().b;
            config.D();
            h_2 pipelineConfig = factory.b;
            factory.k = new ao.f_2(producerSequenceFactory, requestListeners, requestListeners2, prefetchEnabledSupplier,
                    bitmapCache, encodedCache, cacheKeyFactory, suppressPrefetchSupplier, pipelineConfig);
        }
        ao.f_2 pipeline = factory.k;
        Uri uri = Uri.parse(uriString);
        ho.a_2 request;
        if (uri == null) {
            request = null;
        } else {
            request = ho.b_2.b(uri).a();
        }
        // Each request is sent with Boolean.FALSE as caller context and MEDIUM priority.
        Boolean callerContext = Boolean.FALSE;
        zn.d_2 priority = zn.d_2.MEDIUM;
        // When pipeline.d supplies false, no request is built at all and ao.f_2.j is handed to
        // j0_2.h instead.
        if (!pipeline.d.get().booleanValue()) {
            j0_2.h(ao.f_2.j);
        } else {
            try {
                z0_2 producerSequence = pipeline.a.h(request);
                ho.a_2.c_2 requestLevel = ho.a_2.c_2.FULL_FETCH;
                fo.c_2 combinedListener = pipeline.a(request, null);
                fo.b_2 pipelineListener = pipeline.c;
                b0_2 requestListener = new b0_2(combinedListener, pipelineListener);
                try {
                    // The level passed on is whichever of request.l and FULL_FETCH that getMax
                    // returns.
                    ho.a_2.c_2 lowestLevel = ho.a_2.c_2.getMax(request.l, requestLevel);
                    // Request ids come from the pipeline's counter, so successive calls get its
                    // next value as text, for example "7" and then "8".
                    String requestId = String.valueOf(pipeline.h.getAndIncrement());
                    h_2 requestConfig = pipeline.i;
                    g1_2 producerContext = new g1_2(request, requestId, requestListener, callerContext, lowestLevel,
                            priority, requestConfig);
                    new bo.d_2<>(producerSequence, producerContext, requestListener);
                } catch (Exception e) {
                    j0_2.h(e);
                }
            } catch (Exception e) {
                j0_2.h(e);
            }
        }
    }

    @Override
    public final void refreshCurrentItem() {
        // Only child 0 counts as the current slide; with no child or no adapter, nothing is
        // refreshed.
        View view = recyclerView.getChildAt(0);
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.L(view);
            if (holder instanceof SSViewHolder && recyclerView.getAdapter() != null) {
                // The holder's W1 value is passed to adapter.h, so only that one position is
                // addressed.
                recyclerView.getAdapter().h(holder.W1());
            }
        }
    }

    @OnClick(R.id.activity_slide_show_shuffle)
    public void onToggleShuffle() {
        presenter.onShuffleClicked();
    }

    @Override
    public final void zn() {
        // e0 is set before the host is told the presenter's current index; without a host, only
        // the flag changes.
        e0 = true;
        if (host != null) {
            host.onSlideShowStopped(presenter.getCurrentIndex());
        }
    }

    @Override
    public final void setShuffleActive() {

        shuffle.setActivated(true);
    }

    @Override
    public final void setShuffleInactive() {

        shuffle.setActivated(false);
    }

    @OnClick(R.id.activity_slide_show_toggle_slide_show)
    public void onToggleSlideShow() {
        presenter.onToggleSlideShowClicked();
    }

    @Override
    public final void setSlideShowActive() {

        toggleSlideShow.setActivated(true);
    }

    @Override
    public final void showNextSlide() {

        // As in refreshCurrentItem, only child 0 is used; its W1 index, the value 1 and the
        // payload string HandleNext go to a_5.d, so only that item is addressed.
        View view = recyclerView.getChildAt(0);
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.L(view);
            if (holder instanceof SSViewHolder && recyclerView.getAdapter() != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int currentIndex = holder.W1();
                adapter.a_5.d(currentIndex, 1, "HandleNext");
            }
        }
    }

    @Override
    public final void sn() {
        // Sets the same e0 flag that zn sets, then calls Yn.
        e0 = true;
        Yn();
    }

    @Override
    public final void setSlideShowInactive() {

        toggleSlideShow.setActivated(false);
    }

    @OnClick(R.id.activity_slide_show_continuous)
    public void onRepeat() {
        presenter.onRepeatClicked();
    }

    @Override
    public final void setRepeatActive() {

        repeat.setActivated(true);
    }

    @Override
    public final void setRepeatInactive() {

        repeat.setActivated(false);
    }

    @OnClick(R.id.activity_slide_show_close_button)
    public void onCloseClick() {
        presenter.onCloseClicked();
    }

    @OnClick(R.id.activity_slide_show_settings)
    public void onSettings() {
        presenter.onSettingsClicked();
    }

    @Override
    public final void openSettings(boolean showSaveAsMenu) {

        // The current settings and the save-as flag travel as intent extras, and 157 is the
        // request code that onActivityResult matches.
        Context context = dn();
        SlideShowSettings settings = presenter.getSettings();
        Intent intent = new Intent(context, SlideShowSettingsActivity.class);
        intent.putExtra("key_slide_show_settings", settings);
        intent.putExtra("key_show_save_as_menu", showSaveAsMenu);
        w7(intent, 157);
    }

    @OnClick(R.id.activity_slide_show_restart)
    public void onStartOver() {
        presenter.onStartOverClicked();
    }

    @Override
    public final void showFirstSlide() {
        // Unlike showSlideView, this leaves the flipper's controls setting unchanged.
        viewAnimator.setDisplayedChild(0);
    }

    @Override
    public final void showNoImagesError() {
        Toast.makeText(dn(), R.string.activity_slide_show_no_images_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showSlideView() {

        // Controls are switched on before child 0 is displayed.
        viewAnimator.setShowControls(true);
        viewAnimator.setDisplayedChild(0);
    }

    @Override
    public final void showSlideShowEnded() {
        Toast.makeText(dn(), R.string.activity_slide_show_show_ended, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean isChangingConfigurations() {
        // Returns false whenever bn() is null.
        return bn() != null && bn().isChangingConfigurations();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 157 is handled; any other code ends after the superclass call.
        switch (requestCode) {
            case 157: {
                // New settings are applied only for result code 432 and are read from the same
                // extra key used to send them. onSettingsClosed still runs for every result of
                // request 157, including this one.
                if (resultCode == 432) {
                    presenter.applySettings((SlideShowSettings) data.getParcelableExtra("key_slide_show_settings"));
                }

                presenter.onSettingsClosed();
                break;
            }
        }
    }
}
