package com.tallatia.tallatia.app.presentation.base;

import androidx.annotation.NonNull;

import app.callbacks3.SettingsStore;
import app.profile.ProfileService;
import app.models.User;
import io.reactivex.Scheduler;

/**
 * Presenter whose view, dependencies and schedulers are set up by the base views.
 *
 * @param <V> type of view for the presenter
 */
public interface MvpPresenter<V extends MvpView> {
  /**
   * 绑定或重新绑定Activity/Fragment的视图
   */
  void attachView(V view);

  /**
   * 绑定SettingsStore
   */
  void setDataSource(@NonNull SettingsStore dataSource);

  /**
   * 绑定ProfileService
   */
  void setSettings(@NonNull ProfileService settings);

  /**
   * 视图已经创建
   */
  void onViewCreated();

  /**
   * 视图已经重新启动
   */
  void onViewResumed();

  /**
   * Pairs with attachView; the view must not be used after this.
   */
  void onViewDetached();

  void onViewDestroyed();

  /**
   * 获取路由器
   */
  @NonNull
  User getRouter();

  /**
   * 设置路由器
   */
  void setRouter(User router);

  /**
   * Stops the presenter observing the lifecycle; setLifecycleOwner starts it.
   */
  void detachFromLifecycle(androidx.lifecycle.LifecycleRegistry lifecycle);

  void setLifecycleOwner(androidx.lifecycle.LifecycleRegistry lifecycleOwner);

  /**
   * Observe and subscribe schedulers are set separately; the base views pass different ones for
   * each.
   */
  void setObserveScheduler(@NonNull Scheduler scheduler);

  void setSubscribeScheduler(@NonNull Scheduler scheduler);

  /**
   * Every base view sets the error mapper before onViewCreated or onViewResumed runs.
   */
  void setErrorMapper(@NonNull Scheduler errorMapper);
}
