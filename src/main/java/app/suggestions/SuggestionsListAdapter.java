package app.suggestions;

import androidx.annotation.NonNull;

import app.databinding.FilterBindingBase;
import app.highlight.TileViewHolder;

import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;

/**
 * Tile holder that binds its tile actions to the view model when it is created and keeps the
 * binding host and the theme for later binding.
 */
public final class SuggestionsListAdapter extends TileViewHolder {
    public final FilterBindingBase host;
    public final UiStyle themeConfig;

    public SuggestionsListAdapter(@NonNull FilterBindingBase host,
                                  @NonNull SuggestionsViewModel viewModel,
                                  @NonNull UiStyle themeConfig,
                                  int imageTopMargin) {
        super(host, imageTopMargin);
        // Tile actions are bound before host is assigned, so nothing reached from bindTileActions
        // may rely on this.host.
        this.bindTileActions(viewModel);
        // A tap on the card opens its page through the view model (onItemSelected), as the feed's tiles do.
        host.setViewMode(viewModel);
        this.host = host;
        this.themeConfig = themeConfig;
    }
}
