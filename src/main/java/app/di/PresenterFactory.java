/*
 * Produces one of three objects by id: id 1 gives a mandatory alert presenter, id 2 a folder items
 * repository, and any other id, 0 included, a user API client. The first two are built with
 * no-argument constructors and then filled in through public fields, so their dependencies are set
 * only after construction.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter;

import bindings.DataModule;
import app.data.folder.ItemRequestBuilder;
import app.data.mystuff.FolderItemsFilter;
import app.data.mystuff.FolderItemsRepository;
import assembly.RepositoryModule;
import app.network.redirect.UpdateRepository;
import app.callbacks3.UserApi;
import app.callbacks3.UserApiClient;
import util.AppDataStore;
import javax.inject.Provider;

public final class PresenterFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider repositoryProvider;

  public final Provider secondaryProvider;

  public PresenterFactory(Object module, Provider repositoryProvider,
      Provider secondaryProvider, int id) {
    this.id = id;this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 1: {
        final ServerUrlModule tempModule = (ServerUrlModule) module;
        final UpdateRepository repository = (UpdateRepository) repositoryProvider.get();
        final AppDataStore store = (AppDataStore) secondaryProvider.get();
        // Both fields are assigned before the presenter is returned, so a caller never receives it
        // half-filled, unless a provider itself yields null.
        final MandatoryAlertPresenter presenter = new MandatoryAlertPresenter();
        presenter.repository = repository;
        presenter.preferences = store;
        return presenter;
      }
      case 2: {
        final DataModule tempModule = (DataModule) module;
        final FolderItemsFilter helper = (FolderItemsFilter) repositoryProvider.get();
        // resolved but not passed to the repository
        final ItemRequestBuilder builder = (ItemRequestBuilder) secondaryProvider.get();
        // Only the helper field is set here; this factory fills nothing else on the repository.
        final FolderItemsRepository repository = new FolderItemsRepository();
        repository.helper = helper;
        return repository;
      }
      // Id 0 ends up here, since there is no case 0.
      default: {
        final FoldersModule tempModule = (FoldersModule) module;
        final UserApi userApi = (UserApi) repositoryProvider.get();
        final TallatiaDatabase userDB = (TallatiaDatabase) secondaryProvider.get();
        return new UserApiClient(userApi, userDB);
      }
    }
  }
}
