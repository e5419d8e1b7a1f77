package app.di;

import com.tallatia.tallatia.app.data.models.ItemList;

import javax.inject.Provider;

/**
 * Provider of the feed's item list, empty until filled.
 */
public final class ItemListFactory implements Provider<ItemList> {
  public final Object module;

  public ItemListFactory(Object module) {
    this.module = module;
  }

  @Override
  public ItemList get() {
    return new ItemList();
  }
}
