/*
 * Abstract image view that is its own LifecycleOwner, so it can observe image info LiveData tied
 * to its time on screen: attaching moves it to STARTED and reloads, detaching moves it to
 * DESTROYED. Setting a token observes the info for it from an in-memory repository or, when
 * offlineMode is set, from a database-backed source. Each emission goes to the subclass's
 * bindImageInfo and then clears its loading state. Separately, setImageInfo picks the URL and
 * pixel size to display from thumbnail, medium and full renditions, based on singleColumn and the
 * thumbnail size.
 */
package ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import app.di.AppComponent;
import app.imageinfo.ImageInfoDataSource;
import app.imageinfo.ImageInfoRepository;
import util.AppUtils;

public abstract class ItemImageView extends ImageDraweeView implements LifecycleOwner {

    public static final int NO_POSITION = 0;

    /**
     * LiveData observers registered with this view deliver only while its lifecycle is at least
     * STARTED and are removed when it reaches DESTROYED.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ImageInfoRepository imageInfoRepository;
    public final ImageInfoDataSource imageInfoSource;

    public int itemWidth;
    public boolean singleColumn;
    public ImageInfo imageInfo;
    public String imageUrl;
    public int imageWidth, imageHeight;

    public String imageInfoToken;
    /** The image info this view observes for its current token; its observers go when the token is loaded again. */
    public LiveData<ImageInfo> imageInfoLiveData;

    public ItemImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The application component must be a ScreenComponent, or construction throws
        // ClassCastException. Each view builds its own repository wrappers over DAOs taken from
        // the component's providers.
        final AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ((Tallatia) getContext().getApplicationContext()).getComponent();
        imageInfoRepository = new app.imageinfo.InMemoryImageInfoRepo(screenComponent.inMemoryDatabaseProvider.get().getImageInfoDao());
        imageInfoSource = new app.imageinfo.OfflineImageInfoRepo(screenComponent.databaseProvider.get().imageInfoDao());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reaching DESTROYED drops every observer registered with this view, so a detached view
        // stops binding image info.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // LiveData ignores observe() from a DESTROYED owner, so a token set while detached takes
        // effect only through this reload on attach.
        loadImageInfo();
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
    }

    /**
     * singleColumn is read at call time, so setSingleColumn must come first for it to affect which
     * rendition is picked.
     */
    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        // A null info leaves imageUrl, imageWidth and imageHeight at their previous values, so the
        // getters keep returning the last image's data.
        if (imageInfo != null) {
            // Prefer a larger rendition for single-column layouts or small thumbnails.
            boolean useThumb = singleColumn || imageInfo.getThumbWidth() < 300 || imageInfo.getThumbHeight() < 300;
            // Offline, extraStringThree, extraStringTwo and extraStringOne take the places of the
            // thumb, medium and full URLs, paired with the thumb, medium and full sizes.
            if (offlineMode) {
                imageUrl = imageInfo.extraStringThree;
                imageWidth = imageInfo.getThumbWidth();
                imageHeight = imageInfo.getThumbHeight();
                if (useThumb && AppUtils.isNotBlank(this.imageInfo.extraStringTwo)) {
                    imageUrl = imageInfo.extraStringTwo;
                    imageWidth = imageInfo.getMediumWidth();
                    imageHeight = imageInfo.getMediumHeight();
                } else if (useThumb && AppUtils.isNotBlank(imageInfo.extraStringOne)) {
                    imageUrl = imageInfo.extraStringOne;
                    imageWidth = imageInfo.getFullWidth();
                    imageHeight = imageInfo.getFullHeight();
                }
            } else {
                imageUrl = imageInfo.getThumbUrl();
                imageWidth = imageInfo.getThumbWidth();
                imageHeight = imageInfo.getThumbHeight();
                // Example: in a grid with a 250x400 thumb, useThumb is true (250 < 300), so a
                // non-blank medium URL wins with the medium size. If medium is blank, a non-blank
                // full URL is used; if both are blank, the thumb stays. A 400x400 thumb in a grid
                // keeps the thumb.
                if (useThumb && AppUtils.isNotBlank(this.imageInfo.getMediumUrl())) {
                    imageUrl = imageInfo.getMediumUrl();
                    imageWidth = imageInfo.getMediumWidth();
                    imageHeight = imageInfo.getMediumHeight();
                } else if (useThumb && AppUtils.isNotBlank(imageInfo.getFullUrl())) {
                    imageUrl = imageInfo.getFullUrl();
                    imageWidth = imageInfo.getFullWidth();
                    imageHeight = imageInfo.getFullHeight();
                }
            }
        }
    }

    public String getImageURL() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * The observation switches at once. A blank token removes the old observers and binds nothing
     * new.
     */
    public void setImageInfoToken(String token) {
        this.imageInfoToken = token;

        loadImageInfo();
    }

    /**
     * loadImageInfo's observer calls bindImageInfo and then setLoadingState(false) on each
     * emission.
     */
    public abstract void setLoadingState(boolean loading);

    public abstract void bindImageInfo(@NonNull ImageInfo info);

    public abstract void bindPosition(int adapterPosition);

    public abstract void showPlaceholder();

    public abstract void hidePlaceholder();

    public final void loadImageInfo() {
        // Observers for the previous token are removed first, so a late emission for an old token
        // cannot bind over the new image.
        if (imageInfoLiveData != null) imageInfoLiveData.removeObservers(this);
        if (AppUtils.isNotBlank(imageInfoToken)) {
            // offlineMode picks the database-backed source, otherwise the in-memory repository.
            // Both paths keep the LiveData so the next load can detach from it.
            if (offlineMode) {
                final LiveData<ImageInfo> liveData = imageInfoSource.observeImageInfo(imageInfoToken);
                imageInfoLiveData = liveData;
                liveData.observe(this, imageInfo -> {
                    bindImageInfo(imageInfo);
                    setLoadingState(false);
                });
            } else {
                final LiveData<ImageInfo> liveData = imageInfoRepository.observeImageInfo(imageInfoToken);
                imageInfoLiveData = liveData;
                liveData.observe(this, imageInfo -> {
                    bindImageInfo(imageInfo);
                    setLoadingState(false);
                });
            }
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("ItemDraweeView{itemWidth=").append(itemWidth)
                .append(", isSingleColumn=").append(singleColumn)
                .append(", imageInfo=").append(imageInfo)
                .append(", imageWidth=").append(imageWidth)
                .append(", imageHeight=").append(imageHeight)
                .append(", imageUrl='").append(imageUrl).append("").toString();
    }
}
